/*
 * Declares two callbacks that each pass a FragmentType along with either a selection of type T or
 * a String code.
 */
package com.sydevel.uniware.presenter.util.callbacks;

import com.sydevel.uniware.presenter.enums.FragmentType;

public interface ChildFragmentCallback<T> {
    void setSelection(T selection, FragmentType type);

    void setCode(String code, FragmentType type);
}
