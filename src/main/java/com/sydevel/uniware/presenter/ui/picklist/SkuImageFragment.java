/*
 * Shows the image and name of one picklist SKU, both read from the injected PicklistManager, with
 * Glide loading the image into the view. Injection happens in onCreateView, which must run before
 * onResume uses the manager and analytics fields. onCreateView stores PICKLIST_DETAILS as the
 * current fragment in shared preferences, and onResume then overwrites it with SKU_IMAGE_FRAGMENT.
 * Toolbar navigation and the back button both reach onFragmentBackPressed, which asks the activity
 * to change screens with BACK_PRESSED.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment to show item details
 */
public class SkuImageFragment extends BaseFragment implements IBackPressListener {

    private static final String TAG = "SkuImageFragment";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    @Inject
    public PicklistManager picklistManager;
    @Inject
    public AnalyticsManager analyticsManager;
    private ImageView skuImage;
    private TextView itemName;
    private PicklistActivity picklistActivity;
    private TextView toolbarTitle;
    private Toolbar toolbar;

    /**
     * Creates a new fragment of SkuImageFragment class and returns it
     *
     * @return SkuImageFragment
     */
    public static SkuImageFragment newInstance() {
        return new SkuImageFragment();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any activity other than PicklistActivity throws ClassCastException.
        picklistActivity = (PicklistActivity) activity;
    }

    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection here rather than in onAttach is still early enough for onResume and
        // updateViewWithData.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        view = inflater.inflate(R.layout.sku_image_layout, container, false);
        setHasOptionsMenu(true);
        itemName = (TextView) view.findViewById(R.id.item_name);
        skuImage = (ImageView) view.findViewById(R.id.image);
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), getString(R.string.current_fragment), FragmentType.PICKLIST_DETAILS.name());
        // The toolbar belongs to the activity's layout, so this replaces its navigation listener
        // and routes the back icon into this fragment's back handling.
        toolbar = (Toolbar) picklistActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });
        toolbarTitle = (TextView) picklistActivity.findViewById(R.id.title_Main);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        Utils.closeKeypad(picklistActivity.getApplicationContext(),getView());
        // Sets the title with no icon; updateViewWithData runs next and sets it again with the
        // back arrow, so the later call determines what is shown.
        picklistActivity.setToolbar(picklistManager.getPicklistDetailsTitle(), null);
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), picklistActivity.getString(R.string.current_fragment), FragmentType.SKU_IMAGE_FRAGMENT.name());
        updateViewWithData();

    }

    /**
     * Updates views with data
     */
    private void updateViewWithData() {
        // Sets the activity's title view directly as well as through setToolbar.
        toolbarTitle.setText(picklistManager.getPicklistDetailsTitle());
        picklistActivity.setToolbar(picklistManager.getPicklistDetailsTitle(), picklistActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        itemName.setText(picklistManager.getPicklistItemName());
        // Glide.with(this) ties the load to this fragment's lifecycle; the no_image_available
        // placeholder shows until the image arrives, and DiskCacheStrategy.ALL keeps it in the
        // disk cache for later visits.
        Glide.with(this).load(picklistManager.getImageUrl()).placeholder(R.drawable.no_image_available).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(skuImage);
    }


    @Override
    public void onFragmentBackPressed() {
        // Ignored while the loader is visible or the fragment is detached; otherwise the activity
        // picks the previous screen from SKU_IMAGE_FRAGMENT with BACK_PRESSED.
        if (!picklistActivity.isLoaderVisible() && isFragmentAttachedToActivity(picklistActivity, this)) {
            picklistActivity.dismissLoader();
            picklistActivity.changeFragment(FragmentType.SKU_IMAGE_FRAGMENT, Events.BACK_PRESSED);
        }
    }
}
