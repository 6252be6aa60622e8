/*
 * Fragment that carries a fragment type and a public view field, which onCreateView returns
 * unchanged.
 */
package com.sydevel.uniware.presenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevel.uniware.presenter.enums.FragmentType;

public class BaseFragment extends Fragment {

    private static String TAG ="BaseFragment";
    private FragmentType fragmentType;
    /**
     * Subclasses must assign this before onCreateView runs. If it is still null, the fragment has
     * no layout.
     */
    public View view;

    public FragmentType getFragmentType() {
        return fragmentType;
    }

    public void setName(FragmentType name) {
        this.fragmentType = name;
    }

    /**
     * Returns true only when the given activity is non-null and the given fragment is added. A
     * null fragment argument throws.
     */
    public boolean isFragmentAttachedToActivity(Activity context, BaseFragment baseFragment) {
        return context != null && baseFragment.isAdded();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }
}
