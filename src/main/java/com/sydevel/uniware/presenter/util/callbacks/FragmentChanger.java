/*
 * Declares two callbacks: one takes a forward boolean, the other a FragmentType.
 */
package com.sydevel.uniware.presenter.util.callbacks;

import com.sydevel.uniware.presenter.enums.FragmentType;

public interface FragmentChanger {
    void setFragment(boolean forward);

    void setRequestedFragment(FragmentType fragmentType);
}
