/*
 * Declares three callbacks: one takes a FragmentType alone, and the other two also take an
 * Activity and a FragmentManager, choosing either by FragmentType or by a forward boolean.
 */
package com.sydevel.uniware.presenter.util.callbacks;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.sydevel.uniware.presenter.enums.FragmentType;

public interface ControllerCallbacks {
    void setFragment(FragmentType fragmentType);

    void setRequestedFragment(FragmentType fragmentType, Activity activity, FragmentManager fragmentManager);

    void changeFragment(boolean forward, Activity activity, FragmentManager fragmentManager);
}
