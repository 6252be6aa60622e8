/*
 * Sets the Gson, UniwareConfigManager and ItemDAO fields of a PutawayDAO under Dagger's
 * MembersInjector contract. The three providers are held from construction, and each injectMembers
 * call asks each of them for a fresh value. The values are written through static setters in the
 * order Gson, config manager, ItemDAO. The setters can also be called on their own to set a single
 * field.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayDAO_MembersInjector implements MembersInjector<PutawayDAO> {
  private final Provider<Gson> gsonProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<ItemDAO> itemDAOProvider;

  public PutawayDAO_MembersInjector(Provider<Gson> gsonProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<ItemDAO> itemDAOProvider) {
    this.gsonProvider = gsonProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.itemDAOProvider = itemDAOProvider;
  }

  public static MembersInjector<PutawayDAO> create(Provider<Gson> gsonProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<ItemDAO> itemDAOProvider) {
    return new PutawayDAO_MembersInjector(gsonProvider, uniwareConfigManagerProvider, itemDAOProvider);
  }

  @Override
  public void injectMembers(PutawayDAO instance) {
    injectGson(instance, gsonProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    // ItemDAO is set last, after the other two fields, so a PutawayDAO only has its ItemDAO once
    // injectMembers has fully run.
    injectItemDAO(instance, itemDAOProvider.get());
  }

  public static void injectGson(PutawayDAO instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareConfigManager(PutawayDAO instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectItemDAO(PutawayDAO instance, ItemDAO itemDAO) {
    instance.itemDAO = itemDAO;
  }
}
