/*
 * Declares a generic pair of callbacks: success with a T response and an int response code, or
 * failure with an untyped error.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface HandheldResponseListener<T> {
    void onSuccess(T response, int responseCode);

    void onFailure(Object error);
}
