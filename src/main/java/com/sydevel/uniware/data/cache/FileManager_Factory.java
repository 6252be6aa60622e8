/*
 * Builds FileManager instances for injection. get and provideInstance construct one and then set
 * its gson field from the provider, while newFileManager returns an instance without that second
 * step.
 */
package com.sydevel.uniware.data.cache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileManager_Factory implements Factory<FileManager> {
  private final Provider<Gson> gsonProvider;

  public FileManager_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileManager get() {
    return provideInstance(gsonProvider);
  }

  /**
   * Each call asks the provider for a Gson and constructs a new FileManager; whether the same Gson
   * comes back each time depends on the provider.
   */
  public static FileManager provideInstance(Provider<Gson> gsonProvider) {
    FileManager instance = new FileManager();
    FileManager_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static FileManager_Factory create(Provider<Gson> gsonProvider) {
    return new FileManager_Factory(gsonProvider);
  }

  public static FileManager newFileManager() {
    return new FileManager();
  }
}
