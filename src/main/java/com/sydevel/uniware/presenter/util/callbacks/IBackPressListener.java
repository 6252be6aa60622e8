/*
 * Declares a single callback, onFragmentBackPressed, with no arguments and no result.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface IBackPressListener {
    void onFragmentBackPressed();
}
