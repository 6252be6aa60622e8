/*
 * Handles a broadcast as a WakefulBroadcastReceiver by building a component name for
 * GcmIntentService in this app's package and setting RESULT_OK as the broadcast result code.
 */
package com.sydevel.uniware.domain.receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.sydevel.uniware.presenter.util.GcmIntentService;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmIntentService.class.getName());
        setResultCode(Activity.RESULT_OK);

    }
}
