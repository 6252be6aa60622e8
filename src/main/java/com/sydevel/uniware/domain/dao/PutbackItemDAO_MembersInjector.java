/*
 * Dagger members injector for PutbackItemDAO, holding one provider for Gson and one for
 * ShelfManager. On injectMembers it asks each provider for an instance and assigns it to the DAO's
 * public field of that type. The static inject methods let each assignment be made on its own,
 * without an injector instance.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.managers.ShelfManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutbackItemDAO_MembersInjector implements MembersInjector<PutbackItemDAO> {
  private final Provider<Gson> gsonProvider;
  private final Provider<ShelfManager> shelfManagerProvider;

  public PutbackItemDAO_MembersInjector(Provider<Gson> gsonProvider, Provider<ShelfManager> shelfManagerProvider) {  
    this.gsonProvider = gsonProvider;
    this.shelfManagerProvider = shelfManagerProvider;
  }

  public static MembersInjector<PutbackItemDAO> create(Provider<Gson> gsonProvider, Provider<ShelfManager> shelfManagerProvider) {  
      return new PutbackItemDAO_MembersInjector(gsonProvider, shelfManagerProvider);
  }

  @Override
  public void injectMembers(PutbackItemDAO instance) {  
    // Each call asks the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    injectGson(instance, gsonProvider.get());
    injectShelfManager(instance, shelfManagerProvider.get());
  }

  public static void injectGson(PutbackItemDAO instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectShelfManager(PutbackItemDAO instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }
}
