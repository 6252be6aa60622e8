/*
 * Declares one callback that receives a single String of data.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface FragmentDataListener {
    void nofifyFragement(String data);
}
