/*
 * Dagger MembersInjector for ProductUpdateActivity: create wraps a Provider, and injectMembers
 * asks it for one InventoryManager and writes that into the activity's inventoryManager field
 * through injectInventoryManager, which can also be called on its own with any instance.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.domain.managers.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductUpdateActivity_MembersInjector implements MembersInjector<ProductUpdateActivity> {
  private final Provider<InventoryManager> inventoryManagerProvider;

  public ProductUpdateActivity_MembersInjector(Provider<InventoryManager> inventoryManagerProvider) {  
    this.inventoryManagerProvider = inventoryManagerProvider;
  }

  public static MembersInjector<ProductUpdateActivity> create(Provider<InventoryManager> inventoryManagerProvider) {  
      return new ProductUpdateActivity_MembersInjector(inventoryManagerProvider);
  }

  /**
   * Calls get() on every injection, so the provider's scope decides whether repeated injections
   * share one manager.
   */
  @Override
  public void injectMembers(ProductUpdateActivity instance) {  
    injectInventoryManager(instance, inventoryManagerProvider.get());
  }

  public static void injectInventoryManager(ProductUpdateActivity instance, InventoryManager inventoryManager) {  
    instance.inventoryManager = inventoryManager;
  }
}
