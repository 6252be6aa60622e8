/*
 * Lays out a horizontal scroller holding a column with a tab strip above a row of page dots, and
 * keeps both in step with a bound ViewPager. setViewPager inflates one tab per adapter page and
 * registers the single InternalViewPagerListener. While a page is dragged, that listener slides
 * the indicator and the scroll position. When a page is selected, it marks the tab, recolours the
 * dots and notifies the optional PageChangeListner. TabStrip keeps the selected position and its
 * fractional offset and redraws the indicator from them. setCustomTabView, and setDistributeEvenly
 * if wanted, must come before setViewPager, since tabs are built only there.
 */
package com.sydevel.uniware.presenter.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;

/**
 * One tab per ViewPager page, with an indicator under the selected tab and, when dots are given,
 * a row of page dots below the tabs. Tabs are inflated from the layout given to setCustomTabView
 * and titled with the adapter's page titles.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Picks the indicator colour for the tab at a position.
     */
    public interface TabColorizer {
        /**
         * The returned int is a colour that paints both the strip's indicator and the dot of the
         * selected page.
         */
        int getIndicatorColor(int position);
    }

    /**
     * Converted to pixels with the screen density in the constructor, so at density 2.0 the
     * indicator is 6 px tall.
     */
    private static final int INDICATOR_HEIGHT_DIPS = 3;
    /**
     * Distance kept to the left of a scrolled-to tab, so part of the tab before it stays visible;
     * 48 px at density 2.0.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    /**
     * Opaque ARGB colour used by getIndicatorColor whenever no TabColorizer has been set.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private final TabStrip tabStrip;
    /**
     * Holds the dot views from setDots and sits below tabStrip in the vertical content column.
     */
    private final LinearLayout dotsLayout;
    private final int titleOffset;

    /**
     * Stays 0 until setCustomTabView sets it, and populateTabStrip inflates this layout for every
     * tab.
     */
    private int tabViewLayoutId;
    /**
     * Must name a TextView inside the tab layout, because populateTabStrip casts the view it finds
     * to TextView to set the page title.
     */
    private int tabViewTextViewId;
    /**
     * Read only while tabs are built, so changing it after setViewPager has no effect until the
     * pager is set again.
     */
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    /**
     * Indexed by page position; null until setDots, and updateSelection skips recolouring while it
     * is null.
     */
    private TextView[] dots;
    /**
     * The colour the first dot had when setDots received it; every unselected dot is painted with
     * it.
     */
    private int inactiveDotColor;

    private ViewPager viewPager;
    private PageChangeListner pageChangeListner;
    /**
     * A single instance, so the same object can be removed from the previous pager when a new one
     * is bound.
     */
    private final ViewPager.OnPageChangeListener pagerListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * All children are built here, and sizes given in dips are turned into pixels once using the
     * display density.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the content to the scroller's width, which the equal-weight tabs
        // of distributeEvenly need in order to share that width.
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        titleOffset = (int) (TITLE_OFFSET_DIPS * density);

        // The vertical column puts the tab strip first and the dots row under it, both matching
        // the scroller's width.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        tabStrip = new TabStrip(context, (int) (INDICATOR_HEIGHT_DIPS * density));
        content.addView(tabStrip, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(dotsLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // The redraw only repaints the indicator; dots keep their colours until the next
        // updateSelection.
        tabStrip.invalidate();
    }

    /**
     * Dots as made by Utils.addDots; their initial colour is kept as the inactive colour.
     */
    public void setDots(TextView[] dots) {
        this.dots = dots;
        // Existing dots are removed first, so a repeated call replaces the row instead of
        // appending to it.
        dotsLayout.removeAllViews();
        for (TextView dot : dots) {
            dotsLayout.addView(dot);
        }
        // With an empty array the previous inactive colour is kept, which is 0 if none was ever
        // set.
        if (dots.length > 0) {
            inactiveDotColor = dots[0].getCurrentTextColor();
        }
        // If a pager is already bound, the dots are coloured for its current page now; otherwise
        // setViewPager does it later.
        if (viewPager != null) {
            updateSelection(viewPager.getCurrentItem());
        }
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /**
     * pageChangeListner, when given, hears onPageChange for every newly selected page.
     */
    public void setViewPager(ViewPager viewPager, PageChangeListner pageChangeListner) {
        // Detaching from the old pager stops its page events from moving this layout's indicator
        // and dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pagerListener);
        }
        // Old tabs go even when the new pager is null, which leaves an empty strip and no
        // listener.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        this.pageChangeListner = pageChangeListner;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pagerListener);
            populateTabStrip();
            updateSelection(viewPager.getCurrentItem());
        }
    }

    /**
     * Builds one tab per adapter.getCount() page, titled with getPageTitle(i). It does nothing
     * when the pager has no adapter, and tabs are rebuilt only by setViewPager, not when the
     * adapter's count changes.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating with tabStrip as parent but not attached gives the view
            // LinearLayout.LayoutParams, which the cast below relies on.
            View tabView = inflater.inflate(tabViewLayoutId, tabStrip, false);
            TextView tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            tabTitleView.setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Zero width with weight 1 makes every tab take an equal share of the strip; for
                // example, 4 tabs in 800 px get 200 px each.
                params.width = 0;
                params.weight = 1;
            }
            // A final copy of the loop index is needed for the click listener, which moves the
            // pager to that tab's page.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Scrolls so the current page's tab is in view when the layout joins a window, using
            // offset 0.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Gets its result in three steps: it marks only the tab at position as selected, snaps the
     * indicator there with no offset, and gives the dot at that position the indicator colour
     * while all others get inactiveDotColor. A position beyond the dots leaves every dot inactive.
     */
    private void updateSelection(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        tabStrip.onViewPagerPageChanged(position, 0f);
        if (dots != null) {
            for (int i = 0; i < dots.length; i++) {
                dots[i].setTextColor(i == position ? getIndicatorColor(position) : inactiveDotColor);
            }
        }
    }

    /**
     * Scrolls to the tab's left edge plus the dragged fraction of its width, minus titleOffset.
     * For example, tab 2 at left 300 px, width 150 px, offset 0.4 and titleOffset 48 gives 300 +
     * 60 - 48 = 312. Indices outside the strip are ignored.
     */
    private void scrollToTab(int tabIndex, float positionOffset) {
        if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount()) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        int targetScrollX = selectedChild.getLeft() + (int) (positionOffset * selectedChild.getWidth());
        // Only the first tab at rest skips the offset, so it scrolls fully to 0 rather than to a
        // negative position.
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= titleOffset;
        }
        scrollTo(targetScrollX, 0);
    }

    private int getIndicatorColor(int position) {
        return tabColorizer != null ? tabColorizer.getIndicatorColor(position) : DEFAULT_INDICATOR_COLOR;
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        /**
         * Called repeatedly during a drag with positionOffset between 0 and 1 toward the next
         * page, so the indicator and the scroll follow the finger.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // updateSelection runs first, resetting the indicator offset to 0. The scroll is then
            // settled, and the outside listener hears only final selections, never drag progress.
            updateSelection(position);
            scrollToTab(position, 0);
            if (pageChangeListner != null) {
                pageChangeListner.onPageChange(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The row of tabs; draws the indicator under the selected tab, sliding it while pages scroll.
     */
    private class TabStrip extends LinearLayout {

        /**
         * The indicator height is in pixels, already converted from dips by the outer constructor.
         */
        private final int indicatorHeight;
        private final Paint indicatorPaint = new Paint();
        /**
         * The shared state onDraw reads: the selected tab index, and the fraction from 0 to 1 of
         * the way toward the next tab.
         */
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context, int indicatorHeight) {
            super(context);
            this.indicatorHeight = indicatorHeight;
            // ViewGroups skip onDraw by default, so this flag is what lets the indicator be drawn.
            setWillNotDraw(false);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn when there are no tabs or the position lies past the last one, as
            // can happen before tabs are built.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selectedTab = getChildAt(selectedPosition);
            int left = selectedTab.getLeft();
            int right = selectedTab.getRight();
            // Blends the edges toward the next tab. For example, a tab spanning 0–100 with the
            // next spanning 100–220 at offset 0.25 gives left 25 and right 0.25*220 + 0.75*100 =
            // 130. The last tab has no next tab, so it is never blended.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View nextTab = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTab.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTab.getRight() + (1f - selectionOffset) * right);
            }
            // The colour comes from the selected position alone and is not blended during a drag.
            indicatorPaint.setColor(getIndicatorColor(selectedPosition));
            // The bar sits along the bottom edge of the strip, indicatorHeight pixels tall, from
            // left to right.
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
