/*
 * Hands Dagger the UniwareApplication held by an ApplicationModule. The path is get, then
 * provideInstance, then proxyProvidesApplication, which calls the module and rejects a null
 * result.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.UniwareApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesApplicationFactory implements Factory<UniwareApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {  
    this.module = module;  
  }  

  /**
   * Keeps no value of its own: each call asks the module again, so any single-instance reuse comes
   * from whatever wraps this factory.
   */
  public UniwareApplication get() {  
    return provideInstance(module);  
  }

  public static UniwareApplication provideInstance(ApplicationModule module) {  
    return proxyProvidesApplication(module);  
  }

  public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationFactory(module);  
  }

  public static UniwareApplication proxyProvidesApplication(ApplicationModule instance) {
    // If the module was built with a null application, this throws NullPointerException carrying
    // the message below instead of returning null.
    return Preconditions.checkNotNull(instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
