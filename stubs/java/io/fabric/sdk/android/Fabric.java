// Stand-in for the Fabric SDK class of the same name: no package registry here serves Fabric.
// Starting a kit only writes to the log.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Fabric {
    private static final Logger LOG = LoggerFactory.getLogger(Fabric.class);
    private static Fabric instance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Crashlytics crashlytics) {
        if (instance == null) {
            instance = new Fabric();
            LOG.info("with {} {}", context.getPackageName(), crashlytics.getClass().getSimpleName());
        }
        return instance;
    }
}
