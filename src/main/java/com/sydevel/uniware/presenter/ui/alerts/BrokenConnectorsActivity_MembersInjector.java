/*
 * Sets the two injected fields of BrokenConnectorsActivity under Dagger's MembersInjector
 * contract. create wraps the two providers in an injector. injectMembers pulls one value from each
 * provider and passes it to the matching static setter, which writes it straight into the
 * activity's public field. The static setters can also be called on their own to set a single
 * field.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrokenConnectorsActivity_MembersInjector implements MembersInjector<BrokenConnectorsActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AlertsManager> alertsManagerProvider;

  public BrokenConnectorsActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AlertsManager> alertsManagerProvider) {  
      this.analyticsManagerProvider = analyticsManagerProvider;
      this.alertsManagerProvider = alertsManagerProvider;
  }

  public static MembersInjector<BrokenConnectorsActivity> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AlertsManager> alertsManagerProvider) {  
      return new BrokenConnectorsActivity_MembersInjector(analyticsManagerProvider, alertsManagerProvider);
  }

  /**
   * Analytics is set before alerts; each call asks the providers again, so whether two activities
   * share instances depends on the providers' bindings.
   */
  @Override
  public void injectMembers(BrokenConnectorsActivity instance) {  
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAlertsManager(instance, alertsManagerProvider.get());
  }

  public static void injectAnalyticsManager(BrokenConnectorsActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAlertsManager(BrokenConnectorsActivity instance, AlertsManager alertsManager) {
    instance.alertsManager = alertsManager;
  }
}
