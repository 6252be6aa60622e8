/*
 * Listens for connectivity broadcasts. While the network is up, it asks FCMManager to sync the
 * refresh token and then tells the listener it is connected; while it is down, it only tells the
 * listener. The listener is static, so one registration is shared by every receiver instance.
 * fcmManager must be injected before the first broadcast.
 */
package com.sydevel.uniware.domain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydevel.uniware.domain.managers.FCMManager;
import com.sydevel.uniware.presenter.util.NetworkUtils;
import com.sydevel.uniware.presenter.util.callbacks.NetworkAvailable;

import javax.inject.Inject;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static NetworkAvailable networkAvailable;

    public static NetworkAvailable getNetworkAvailable() {
        return networkAvailable;
    }

    public static void setNetworkAvailable(NetworkAvailable networkAvailable) {
        NetworkChangeReceiver.networkAvailable = networkAvailable;
    }

    @Inject
    public FCMManager fcmManager;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The token sync runs before the listener is notified, and only on the connected
            // branch; the listener may be null on either branch.
            fcmManager.syncRefreshToken(true);
            if (networkAvailable != null) {
                networkAvailable.connected(true);
            }
        } else {
            if (networkAvailable != null) {
                networkAvailable.connected(false);
            }
        }
    }
}
