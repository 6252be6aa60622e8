/*
 * Dagger MembersInjector for InventoryValidateActivity: injectMembers takes one InventoryManager
 * from its provider per call and stores it in the activity's public inventoryManager field, which
 * sendRequest uses for every adjustment.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.domain.managers.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryValidateActivity_MembersInjector implements MembersInjector<InventoryValidateActivity> {
  private final Provider<InventoryManager> inventoryManagerProvider;

  public InventoryValidateActivity_MembersInjector(Provider<InventoryManager> inventoryManagerProvider) {
    this.inventoryManagerProvider = inventoryManagerProvider;
  }

  public static MembersInjector<InventoryValidateActivity> create(Provider<InventoryManager> inventoryManagerProvider) {  
      return new InventoryValidateActivity_MembersInjector(inventoryManagerProvider);
  }

  @Override
  public void injectMembers(InventoryValidateActivity instance) {
    injectInventoryManager(instance, inventoryManagerProvider.get());
  }

  /**
   * Static setter that writes the field directly and can be used without a provider.
   */
  public static void injectInventoryManager(InventoryValidateActivity instance, InventoryManager inventoryManager) {
    instance.inventoryManager = inventoryManager;
  }
}
