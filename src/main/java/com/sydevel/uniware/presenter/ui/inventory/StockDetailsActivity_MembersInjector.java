/*
 * Supplies StockDetailsActivity's inventoryManager field through Dagger. injectMembers asks the
 * stored Provider for a value on each call and assigns it directly, which needs the field to be
 * visible outside the activity.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.domain.managers.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockDetailsActivity_MembersInjector implements MembersInjector<StockDetailsActivity> {
  private final Provider<InventoryManager> inventoryManagerProvider;

  public StockDetailsActivity_MembersInjector(Provider<InventoryManager> inventoryManagerProvider) {  
    this.inventoryManagerProvider = inventoryManagerProvider;
  }

  public static MembersInjector<StockDetailsActivity> create(Provider<InventoryManager> inventoryManagerProvider) {  
    return new StockDetailsActivity_MembersInjector(inventoryManagerProvider);
  }

  @Override
  public void injectMembers(StockDetailsActivity instance) {  
    injectInventoryManager(instance, inventoryManagerProvider.get());
  }

  /**
   * Writes the given manager into the field with no checks, so a null argument leaves the field
   * null.
   */
  public static void injectInventoryManager(StockDetailsActivity instance, InventoryManager inventoryManager) {  
    instance.inventoryManager = inventoryManager;
  }
}
