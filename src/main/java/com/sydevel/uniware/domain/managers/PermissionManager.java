/*
 * Checks and requests Android runtime permissions for the camera and for writing external storage
 * through ActivityCompat. The check methods use the Context stored at construction and log whether
 * the permission is held. The request methods need an Activity because the system dialog is shown
 * from it. They return at once, and the answer later reaches that Activity's permission callback
 * carrying one of the request codes defined here. requestPermission and isPermissionGranted take
 * the string keys CAMERA_PERMISSION and READ_WRITE_PERMISSION and map them to platform permission
 * names.
 */
package com.sydevel.uniware.domain.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.sydevel.uniware.domain.models.server.UniwareManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionManager extends UniwareManager {
    /**
     * Request codes come back in the Activity's permission result callback, letting the caller
     * tell which of these requests was answered.
     */
    public static final int READ_WRITE_PERMISSION_REQUEST_CODE = 1;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_AND_READ_WRITE_PERMISSION_REQUEST_CODE = 3;
    public static final int CUSTOM_PERMISSION_REQUEST_CODE = 4;
    /**
     * These keys are values used only by requestPermission and isPermissionGranted, not platform
     * permission names; any other string is ignored there.
     */
    public static final String READ_WRITE_PERMISSION = "READ_WRITE_PERMISSION";
    public static final String CAMERA_PERMISSION = "CAMERA_PERMISSION";

    private static final String TAG = "PermissionManager";

    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Used for the permission checks; the same object is also passed to the superclass
     * constructor.
     */
    private Context context;


    public PermissionManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is held; a missing grant is logged at error level, not
     * debug.
     */
    public boolean isReadWritePermissionGranted() {
        final int permissionResponse = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionResponse == PackageManager.PERMISSION_GRANTED) {
            LOG.debug("WRITE_EXTERNAL_STORAGE PERMISSION_GRANTED");
        } else {
            LOG.error("WRITE_EXTERNAL_STORAGE PERMISSION_FAILED");
        }
        return permissionResponse == PackageManager.PERMISSION_GRANTED;
    }

    public void requestReadWritePermission(Activity context) {
        requestReadWritePermission(context, READ_WRITE_PERMISSION_REQUEST_CODE);
    }

    /**
     * The Activity parameter shadows the field named context, so the request is shown from the
     * Activity passed in, not the stored Context.
     */
    public void requestReadWritePermission(Activity context, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    public boolean isCameraPermissionGranted() {
        final int permissionResponse = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
        if (permissionResponse == PackageManager.PERMISSION_GRANTED) {
            LOG.debug("CAMERA PERMISSION_GRANTED");
        } else {
            LOG.error("CAMERA PERMISSION_FAILED");
        }
        return permissionResponse == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(Activity context, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    public void requestCameraPermission(Activity context) {
        requestCameraPermission(context, CAMERA_PERMISSION_REQUEST_CODE);
    }

    public void requestCameraAndReadWritePermission(Activity context) {
        requestCameraAndReadWritePermission(context, CAMERA_AND_READ_WRITE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Private, so outside callers can request both permissions together only with code 3, through
     * the one-argument overload.
     */
    private void requestCameraAndReadWritePermission(Activity context, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Builds the platform names in argument order, so ("CAMERA_PERMISSION", "X") requests CAMERA
     * alone, and a repeated key adds its name twice. All results arrive with code 4. A null
     * element throws NullPointerException from equals.
     */
    public void requestPermission(Activity activity, String... permission) {
        List<String> tracked = new ArrayList<>();
        for (String p : permission) {
            LOG.debug("requestPermission {}", p);
            if (p.equals(CAMERA_PERMISSION)) {
                tracked.add(Manifest.permission.CAMERA);
            }
            if (p.equals(READ_WRITE_PERMISSION)) {
                tracked.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        LOG.debug("requestPermission {}", Arrays.toString(tracked.toArray(new String[0])));
        ActivityCompat.requestPermissions(activity, tracked.toArray(new String[0]), CUSTOM_PERMISSION_REQUEST_CODE);
    }

    /**
     * Starts at false and overwrites result for each recognised key, so the returned value comes
     * from the last recognised key in the arguments; no keys or only unknown keys return false.
     */
    public boolean isPermissionGranted(String... permission) {
        boolean result = false;
        for (String p : permission) {
            LOG.debug("isPermissionGranted {}", p);
            if (p.equals(CAMERA_PERMISSION)) {
                result = isCameraPermissionGranted();
            }
            if (p.equals(READ_WRITE_PERMISSION)) {
                result = isReadWritePermissionGranted();
            }
        }
        LOG.debug("isPermissionGranted result {}", result);
        return result;
    }
}
