/*
 * Fills the three injected manager fields of UniwareFirebaseMessagingService from providers passed
 * to the constructor or to create. injectMembers takes one value from each provider and assigns
 * them in a fixed order: the notification manager, then the FCM manager, then the login manager.
 * The static inject methods let a caller set a single field directly without the providers.
 */
package com.sydevel.uniware.domain.services;

import com.sydevel.uniware.domain.managers.FCMManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniwareFirebaseMessagingService_MembersInjector
    implements MembersInjector<UniwareFirebaseMessagingService> {
  /**
   * Providers are held rather than values, so each injectMembers call asks every provider again
   * instead of reusing a value taken at construction.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<FCMManager> fcmManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public UniwareFirebaseMessagingService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FCMManager> fcmManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<UniwareFirebaseMessagingService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FCMManager> fcmManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new UniwareFirebaseMessagingService_MembersInjector(
        notificationManagerProvider, fcmManagerProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(UniwareFirebaseMessagingService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectFcmManager(instance, fcmManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }

  /**
   * Each static injector only assigns the public field, with no check, so whatever value is
   * passed, null included, becomes that manager.
   */
  public static void injectNotificationManager(
      UniwareFirebaseMessagingService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectFcmManager(
      UniwareFirebaseMessagingService instance, FCMManager fcmManager) {
    instance.fcmManager = fcmManager;
  }

  public static void injectLoginManager(
      UniwareFirebaseMessagingService instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
