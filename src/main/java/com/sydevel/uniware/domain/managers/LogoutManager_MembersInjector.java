/*
 * Supplies a LogoutManager's dependencies through Dagger's MembersInjector contract. It holds ten
 * Providers, and injectMembers reads each once. The auth, gson and analytics values go into fields
 * inherited from UniwareManager through that class's injector. The remaining seven go into
 * LogoutManager's own public fields via the static helpers below, which can also set a single
 * field on their own.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutManager_MembersInjector
    implements MembersInjector<LogoutManager> {
  /**
   * The first three providers serve only the inherited UniwareManager fields; LogoutManager
   * declares no fields of these types.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FCMManager> fcmManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers calls get.
   */
  public LogoutManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FCMManager> fcmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.shelfManagerProvider = shelfManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Static factory with the same ten-provider order as the constructor. Each parameter has a
   * distinct Provider type, so a swapped argument fails to compile.
   */
  public static MembersInjector<LogoutManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FCMManager> fcmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new LogoutManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        loginManagerProvider,
        tenantManagerProvider,
        featureManagerProvider,
        fcmManagerProvider,
        notificationManagerProvider,
        shelfManagerProvider,
        deviceManagerProvider);
  }

  /**
   * Inherited fields are filled first, then LogoutManager's seven, each with one provider.get()
   * call. The LoginManager received comes from loginManagerProvider, so that provider, not this
   * method, supplies its dependencies.
   */
  @Override
  public void injectMembers(LogoutManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectFcmManager(instance, fcmManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectShelfManager(instance, shelfManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  /**
   * Each helper assigns one public field directly, so renaming or hiding a LogoutManager field
   * means changing the matching helper.
   */
  public static void injectLoginManager(LogoutManager instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectTenantManager(LogoutManager instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectFeatureManager(
      LogoutManager instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectFcmManager(LogoutManager instance, FCMManager fcmManager) {
    instance.fcmManager = fcmManager;
  }

  /**
   * Provides the NotificationManager through which logoutUser clears notifications on both
   * callback branches.
   */
  public static void injectNotificationManager(
      LogoutManager instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Provides the ShelfManager whose shelf update timing logoutUser removes on both callback
   * branches.
   */
  public static void injectShelfManager(LogoutManager instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }

  /**
   * Sets the DeviceManager through which logoutUser clears the device id when unregistration
   * succeeds.
   */
  public static void injectDeviceManager(LogoutManager instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
