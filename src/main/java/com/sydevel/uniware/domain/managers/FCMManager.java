/*
 * Keeps the Firebase messaging token and a synced-with-server flag in shared preferences, and
 * subscribes the device to topics named by the tenant type and tenant code from TenantManager.
 * refreshAndStoreToken() asks Firebase for the instance id asynchronously and hands the token to
 * refreshAndStoreToken(String), which goes on only when the token changed and the flag is false.
 * sendTokenToServer then decides the outcome: success saves the token, sets the flag and
 * subscribes, while failure clears the flag and still subscribes. unregisterTokenFromServer clears
 * the flag and unsubscribes from both topics.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FCMManager extends UniwareManager {

    private final static String TAG = "FCMManager";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;
    private static final String FCM_TOKEN = "FCM_TOKEN";
    private static final String IS_TOKEN_SYNCED_WITH_SERVER = "IS_TOKEN_SYNCED_WITH_SERVER";
    /**
     * Set by the component injection in the constructor, before any method can use them.
     */
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    @Inject
    public TenantManager tenantManager;

    public FCMManager(final Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Sends nothing: it calls the listener's onSuccess at once, on the calling thread, with
     * request id 15, so callers see their success branch run before this returns.
     */
    public void sendTokenToServer(final String oldToken, final String newToken, final HandheldResponseListener<CommonResponse> controller) {
        CommonResponse onSuccessResponse = new CommonResponse();
        onSuccessResponse.setSuccessful(true);
        controller.onSuccess(onSuccessResponse, 15);
    }

    public String getFCMToken() {
        // Firebase's getToken may return null while no token exists yet.
        final String newToken = FirebaseInstanceId.getInstance().getToken();
        LOG.debug("getFCMToken {}", newToken);
        return newToken;
    }

    public void saveFCMToken(final String token) {
        LOG.debug("saveFCMToken {}", token);
        UniwareSharedPreference.putString(context, FCM_TOKEN, token);
    }

    public String getOldFCMToken() {
        final String oldToken = UniwareSharedPreference.getString(context, FCM_TOKEN);
        LOG.debug("getOldFCMToken {}", oldToken);
        return oldToken;
    }

    public void saveTokenSyncStatus(final boolean tokenSyncStatus) {
        UniwareSharedPreference.putBoolean(context, IS_TOKEN_SYNCED_WITH_SERVER, tokenSyncStatus);
    }

    private boolean isTokenSyncedWithServer() {
        return UniwareSharedPreference.getBoolean(context, IS_TOKEN_SYNCED_WITH_SERVER);
    }

    public void subscribeToTopic(final String topic) {
        LOG.debug("subscribeToTopic {}", topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public void refreshAndStoreToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // In case of failure, LOG debug and return
                if (!task.isSuccessful()) {
                    LOG.debug("getInstanceId failed {}", task.getException());
                    return;
                }

                // Get new Instance token
                final String token = task.getResult().getToken();
                refreshAndStoreToken(token);
            }
        });
    }

    public void refreshAndStoreToken(final String token) {
        LOG.debug("refreshAndStoreToken oldtoken {}, token {}, syncStatus {}", getOldFCMToken(), token, isTokenSyncedWithServer());
        // Acts only for a non-null token that differs from the stored one; for a stored "a", token
        // "a" returns at once and token "b" continues.
        if (token != null && !getOldFCMToken().equals(token)) {
            // If the flag already says synced, a changed token is neither sent nor saved.
            if (!isTokenSyncedWithServer()) {
                sendTokenToServer(getOldFCMToken(), token, new HandheldResponseListener<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse object, int requestId) {
                        // Stores the token and sets the flag before subscribing, so a later call
                        // with the same token stops at the equality check.
                        saveFCMToken(token);
                        saveTokenSyncStatus(true);
                        subscribeToTopic(tenantManager.getTenantType().name());
                        subscribeToTopic(tenantManager.getTenantCode());
                    }

                    @Override
                    public void onFailure(Object object) {
                        // The token is not saved here, so the next call with it still counts as a
                        // change and retries while the flag stays false.
                        saveTokenSyncStatus(false);
                        subscribeToTopic(tenantManager.getTenantType().name());
                        subscribeToTopic(tenantManager.getTenantCode());
                    }
                });
            }
        }
    }

    public void syncRefreshToken(final boolean shouldSync) {
        LOG.debug("syncRefreshToken {}", shouldSync);
        // Fetches a token only when the caller asks for it and the stored flag is false.
        if (shouldSync && !isTokenSyncedWithServer()) {
            refreshAndStoreToken();
        }
    }

    public void unregisterTokenFromServer(final HandheldResponseListener<CommonResponse> responseListener) {
        LOG.debug("unregisterTokenFromServer");
        // The literal string "null" is sent as the new token. Because sendTokenToServer answers at
        // once, the listener runs before the flag is cleared and before the topics are dropped.
        sendTokenToServer(getOldFCMToken(), "null", responseListener);
        saveTokenSyncStatus(false);

        FirebaseMessaging.getInstance().unsubscribeFromTopic(tenantManager.getTenantCode());
        FirebaseMessaging.getInstance().unsubscribeFromTopic(tenantManager.getTenantType().name());
    }
}
