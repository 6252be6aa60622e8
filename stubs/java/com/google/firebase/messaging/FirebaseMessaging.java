// Stand-in for the Firebase Cloud Messaging SDK class of the same name: no package registry here
// serves Firebase. Topic (un)subscriptions only go to the log.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseMessaging {
    private static final Logger LOG = LoggerFactory.getLogger(FirebaseMessaging.class);
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        LOG.info("subscribeToTopic {}", topic);
        return new Task<>(null, null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        LOG.info("unsubscribeFromTopic {}", topic);
        return new Task<>(null, null);
    }
}
