/*
 * Sets the Gson and ShelfManager fields of a PicklistItemDAO under Dagger's MembersInjector
 * contract. The two providers are held from construction. Each injectMembers call asks each
 * provider for a value and hands it to a static setter that writes the field directly, Gson first
 * and ShelfManager second. The static setters can also be called on their own to set one field.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.managers.ShelfManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistItemDAO_MembersInjector implements MembersInjector<PicklistItemDAO> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  public PicklistItemDAO_MembersInjector(Provider<Gson> gsonProvider, Provider<ShelfManager> shelfManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.shelfManagerProvider = shelfManagerProvider;
  }

  public static MembersInjector<PicklistItemDAO> create(Provider<Gson> gsonProvider, Provider<ShelfManager> shelfManagerProvider) {
    return new PicklistItemDAO_MembersInjector(gsonProvider, shelfManagerProvider);
  }

  @Override
  public void injectMembers(PicklistItemDAO instance) {
    injectGson(instance, gsonProvider.get());
    injectShelfManager(instance, shelfManagerProvider.get());
  }

  public static void injectGson(PicklistItemDAO instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectShelfManager(PicklistItemDAO instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }
}
