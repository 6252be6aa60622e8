/*
 * Dagger MembersInjector for StockActivity that holds two Providers and, in injectMembers, fetches
 * one InventoryManager and one UniwareConfigManager and writes each into the matching field of the
 * activity. Each static inject method sets a single field directly, so it can be used without a
 * Provider.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockActivity_MembersInjector implements MembersInjector<StockActivity> {
  private final Provider<InventoryManager> inventoryManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  public StockActivity_MembersInjector(Provider<InventoryManager> inventoryManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider) {  
    this.inventoryManagerProvider = inventoryManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
  }

  public static MembersInjector<StockActivity> create(Provider<InventoryManager> inventoryManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider) {  
      return new StockActivity_MembersInjector(inventoryManagerProvider, uniwareConfigManagerProvider);
  }

  /**
   * Fields are set in a fixed order, inventory manager first. Each Provider's get() is called once
   * per injection, so the providers' scoping decides whether instances are shared between
   * activities.
   */
  @Override
  public void injectMembers(StockActivity instance) {  
    injectInventoryManager(instance, inventoryManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
  }

  public static void injectInventoryManager(StockActivity instance, InventoryManager inventoryManager) {  
    instance.inventoryManager = inventoryManager;
  }

  public static void injectUniwareConfigManager(StockActivity instance, UniwareConfigManager uniwareConfigManager) {  
    instance.uniwareConfigManager = uniwareConfigManager;
  }
}
