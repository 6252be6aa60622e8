/*
 * Declares showLoader and dismissLoader with no arguments, plus isLoaderVisible, a boolean query.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface LoaderListener {
    void showLoader();

    void dismissLoader();

    boolean isLoaderVisible();
}
