/*
 * Dagger MembersInjector that fills SuggestionListAdapter's suggestionsManager and
 * systemConfigManager fields from two providers. create builds the injector, injectMembers asks
 * each provider for a value and hands it to a static setter, and those setters can also be called
 * directly with ready-made values.
 */
package com.sydevel.uniware.presenter.adapters;

import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.SuggestionsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionListAdapter_MembersInjector implements MembersInjector<SuggestionListAdapter> {
  private final Provider<SuggestionsManager> suggestionsManagerProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  public SuggestionListAdapter_MembersInjector(Provider<SuggestionsManager> suggestionsManagerProvider, Provider<SystemConfigManager> systemConfigManagerProvider) {
    this.suggestionsManagerProvider = suggestionsManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  /**
   * Factory with the same arguments as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SuggestionListAdapter> create(Provider<SuggestionsManager> suggestionsManagerProvider, Provider<SystemConfigManager> systemConfigManagerProvider) {
    return new SuggestionListAdapter_MembersInjector(suggestionsManagerProvider, systemConfigManagerProvider);
  }

  @Override
  public void injectMembers(SuggestionListAdapter instance) {
    injectSuggestionsManager(instance, suggestionsManagerProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
  }

  /**
   * Writes the field directly, so it must stay at least package-visible in this package; making it
   * private would stop this from compiling.
   */
  public static void injectSuggestionsManager(SuggestionListAdapter instance, SuggestionsManager suggestionsManager) {
    instance.suggestionsManager = suggestionsManager;
  }

  public static void injectSystemConfigManager(SuggestionListAdapter instance, SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
