/*
 * Sets the public gson field of an existing FileManager, either through injectMembers with a value
 * from the stored provider or through the static injectGson with a value the caller supplies.
 */
package com.sydevel.uniware.data.cache;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileManager_MembersInjector implements MembersInjector<FileManager> {
  private final Provider<Gson> gsonProvider;

  public FileManager_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FileManager> create(Provider<Gson> gsonProvider) {
    return new FileManager_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(FileManager instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(FileManager instance, Gson gson) {
    instance.gson = gson;
  }
}
