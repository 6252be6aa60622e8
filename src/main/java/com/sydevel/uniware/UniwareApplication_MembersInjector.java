/*
 * Dagger members injector that takes a UniwareLogger from its provider and assigns it to the
 * application's public uniwareLogger field.
 */
package com.sydevel.uniware;

import com.sydevel.uniware.domain.common.logger.UniwareLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniwareApplication_MembersInjector implements MembersInjector<UniwareApplication> {
  private final Provider<UniwareLogger> uniwareLoggerProvider;

  public UniwareApplication_MembersInjector(Provider<UniwareLogger> uniwareLoggerProvider) {  
    this.uniwareLoggerProvider = uniwareLoggerProvider;
  }

  public static MembersInjector<UniwareApplication> create(Provider<UniwareLogger> uniwareLoggerProvider) {  
    return new UniwareApplication_MembersInjector(uniwareLoggerProvider);
  }

  @Override
  public void injectMembers(UniwareApplication instance) {  
    // Calls get() on every injection; whether that returns a shared instance depends on how the
    // logger is bound.
    injectUniwareLogger(instance, uniwareLoggerProvider.get());
  }

  /**
   * Static so the logger can be assigned directly, without going through a provider.
   */
  public static void injectUniwareLogger(UniwareApplication instance, UniwareLogger uniwareLogger) {  
    instance.uniwareLogger = uniwareLogger;
  }
}
