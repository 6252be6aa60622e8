/*
 * Keeps the current facility type as a Type constant name in shared preferences under the key
 * TYPE, and resetFacilityType writes WAREHOUSE as the default.
 */
package com.sydevel.uniware.data.config;

import android.content.Context;
import android.util.Log;

import com.sydevel.uniware.data.config.enums.Type;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

public class FacilityTypeManager {

    private static String TAG = "FacilityTypeManager";
    private Context context;
    public static final String FACILITY_TYPE = "TYPE";

    public FacilityTypeManager(Context context) {
        this.context = context;
    }

    public void resetFacilityType() {
        setFacilityType(Type.WAREHOUSE.name());
    }

    /**
     * The stored string must match a Type constant name exactly or valueOf throws. setFacilityType
     * accepts any string, so only a Type name, as written by resetFacilityType, can be read back.
     */
    public Type getFacilityType() {
        Type type = Type.valueOf(UniwareSharedPreference.getString(context, FACILITY_TYPE));
        Log.d(TAG, "getFacilityType " + type.name());
        return type;
    }

    public void setFacilityType(String facilityType) {
        Log.d(TAG, "setFacilityType " + facilityType);
        UniwareSharedPreference.putString(context, FACILITY_TYPE, facilityType);
    }
}
