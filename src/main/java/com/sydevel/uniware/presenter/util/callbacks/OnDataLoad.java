/*
 * Declares two success callbacks, with and without an int response code, and one failure callback,
 * all taking untyped objects.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface OnDataLoad {
    void onSuccess(Object response);

    void onSuccess(Object response, int responseCode);

    void onFailure(Object error);
}
