/*
 * Sets the alertsManager field of OrdersDetailsActivity from a Provider: injectMembers fetches a
 * manager, and the static injectAlertsManager performs the bare field assignment.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import com.sydevel.uniware.domain.managers.AlertsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersDetailsActivity_MembersInjector implements MembersInjector<OrdersDetailsActivity> {
  private final Provider<AlertsManager> alertsManagerProvider;

  public OrdersDetailsActivity_MembersInjector(Provider<AlertsManager> alertsManagerProvider) {
    this.alertsManagerProvider = alertsManagerProvider;
  }

  @Override
  public void injectMembers(OrdersDetailsActivity instance) {
    // get() is called on every injection, so whether activities share one manager depends on how
    // the provider is bound.
    injectAlertsManager(instance, alertsManagerProvider.get());
  }

  public static MembersInjector<OrdersDetailsActivity> create(Provider<AlertsManager> alertsManagerProvider) {
    return new OrdersDetailsActivity_MembersInjector(alertsManagerProvider);
  }

  public static void injectAlertsManager(OrdersDetailsActivity instance, AlertsManager alertsManager) {
    instance.alertsManager = alertsManager;
  }
}
