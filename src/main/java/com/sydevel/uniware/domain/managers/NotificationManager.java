/*
 * Keeps push notifications in local storage through NotificationDAO and prunes old ones on read.
 * insertNotification(Bundle) sorts FCM extras into a title, a message and a payload map, then
 * saves them as read through the four-argument insertNotification, which stamps the creation time.
 * getValidNotifications later checks that time against a seven-day window and deletes older rows
 * before returning the rest. notificationDAO is null until the constructor's inject call fills it.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;
import android.os.Bundle;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.dao.NotificationDAO;
import com.sydevel.uniware.domain.entity.NotificationDO;
import com.sydevel.uniware.domain.models.server.UniwareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationManager extends UniwareManager {

    /**
     * insertNotification(Bundle) does not special-case this key, so the redirect URL ends up in
     * the payload map like any other extra.
     */
    public static final String FCM_REDIRECT_URL = "UNICOM_REDIRECT_URL";
    private static final String FCM_MESSAGE_KEY = "UNICOM_MESSAGE";
    private static final String FCM_TITLE_KEY = "UNICOM_TITLE";

    private static final String TAG = NotificationManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Inject
    public NotificationDAO notificationDAO;

    private static final int NOTIFICATION_DAYS = 7;
    /**
     * 7 * 86,400,000 = 604,800,000 ms; the product is computed in int, which it fits, then widened
     * to long.
     */
    private static final long NOTIFICATION_DELETION_RANGE = NOTIFICATION_DAYS * (24 * 60 * 60 * 1000);

    public NotificationManager(Context context) {
        super(context);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public List<NotificationDO> getValidNotifications() {
        List<NotificationDO> notificationDOList = notificationDAO.getNotifications();
        List<NotificationDO> latelyCreatedNotifs = new ArrayList<>();
        for (NotificationDO notificationDO : notificationDOList) {
            // A notification created at time T is dropped once now exceeds T + 604,800,000 ms; one
            // exactly at the boundary is kept.
            if ((notificationDO.getCreated() + NOTIFICATION_DELETION_RANGE) < System.currentTimeMillis()) {
                latelyCreatedNotifs.add(notificationDO);
            }
        }
        // Expired entries are deleted from storage and also removed from the in-memory list, so
        // the caller only sees the ones still within range.
        notificationDAO.deleteNotifications(latelyCreatedNotifs);
        notificationDOList.removeAll(latelyCreatedNotifs);
        return notificationDOList;
    }

    public void insertNotification(String title, String message, Map<String, String> payload, boolean readAlready) {
        NotificationDO notificationDO = new NotificationDO();
        notificationDO.setTitle(title);
        notificationDO.setMessage(message);
        notificationDO.setPayload(payload);
        notificationDO.setReadAlready(readAlready);
        // getValidNotifications measures the expiry window from this timestamp.
        notificationDO.setCreated(System.currentTimeMillis());
        notificationDAO.insertNotification(notificationDO);
    }

    //returns true if the notification was saved, false if both title and message were missing
    public boolean insertNotification(Bundle extras) {
        Map<String, String> payload = new HashMap<>();
        String title = "", message = "";
        boolean isNotificationValid = false;
        // Every extra other than the two FCM keys goes into the payload; String.valueOf turns a
        // null value into the text "null".
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            LOG.debug("insertNotification key {}, value {}", key, value);
            switch (key) {
                case FCM_MESSAGE_KEY:
                    // Either key alone makes the notification valid; the other field then stays an
                    // empty string.
                    isNotificationValid = true;
                    message = String.valueOf(value);
                    break;
                case FCM_TITLE_KEY:
                    isNotificationValid = true;
                    title = String.valueOf(value);
                    break;
                default:
                    payload.put(key, String.valueOf(value));
                    break;
            }
        }
        if(isNotificationValid) {
            // Notifications taken from a Bundle are stored already marked as read.
            insertReadNotification(title, message, payload);
        } else {
            LOG.info("Insert notification skipped as FCM title/Message was missing in intent");
        }
        return isNotificationValid;

    }

    public void insertUnreadNotification(String title, String message, Map<String, String> payload) {
        insertNotification(title, message, payload, false);
    }

    public void insertReadNotification(String title, String message, Map<String, String> payload) {
        insertNotification(title, message, payload, true);
    }

    public void clearNotifications() {
        notificationDAO.restartNotifications();
    }
}
