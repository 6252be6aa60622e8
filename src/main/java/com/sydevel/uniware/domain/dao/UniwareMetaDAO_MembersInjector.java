/*
 * Assigns UniwareMetaDAO's two @Inject fields from providers. injectMembers fetches one Gson and
 * one ShelfManager per call and writes them straight to the public fields. The static inject
 * methods let the same assignment happen without a provider.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.managers.ShelfManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniwareMetaDAO_MembersInjector implements MembersInjector<UniwareMetaDAO> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  public UniwareMetaDAO_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ShelfManager> shelfManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.shelfManagerProvider = shelfManagerProvider;
  }

  public static MembersInjector<UniwareMetaDAO> create(Provider<Gson> gsonProvider, Provider<ShelfManager> shelfManagerProvider) {
    return new UniwareMetaDAO_MembersInjector(gsonProvider, shelfManagerProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are shared depends on how those
   * providers are scoped.
   */
  @Override
  public void injectMembers(UniwareMetaDAO instance) {
      injectGson(instance, gsonProvider.get());
      injectShelfManager(instance, shelfManagerProvider.get());
  }

  public static void injectGson(UniwareMetaDAO instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectShelfManager(UniwareMetaDAO instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }
}
