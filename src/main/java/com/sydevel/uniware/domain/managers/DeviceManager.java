/*
 * Supplies a per-install device id and the app version, each computed once and cached in a field.
 * The id is also kept in shared preferences so that it outlives the process.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.Utils;

import java.util.UUID;

public class DeviceManager {
    private final static String UNIWARE_DEVICE_ID = "UNIWARE_DEVICE_ID";
    private String deviceId;
    private String version;
    private Context context;

    public DeviceManager(final Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        if (StringUtils.isEmpty(this.deviceId)) {
            // A stored id wins over a new random UUID. The result is written back whenever the
            // field is empty, so the first generated id is reused on later launches.
            this.deviceId = StringUtils.isNotEmpty(getStoredDeviceId()) ? getStoredDeviceId() : UUID.randomUUID().toString();
            storeDeviceId(deviceId);
        }
        return deviceId;
    }

    private void storeDeviceId(final String deviceId) {
        UniwareSharedPreference.putString(context, UNIWARE_DEVICE_ID, deviceId);
    }

    private String getStoredDeviceId() {
        return UniwareSharedPreference.getString(context, UNIWARE_DEVICE_ID);
    }

    /**
     * Blanks only the stored id and the cached version. The deviceId field keeps its value, so
     * this instance still returns the old id.
     */
    public void clearDeviceId() {
        storeDeviceId("");
        setVersion("");
    }

    public String getCurrentVersion() {
        if (StringUtils.isEmpty(version)) {
            version = Utils.getCurrentVersion(context);
        }
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }


}
