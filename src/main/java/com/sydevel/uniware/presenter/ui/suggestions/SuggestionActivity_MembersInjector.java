/*
 * Fills the injected fields of a SuggestionActivity from nine Providers held by this injector.
 * injectMembers calls get() once on each provider. It hands the seven values for fields declared
 * on NavigationActivity to the static setters of NavigationActivity_MembersInjector. The
 * activity's own analyticsManager and suggestionsManager are set last, through this class's static
 * setters. Nothing is cached between calls: every injectMembers call asks each provider again.
 */
package com.sydevel.uniware.presenter.ui.suggestions;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.SuggestionsManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionActivity_MembersInjector implements MembersInjector<SuggestionActivity> {
  /**
   * The nine providers are stored as given; none is called until injectMembers runs.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SuggestionsManager> suggestionsManagerProvider;

  public SuggestionActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SuggestionsManager> suggestionsManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.suggestionsManagerProvider = suggestionsManagerProvider;
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor. Each argument has a
   * distinct Provider type, so a mismatched order fails to compile rather than injecting the wrong
   * manager.
   */
  public static MembersInjector<SuggestionActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SuggestionsManager> suggestionsManagerProvider) {
    return new SuggestionActivity_MembersInjector(
        uniwareConfigManagerProvider,
        putawayManagerProvider,
        facilityManagerProvider,
        logoutManagerProvider,
        tenantManagerProvider,
        permissionManagerProvider,
        memoryManagerProvider,
        analyticsManagerProvider,
        suggestionsManagerProvider);
  }

  /**
   * Parent-class fields are set first, then the two fields SuggestionActivity declares, which its
   * onCreate uses to load suggestions and its onResume uses for screen tracking.
   */
  @Override
  public void injectMembers(SuggestionActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSuggestionsManager(instance, suggestionsManagerProvider.get());
  }

  /**
   * Static, so a caller can set this one field without any provider; it writes the public field
   * directly and does not check for null.
   */
  public static void injectAnalyticsManager(SuggestionActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Sets the field that every list, approve and reject request in SuggestionActivity goes through;
   * it must be set before that activity's onCreate sends its first request.
   */
  public static void injectSuggestionsManager(SuggestionActivity instance,
      SuggestionsManager suggestionsManager) {
    instance.suggestionsManager = suggestionsManager;
  }
}
