/*
 * Callback contract through which a component asks its host to switch or set the shown fragment by
 * FragmentType, optionally with an event and an argument Bundle.
 */
package com.sydevel.uniware.presenter.util;

import android.os.Bundle;

import com.sydevel.uniware.presenter.enums.FragmentType;

public interface IFragmentChangeListener {
    public void changeFragment(FragmentType type, Events event);

    public void changeFragment(FragmentType type, Events event, Bundle args);

    public void setFragment(FragmentType fragmentType, Bundle args);
}
