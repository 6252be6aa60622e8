/*
 * Sets the one injected field of OrdersActivity. injectMembers takes an AlertsManager from the
 * provider on each call and passes it to the static injectAlertsManager, which writes it directly
 * into the activity's alertsManager field.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import com.sydevel.uniware.domain.managers.AlertsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersActivity_MembersInjector implements MembersInjector<OrdersActivity> {
  private final Provider<AlertsManager> alertsManagerProvider;

  public OrdersActivity_MembersInjector(Provider<AlertsManager> alertsManagerProvider) {  
      this.alertsManagerProvider = alertsManagerProvider;
  }

  public static MembersInjector<OrdersActivity> create(Provider<AlertsManager> alertsManagerProvider) {  
      return new OrdersActivity_MembersInjector(alertsManagerProvider);
  }

  @Override
  public void injectMembers(OrdersActivity instance) {  
    injectAlertsManager(instance, alertsManagerProvider.get());
  }

  /**
   * Assigns the field directly, so alertsManager must be visible from this package.
   */
  public static void injectAlertsManager(OrdersActivity instance, AlertsManager alertsManager) {
    instance.alertsManager = alertsManager;
  }
}
