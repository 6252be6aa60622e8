/*
 * Builds the shipment screen inside ShipmentActivity: a view pager of status tabs under a sliding
 * tab strip. onCreateView injects the managers, sets up a pager adapter whose pages are child
 * fragments, and jumps to a requested tab. onResume restores the activity toolbar, the drawer
 * button and the saved screen marker each time the screen comes back. The tab fragments read this
 * fragment's shipmentManager through getParentFragment, so injection here must happen before they
 * are created. A back press closes the whole activity.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.ui.ShipmentTabs;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import javax.inject.Inject;

/**
 * Shipment list screen: one tab per ShipmentTabs status, each a ShipmentListFragment. Opens on
 * the tab named by the "Tab" argument, which the details screen hands back.
 */
public class ShipmentFragment extends Fragment implements IBackPressListener {

    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public ShipmentManager shipmentManager;
    private ShipmentActivity shipmentActivity;

    public static ShipmentFragment newInstance() {
        return new ShipmentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before the adapter is set, so shipmentManager is already filled when the
        // pager creates the tab fragments that copy it.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        shipmentActivity = (ShipmentActivity) getActivity();
        View view = inflater.inflate(R.layout.shipment_fragment, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The colorizer ignores position, so every tab gets the same indicator color.
                return ContextCompat.getColor(shipmentActivity.getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        // The adapter uses the child fragment manager, which makes each tab a child of this
        // fragment. ShipmentListFragment relies on that when it casts getParentFragment to
        // ShipmentFragment.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page index equals the enum ordinal, so the tab order follows the declaration
                // order of ShipmentTabs. Titles come from getTab(position) instead, so both must
                // number the tabs the same way.
                return ShipmentListFragment.newInstance(ShipmentTabs.values()[position]);
            }

            @Override
            public int getCount() {
                return ShipmentTabs.values().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ShipmentTabs.getTab(position).trim();
            }
        });
        slidingTabLayout.setViewPager(viewPager);
        // The argument holds an enum name, written in the same format as ShipmentListFragment's
        // "Tab" bundle. Without the argument the pager stays on page 0.
        if (getArguments() != null && getArguments().getString("Tab") != null) {
            viewPager.setCurrentItem(ShipmentTabs.getTabPosition(getArguments().getString("Tab")));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just once, so coming back to this screen puts back the
        // title, the menu icon and the click handler that opens the drawer from the start edge.
        shipmentActivity.setToolbar("Shipments", ContextCompat.getDrawable(shipmentActivity, R.drawable.ic_menu_white_48dp));
        Toolbar toolbar = (Toolbar) shipmentActivity.findViewById(R.id.toolbar);
        final DrawerLayout drawerLayout = (DrawerLayout) shipmentActivity.findViewById(R.id.drawerLayout);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // Records SHIPMENT as the current screen in shared preferences, under the key stored in
        // the current_fragment string resource.
        UniwareSharedPreference.putString(shipmentActivity.getApplicationContext(), getString(R.string.current_fragment), FragmentType.SHIPMENT.name());
    }

    @Override
    public void onFragmentBackPressed() {
        shipmentActivity.finish();
    }
}
