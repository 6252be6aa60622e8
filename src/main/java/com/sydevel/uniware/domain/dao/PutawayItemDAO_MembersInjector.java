/*
 * Sets the Gson, TenantManager and UniwareConfigManager fields of a PutawayItemDAO under Dagger's
 * MembersInjector contract. The three providers are kept from construction, and injectMembers asks
 * each of them for a value on every call. Each value then goes through a static setter that
 * assigns the matching field directly. Those setters are public and static, so a single field can
 * be set without building this injector.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayItemDAO_MembersInjector implements MembersInjector<PutawayItemDAO> {
  private final Provider<Gson> gsonProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  public PutawayItemDAO_MembersInjector(Provider<Gson> gsonProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
  }

  public static MembersInjector<PutawayItemDAO> create(Provider<Gson> gsonProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    return new PutawayItemDAO_MembersInjector(gsonProvider, tenantManagerProvider, uniwareConfigManagerProvider);
  }

  @Override
  public void injectMembers(PutawayItemDAO instance) {
    // The fields are filled in a fixed order: Gson, then TenantManager, then the config manager.
    injectGson(instance, gsonProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
  }

  public static void injectGson(PutawayItemDAO instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectTenantManager(PutawayItemDAO instance,
      TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectUniwareConfigManager(PutawayItemDAO instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }
}
