/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is stored as an unread
 * notification with its title, body and data map. A new token is saved and synced only while a
 * user is logged in. The constructor pulls the three managers from the application's component, so
 * the application instance must exist before the service is created.
 */
package com.sydevel.uniware.domain.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.FCMManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.NotificationManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniwareFirebaseMessagingService extends FirebaseMessagingService {

  @Inject
  public NotificationManager notificationManager;

  @Inject
  public FCMManager fcmManager;

  @Inject
  public LoginManager loginManager;

  private static final String TAG = "UniwareFirebaseMessagingService";
  private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

  public UniwareFirebaseMessagingService() {
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
  }

  @Override
  public void onDeletedMessages() {
    super.onDeletedMessages();
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // Starts as an empty map, so insertUnreadNotification gets a map even when the message carries
    // no data.
    Map<String, String> data = new HashMap<>();

    if (message.getData().size() > 0) {
      data = message.getData();
    }
    // A data-only message has no notification part, so its title and body stay as empty strings.
    String title = "";
    String body = "";
    if(message.getNotification() != null) {
      body = message.getNotification().getBody();
      title = message.getNotification().getTitle();
      LOG.debug("{}", message.getNotification().toString());
    }

    LOG.debug("body {}, title {}, payload: {}", body, title, message.getData().toString());

    notificationManager.insertUnreadNotification(title, body, data);
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    LOG.debug("onNewToken {}", token);

    // When no user is logged in, the new token is only logged, not stored or synced.
    if(loginManager.isLogined()) {
      // mark the token as not yet synced before sending it
      fcmManager.saveTokenSyncStatus(false);
      fcmManager.refreshAndStoreToken(token);
    }
  }
}
