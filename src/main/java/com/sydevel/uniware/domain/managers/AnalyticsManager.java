/*
 * Wraps an injected FirebaseAnalytics instance to record screen views, timestamped events and user
 * properties. The constructor pulls its FirebaseAnalytics field from the application component. So
 * that component must exist before any instance is built, and every method depends on that
 * injection having run. Each user-property setter also refreshes the Crashlytics user identifier
 * from the stored shop name.
 */
package com.sydevel.uniware.domain.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.presenter.util.Utils;

import javax.inject.Inject;

public class AnalyticsManager {

    /**
     * Public so AnalyticsManager_MembersInjector can assign it; null until the constructor's
     * inject call returns.
     */
    @Inject
    public FirebaseAnalytics firebaseAnalytics;

    private Context context;

    public enum Event {
        API_ERROR, APP_EXCEPTION
    }

    public enum Parameter {

        /**
         * Each constant's string is a bundle key; TIME_MILLIS and APP_VERSION match the keys
         * logEvents writes directly.
         */
        ERROR_CODE("errorCode"), URL("url"), RESPONSE("response"), EXCEPTION("exception"),
        TIME_MILLIS("currentTimeMillis"), APP_VERSION("version");

        String name;

        Parameter(String name) {
            this.name = name;
        }

        public String getParam() {
            return name;
        }
    }

    public AnalyticsManager(Context context) {
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public void setCurrentScreen(Activity activity, String screenName) {
        setCurrentScreen(activity, screenName, null);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClassOverride);
    }

    /**
     * Mutates the caller's bundle, adding the current time and app version under fixed keys, so a
     * reused bundle has both overwritten on every call.
     */
    private void  logEvents(String eventName, Bundle bundle) {
        bundle.putLong("currentTimeMillis", System.currentTimeMillis());
        bundle.putString("version", Utils.getCurrentVersion(context));
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
        // The identifier comes from the "shopname" preference, not from the name or value passed
        // in.
        Crashlytics.setUserIdentifier(UniwareSharedPreference.getString(context.getApplicationContext(), "shopname"));
    }
    public void setTenantTypeUserProperties(TenantType key) {
        setUserProperty("TenantType",key.name());
    }

    public void setTenantCodeUserProperties(String key) {
        setUserProperty("TenantCode",key);
    }
    public void setUsersUserProperties(String key) {
        setUserProperty("UserName",key);
    }
}
