/*
 * Dagger member injector for LoginPageActivity that holds one provider for each of its four
 * manager fields. injectMembers asks each provider for an instance and assigns them in the order
 * login, analytics, tenant, facility. It does this through the static helpers, each of which only
 * writes the matching public field. create is a static factory that calls the constructor.
 */
package com.sydevel.uniware.presenter.ui.login;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPageActivity_MembersInjector implements MembersInjector<LoginPageActivity> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  /**
   * Only stores the providers. No instance is fetched until injectMembers runs.
   */
  public LoginPageActivity_MembersInjector(Provider<LoginManager> loginManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<FacilityManager> facilityManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
  }

  public static MembersInjector<LoginPageActivity> create(Provider<LoginManager> loginManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<FacilityManager> facilityManagerProvider) {
    return new LoginPageActivity_MembersInjector(loginManagerProvider, analyticsManagerProvider, tenantManagerProvider, facilityManagerProvider);
  }

  @Override
  public void injectMembers(LoginPageActivity instance) {
    // Each call to injectMembers calls get() again on all four providers. The activity's fields
    // are therefore replaced on every injection, not merged with earlier values.
    injectLoginManager(instance, loginManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
    injectFacilityManager(instance, facilityManagerProvider.get());
  }

  /**
   * The static setters take an instance the caller already has and assign it without going through
   * a provider.
   */
  public static void injectLoginManager(LoginPageActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectAnalyticsManager(LoginPageActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectTenantManager(LoginPageActivity instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectFacilityManager(LoginPageActivity instance, FacilityManager facilityManager) {
    instance.facilityManager = facilityManager;
  }
}
