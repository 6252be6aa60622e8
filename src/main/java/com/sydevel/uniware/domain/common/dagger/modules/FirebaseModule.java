/*
 * Dagger module exposing FirebaseAnalytics for the Context it was built with, under @Singleton
 * scope.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FirebaseModule {
    private Context context;

    public FirebaseModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public FirebaseAnalytics providesFirebaseAnalytics() {
        // getInstance hands back the library's shared analytics object for that context.
        return FirebaseAnalytics.getInstance(context);
    }
}
