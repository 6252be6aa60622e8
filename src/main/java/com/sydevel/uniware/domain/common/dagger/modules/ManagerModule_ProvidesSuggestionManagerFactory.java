/*
 * Yields SuggestionsManager objects by routing get through provideInstance to
 * proxyProvidesSuggestionManager, which calls ManagerModule.providesSuggestionManager. The module
 * is fixed at construction, and each get repeats the call.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.SuggestionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesSuggestionManagerFactory implements Factory<SuggestionsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesSuggestionManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public SuggestionsManager get() {
    return provideInstance(module);
  }

  public static SuggestionsManager provideInstance(ManagerModule module) {
    return proxyProvidesSuggestionManager(module);
  }

  public static ManagerModule_ProvidesSuggestionManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesSuggestionManagerFactory(module);
  }

  public static SuggestionsManager proxyProvidesSuggestionManager(ManagerModule instance) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNull(instance.providesSuggestionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
