// Stand-in for the Crashlytics SDK class of the same name: no package registry here serves
// Crashlytics. Log lines, caught exceptions and the user identifier go to the log; nothing is sent.
package com.crashlytics.android;

import android.util.Log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Crashlytics {
    private static final Logger LOG = LoggerFactory.getLogger(Crashlytics.class);

    public static void log(String msg) {
        LOG.info(msg);
    }

    public static void log(int priority, String tag, String msg) {
        if (priority >= Log.ERROR) {
            LOG.error("{} {}", tag, msg);
        } else if (priority == Log.WARN) {
            LOG.warn("{} {}", tag, msg);
        } else if (priority == Log.INFO) {
            LOG.info("{} {}", tag, msg);
        } else {
            LOG.debug("{} {}", tag, msg);
        }
    }

    public static void logException(Throwable throwable) {
        LOG.error("non-fatal", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        LOG.info("user identifier {}", identifier);
    }
}
