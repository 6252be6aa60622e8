/*
 * Supplies FirebaseAnalytics to Dagger by invoking FirebaseModule.providesFirebaseAnalytics
 * through the static proxy. create() builds the factory from the module, and get() forwards to
 * provideInstance(), which needs nothing but the module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseModule module;

  public FirebaseModule_ProvidesFirebaseAnalyticsFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideInstance(module);
  }

  public static FirebaseAnalytics provideInstance(FirebaseModule module) {
    return proxyProvidesFirebaseAnalytics(module);
  }

  public static FirebaseModule_ProvidesFirebaseAnalyticsFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvidesFirebaseAnalyticsFactory(module);
  }

  public static FirebaseAnalytics proxyProvidesFirebaseAnalytics(FirebaseModule instance) {
    // If the module yields null, checkNotNull throws NullPointerException with this message rather
    // than injecting null.
    return Preconditions.checkNotNull(instance.providesFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
