/*
 * Declares one callback that receives a String code.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface DisableAddress {
    void disableAddress(String code);
}
