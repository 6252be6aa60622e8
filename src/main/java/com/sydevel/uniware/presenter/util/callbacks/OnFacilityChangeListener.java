/*
 * Declares a single callback, facilityChanged, with no arguments and no result.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface OnFacilityChangeListener {
    void facilityChanged();
}
