/*
 * Sets the analytics and payments manager fields of a PaymentHistoryFragment for Dagger. The two
 * providers are kept from construction. Each injectMembers call takes one value from each
 * provider, analytics first, and hands it to the static setter for that field, which assigns it
 * directly.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PaymentsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentHistoryFragment_MembersInjector
    implements MembersInjector<PaymentHistoryFragment> {
  /**
   * Asked once per injectMembers call, so providers are consulted only when a fragment is actually
   * injected, not when this injector is built.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PaymentsManager> paymentsManagerProvider;

  public PaymentHistoryFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PaymentsManager> paymentsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.paymentsManagerProvider = paymentsManagerProvider;
  }

  public static MembersInjector<PaymentHistoryFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PaymentsManager> paymentsManagerProvider) {
    return new PaymentHistoryFragment_MembersInjector(
        analyticsManagerProvider, paymentsManagerProvider);
  }

  @Override
  public void injectMembers(PaymentHistoryFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPaymentsManager(instance, paymentsManagerProvider.get());
  }

  /**
   * Static so a caller can set this one field with an instance already in hand, without going
   * through a provider.
   */
  public static void injectAnalyticsManager(
      PaymentHistoryFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPaymentsManager(
      PaymentHistoryFragment instance, PaymentsManager paymentsManager) {
    instance.paymentsManager = paymentsManager;
  }
}
