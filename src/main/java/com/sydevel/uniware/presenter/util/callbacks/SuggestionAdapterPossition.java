/*
 * Declares one callback that receives an int position.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface SuggestionAdapterPossition {
    void onPositionChange(int position);
}
