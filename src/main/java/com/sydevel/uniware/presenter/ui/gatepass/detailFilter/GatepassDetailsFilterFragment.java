/*
 * Hosts a two-page filter screen for gatepass details, with one page editing an item code and one
 * editing an SKU code. The starting codes come from this fragment's arguments and are handed to
 * both child pages. Each page reports every edit back through setCode, which changes only the
 * applied copies. Done sends the applied codes to the details screen, Reset sends empty strings,
 * and back or toolbar navigation sends the original codes; all three pass a bundle to
 * GatepassActivity.setFragment under the same string-resource keys used to read the arguments.
 */
package com.sydevel.uniware.presenter.ui.gatepass.detailFilter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassActivity;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;

public class GatepassDetailsFilterFragment extends Fragment implements IBackPressListener, PageChangeListner,
    ChildFragmentCallback<ArrayList<Integer>> {

  /**
   * The codes the screen opened with; they are given to the child pages and sent back unchanged
   * when the user goes back.
   */
  private String skuCode;
  private String itemCode;
  /**
   * Working copies that start equal to the originals and are overwritten by child edits; only Done
   * reads them.
   */
  private String appliedSkuCode;
  private String appliedItemCode;
  private GatepassActivity gatepassActivity;
  /**
   * Page positions shared by getItem and getPageTitle: item code is page 0 and SKU code is page 1.
   */
  private final int ITEMCODE_FILTER = 0;
  private final int SKUCODE_FILTER = ITEMCODE_FILTER + 1;
  private String TAG = GatepassDetailsFilterFragment.class.getSimpleName();

  /**
   * @return GatepassDetailsFilterFragment
   */
  public static GatepassDetailsFilterFragment newInstance() {
    return new GatepassDetailsFilterFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast throws ClassCastException if another activity hosts this fragment; the activity is
    // needed for the toolbar, title and navigation.
    gatepassActivity = (GatepassActivity) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // Without this, onCreateOptionsMenu is not called and the Done and Reset buttons never appear.
    setHasOptionsMenu(true);

    View v = inflater.inflate(R.layout.parent_filter_fragment, container, false);

    // The toolbar belongs to the activity, so this sets its navigation click to hide the keyboard
    // and leave with the original codes.
    Toolbar toolbar = (Toolbar) gatepassActivity.findViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Utils.closeKeypad(gatepassActivity.getApplicationContext(), getView());
        onFragmentBackPressed();
      }
    });

    TextView title = (TextView) gatepassActivity.findViewById(R.id.title_Main);
    title.setText("Gatepass Filter");

    // Locate the ViewPager
    ViewPager viewPager = (ViewPager) v.findViewById(R.id.viewpager);
    // Locate the tab layout
    final SlidingTabLayout slidingTabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
    slidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
    // Give all tabs equal width.
    slidingTabLayout.setDistributeEvenly(true);

    // Set the dots
    slidingTabLayout.setDots(Utils.addDots(2, gatepassActivity, gatepassActivity.getApplicationContext()));

    //Getting desired data for population
    itemCode = getArguments().getString(getActivity().getResources().getString(R.string.item_filter));
    // Both codes must be in the arguments under these resource-string keys; if no arguments were
    // set, getArguments returns null and this throws.
    skuCode = getArguments().getString(getActivity().getResources().getString(R.string.sku_filter));
    // Keep the current filters unless the user edits them
    appliedItemCode = itemCode;
    // Until a child page calls setCode, Done sends the same codes as back.
    appliedSkuCode = skuCode;


    // Pass results to ViewPagerAdapter Class
    ParentViewPagerAdapter adapter = new ParentViewPagerAdapter(getChildFragmentManager());
    // Binds the Adapter to the ViewPager
    viewPager.setAdapter(adapter);

    // Set the colour of tab indicator.
    slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
      @Override
      public int getIndicatorColor(int position) {
        return ContextCompat.getColor(gatepassActivity.getApplicationContext(), R.color.tabsScrollColor);
      }


    });

    // Passing this fragment routes page changes to onPageChange, which only logs the position.
    slidingTabLayout.setViewPager(viewPager, this);
    return v;
  }

  @Override
  public void onPageChange(int newPosition) {
    Log.d(TAG, "onPageChange position " + newPosition);

  }

  /**
   * Pages the item code and SKU code filters.
   */
  public class ParentViewPagerAdapter extends FragmentPagerAdapter {

    public ParentViewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Each page gets both original codes under the same keys and reads only its own, so edits
      // held in the applied fields are not shown when a page is rebuilt.
      Bundle bundle = new Bundle();
      bundle.putString(getActivity().getResources().getString(R.string.sku_filter), skuCode);
      bundle.putString(getActivity().getResources().getString(R.string.item_filter), itemCode);
      switch (position) {
        case ITEMCODE_FILTER:
          return GatepassItemCodeFilterFragment.getInstance(bundle);

        case SKUCODE_FILTER:
          return GatepassSKUFilterFragment.getInstance(bundle);
      }
      // Not reached for positions 0 and 1, the only ones getCount allows.
      return null;
    }

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      switch (position) {
        case ITEMCODE_FILTER:
          return "Item Code";
        case SKUCODE_FILTER:
          return "SKU Code";

      }
      return "";
    }
  }


  @Override
  public void setCode(String code, FragmentType fragmentType) {
    Log.d(TAG, "code " + code + " fragmentType " + fragmentType);
    switch (fragmentType) {
      case GATEPASS_ITEM_FILTER:
        appliedItemCode = code;
        break;
      case GATEPASS_SKU_FILTER:
        appliedSkuCode = code;
        break;
    }
  }

  @Override
  public void setSelection(ArrayList<Integer> data, FragmentType fragmentType) {

  }

  //Code for setting the menu on action bar
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Inflates the shared main menu and shows both Done and Reset.
    inflater.inflate(R.menu.menu_main, menu);
    MenuItem doneButton = menu.findItem(R.id.done);
    doneButton.setVisible(true);
    MenuItem resetButton = menu.findItem(R.id.reset);
    resetButton.setVisible(true);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      // Home is reported as handled without action; the toolbar's own click listener performs the
      // back navigation.
      case android.R.id.home:
        break;
      case R.id.done:
        onDoneClicked();
        break;
      case R.id.reset:
        onResetClicked();
        // Reset returns false, while Done falls through to return true.
        return false;
      default:
        return false;
    }

    return true;

  }

  /**
   * reset filters...
   */
  private void onResetClicked() {
    // Sends empty strings for both codes, dropping both the original codes and any edits, then
    // confirms with a toast and a sound.
    Log.d(TAG, "reset clicked skucode " + skuCode + " itemcode " + itemCode);
    Bundle bundle = new Bundle();
    bundle.putString(getActivity().getResources().getString(R.string.sku_filter), "");
    bundle.putString(getActivity().getResources().getString(R.string.item_filter), "");
    ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Filters reset !!");
    SoundUtils.notify(getActivity().getApplicationContext(), false);
    gatepassActivity.setFragment(FragmentType.GATEPASS_DETAILS, bundle);
  }

  /**
   * apply filter...
   */
  private void onDoneClicked() {
    // Sends the applied codes; for example, opening with item "A1" and typing "B2" on the item
    // page sends item "B2" with the original SKU code.
    Bundle bundle = new Bundle();
    bundle.putString(getActivity().getResources().getString(R.string.sku_filter), appliedSkuCode);
    bundle.putString(getActivity().getResources().getString(R.string.item_filter), appliedItemCode);
    ToastUtils.showSuccessMessage(getActivity().getApplicationContext(), "Filter Applied !!");
    SoundUtils.notify(getActivity().getApplicationContext(), false);
    Log.d(TAG, "done clicked skucode " + appliedSkuCode + " itemcode " + appliedItemCode);
    gatepassActivity.setFragment(FragmentType.GATEPASS_DETAILS, bundle);
  }

  @Override
  public void onFragmentBackPressed() {
    // Leaves without applying edits by sending the codes the screen opened with.
    Bundle bundle = new Bundle();
    bundle.putString(getActivity().getResources().getString(R.string.sku_filter), skuCode);
    bundle.putString(getActivity().getResources().getString(R.string.item_filter), itemCode);
    Log.d(TAG, "backpressed " + skuCode + " itemcode " + itemCode);
    gatepassActivity.setFragment(FragmentType.GATEPASS_DETAILS, bundle);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Records GATEPASS_DETAILS_FILTERS as the current fragment in shared preferences under the
    // current_fragment key, each time this screen resumes.
    UniwareSharedPreference.putString(gatepassActivity.getApplicationContext(), gatepassActivity.getString(R.string.current_fragment), FragmentType.GATEPASS_DETAILS_FILTERS.name());
  }
}
