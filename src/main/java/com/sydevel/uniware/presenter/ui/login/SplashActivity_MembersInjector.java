/*
 * Fills the five injected manager fields of a SplashActivity from Dagger providers. create and the
 * constructor only store the providers, and nothing is fetched until injectMembers. injectMembers
 * asks each provider for one value and writes it through a static setter, in the order login,
 * config, analytics, notification, shelf. The static setters can also be called on their own to
 * fill a single field.
 */
package com.sydevel.uniware.presenter.ui.login;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.NotificationManager;
import com.sydevel.uniware.domain.managers.ShelfManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Providers are held instead of their values, so each injection gets whatever the binding yields
   * at that moment.
   */
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  public SplashActivity_MembersInjector(Provider<LoginManager> loginManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ShelfManager> shelfManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.shelfManagerProvider = shelfManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ShelfManager> shelfManagerProvider) {
    return new SplashActivity_MembersInjector(loginManagerProvider, uniwareConfigManagerProvider, analyticsManagerProvider, notificationManagerProvider, shelfManagerProvider);
  }

  /**
   * SplashActivity reads loginManager and analyticsManager, and may read notificationManager, in
   * onCreate right after its inject call, so all of them must be filled by then. Each provider is
   * asked again on every injection.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectLoginManager(instance, loginManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectShelfManager(instance, shelfManagerProvider.get());
  }

  /**
   * Each setter writes the public field directly with no checks, so a null value is stored as is.
   */
  public static void injectLoginManager(SplashActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * uniwareConfigManager is only consulted in changeActivity, when the saved screen is PUTAWAY or
   * PICKLIST.
   */
  public static void injectUniwareConfigManager(SplashActivity instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectAnalyticsManager(SplashActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectNotificationManager(SplashActivity instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectShelfManager(SplashActivity instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }
}
