/*
 * Declares success and failure callbacks that each carry the int request code.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface PermissionCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionFailure(int requestCode);
}
