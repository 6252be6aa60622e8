// Stand-in for the Firebase SDK class of the same name: no package registry here serves Firebase.
// Initialising only writes to the log.
package com.google.firebase;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseApp {
    private static final Logger LOG = LoggerFactory.getLogger(FirebaseApp.class);
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
            LOG.info("initializeApp {}", context.getPackageName());
        }
        return instance;
    }
}
