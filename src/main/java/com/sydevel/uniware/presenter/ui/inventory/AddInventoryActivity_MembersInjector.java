/*
 * Dagger member injector that fills AddInventoryActivity's public inventoryManager field from a
 * provider. injectMembers takes one instance from the provider on each call and assigns it through
 * the static injectInventoryManager, which simply writes the field.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.domain.managers.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddInventoryActivity_MembersInjector implements MembersInjector<AddInventoryActivity> {
  private final Provider<InventoryManager> inventoryManagerProvider;

  public AddInventoryActivity_MembersInjector(Provider<InventoryManager> inventoryManagerProvider) {
    this.inventoryManagerProvider = inventoryManagerProvider;
  }

  public static MembersInjector<AddInventoryActivity> create(Provider<InventoryManager> inventoryManagerProvider) {
    return new AddInventoryActivity_MembersInjector(inventoryManagerProvider);
  }

  @Override
  public void injectMembers(AddInventoryActivity instance) {
    // get() is called once for each injection. Whether callers share one manager depends on how
    // the provider is bound.
    injectInventoryManager(instance, inventoryManagerProvider.get());
  }

  public static void injectInventoryManager(AddInventoryActivity instance, InventoryManager inventoryManager) {
    instance.inventoryManager = inventoryManager;
  }
}
