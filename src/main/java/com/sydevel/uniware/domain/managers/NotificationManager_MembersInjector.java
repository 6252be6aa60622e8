/*
 * Dagger members injector for NotificationManager: injectMembers sets the three inherited
 * UniwareManager fields (auth manager, Gson, analytics) through UniwareManager_MembersInjector,
 * then the NotificationDAO field declared on NotificationManager. Providers stay unresolved until
 * injectMembers runs, so one injector can fill many instances.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.dao.NotificationDAO;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationManager_MembersInjector
    implements MembersInjector<NotificationManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NotificationDAO> notificationDAOProvider;

  public NotificationManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotificationDAO> notificationDAOProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.notificationDAOProvider = notificationDAOProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<NotificationManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotificationDAO> notificationDAOProvider) {
    return new NotificationManager_MembersInjector(
        authManagerProvider, gsonProvider, analyticsManagerProvider, notificationDAOProvider);
  }

  /**
   * Base-class fields come first and the subclass field last; each provider is queried once per
   * call.
   */
  @Override
  public void injectMembers(NotificationManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectNotificationDAO(instance, notificationDAOProvider.get());
  }

  /**
   * Writes the public field directly; other generated code can use this to inject the DAO alone.
   */
  public static void injectNotificationDAO(
      NotificationManager instance, NotificationDAO notificationDAO) {
    instance.notificationDAO = notificationDAO;
  }
}
