/*
 * Declares two callbacks: one passes an untyped data object, the other takes no arguments.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface MyDialogCallbackInterface {
    void methodToPassData(Object data);

    void retryPaymentOnFailure();
}
