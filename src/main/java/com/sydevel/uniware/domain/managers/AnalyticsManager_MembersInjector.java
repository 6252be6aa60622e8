/*
 * Sets AnalyticsManager's public firebaseAnalytics field from a provider; AnalyticsManager's
 * constructor reaches it through the application component. The static injectFirebaseAnalytics
 * assigns an already obtained value, so other injectors can reuse it without holding a provider.
 */
package com.sydevel.uniware.domain.managers;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsManager_MembersInjector implements MembersInjector<AnalyticsManager> {
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public AnalyticsManager_MembersInjector(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    public static MembersInjector<AnalyticsManager> create(
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new AnalyticsManager_MembersInjector(firebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(AnalyticsManager instance) {
        // The provider is asked on every injection; whether instances share one FirebaseAnalytics
        // depends on its binding.
        injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    }

    public static void injectFirebaseAnalytics(
            AnalyticsManager instance, FirebaseAnalytics firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }
}
