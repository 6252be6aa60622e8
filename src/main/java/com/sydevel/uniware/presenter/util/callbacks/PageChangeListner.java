/*
 * Declares the callback that SlidingTabLayout calls with the position of each newly selected
 * ViewPager page.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface PageChangeListner {
    void onPageChange(int position);
}
