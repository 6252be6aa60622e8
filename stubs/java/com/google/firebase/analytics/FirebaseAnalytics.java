// Stand-in for the Firebase Analytics SDK class of the same name: no package registry here serves
// Firebase. Events, screens and user properties go to the log.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FirebaseAnalytics {
    private static final Logger LOG = LoggerFactory.getLogger(FirebaseAnalytics.class);
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        LOG.info("event {} {}", name, params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        LOG.info("screen {} ({}) in {}", screenName, screenClassOverride, activity.getClass().getSimpleName());
    }

    public void setUserProperty(String name, String value) {
        LOG.info("user property {}={}", name, value);
    }
}
