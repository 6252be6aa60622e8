/*
 * Binds the single UniwareApplication object given at construction to both the UniwareApplication
 * type and the Context type, so every injected Context is that application itself.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import android.content.Context;

import com.sydevel.uniware.UniwareApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

  /**
   * Set once by the constructor, and returned unchanged by both provider methods below.
   */
  UniwareApplication application;

  public ApplicationModule(UniwareApplication application) {
    this.application = application;
  }

  @Provides
  @Singleton
  UniwareApplication providesApplication() {
    return application;
  }

  @Provides
  @Singleton
  Context providesApplicationContext() {
    return application;
  }

}
