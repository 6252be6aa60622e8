/*
 * Declares a single callback, selectAllClicked, with no arguments and no result.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface SelectAllClickListener {
    void selectAllClicked();
}
