/*
 * Shows the details of the direct-return sale order item that PutawayManager currently holds. The
 * operator can accept it as good inventory, mark it bad with a typed reason, or cancel. The item
 * is read from the manager when the view is built and again on every resume, so the shown fields
 * follow whatever item the manager holds. Good and bad choices both go through addDirectReturns,
 * which sends the inventory type name and the reason field to the manager. After a successful
 * submit or a cancel, control goes back to the host activity through onFragmentBackPressed. The
 * host must be a PutawayActivity, because onAttach casts to it.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.response.SearchDirectReturnsResponse;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.InventoryType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.io.IOException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaleOrderItemDetailFragment extends BaseFragment implements IBackPressListener,View.OnClickListener{
    @Inject
    public PutawayManager putawayManager;
    /**
     * Host activity, cast in onAttach. It supplies the toolbar, loader, toasts and fragment
     * changes, so it must be set before onCreateView runs.
     */
    private PutawayActivity putawayActivity;
    private TextView saleOrderCodeTextView;
    private TextView saleOrderItemCodeTextView;
    private TextView trackingNumberTextView;
    private TextView sizeTextView;
    private TextView brandTextView;
    private TextView colorTextView;
    private TextView statusTextView;
    private ImageView image;
    /**
     * Reason sent with the next addDirectReturns call: "NA" for good inventory, or the text typed
     * in the dialog for bad inventory.
     */
    private String reason;
    private String TAG = SaleOrderItemDetailFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Built once and reconfigured on each dialog opening; alertDialog keeps the last dialog shown
     * so a second one is not opened while it is visible.
     */
    private AlertDialog.Builder alertBuilder;
    private AlertDialog alertDialog;
    @Inject
    public AnalyticsManager analyticsManager;

    public static SaleOrderItemDetailFragment newInstance() {
        return new SaleOrderItemDetailFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        putawayActivity = (PutawayActivity) activity;
        // Injection has to happen here, before onCreateView, because updateViewWithData uses
        // putawayManager while the view is being built.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sale_order_item, container, false);

        LinearLayout good_layout = (LinearLayout) view.findViewById(R.id.good_layout);
        LinearLayout bad_layout = (LinearLayout) view.findViewById(R.id.bad_layout);
        LinearLayout cancel_layout = (LinearLayout) view.findViewById(R.id.cancel_layout);

        good_layout.setOnClickListener(this);
        bad_layout.setOnClickListener(this);
        cancel_layout.setOnClickListener(this);


        saleOrderCodeTextView = (TextView) view.findViewById(R.id.sale_order);
        saleOrderItemCodeTextView = (TextView) view.findViewById(R.id.code);
        trackingNumberTextView = (TextView) view.findViewById(R.id.tracking_number);
        TextView amountTextView = (TextView) view.findViewById(R.id.amount);
        sizeTextView = (TextView) view.findViewById(R.id.size);
        brandTextView = (TextView) view.findViewById(R.id.brand);
        colorTextView = (TextView) view.findViewById(R.id.color);
        statusTextView = (TextView) view.findViewById(R.id.status);
        image = (ImageView) view.findViewById(R.id.image);

        // The toolbar and title live in the activity layout, not in this fragment's view, so they
        // are looked up on putawayActivity and restyled each time this view is created.
        Toolbar toolbar = (Toolbar) putawayActivity.findViewById(R.id.toolbar);

        TextView titleTextView = (TextView) putawayActivity.findViewById(R.id.title_Main);
        try {
            // The title is the putaway code prefixed with "#", so code P12 shows "#P12". If
            // reading the code throws IOException, the stack trace is printed and the title keeps
            // its previous text.
            titleTextView.setText("#"+ Utils.getPutawayCode(putawayActivity.getApplicationContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(putawayActivity.getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentBackPressed();
            }
        });
        updateViewWithData();
        return view;
    }

    /**
     * Copies the manager's current DirectSaleOrderItemDTO into the text views and loads its image
     * with Glide, showing the no_image_available placeholder until the image arrives. The DTO is
     * used without a null check, so the manager must hold an item before this fragment is shown.
     */
    private void updateViewWithData() {
        SearchDirectReturnsResponse.DirectSaleOrderItemDTO dto = putawayManager.getDirectSaleOrderItemDTO();
        saleOrderCodeTextView.setText(dto.getSaleOrderCode());
        saleOrderItemCodeTextView.setText(dto.getCode());
        trackingNumberTextView.setText(dto.getTrackingNumber());
        sizeTextView.setText(dto.getSize());
        brandTextView.setText(dto.getBrand());
        colorTextView.setText(dto.getColor());
        statusTextView.setText(dto.getSaleOrderItemStatus());
        Glide.with(this).load(dto.getImageUrl()).placeholder(R.drawable.no_image_available).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        LOG.debug("updateViewWithData dto {}", dto);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        // Stores SALE_ORDER_ITEM_DETAILS under the current_fragment key in shared preferences, so
        // code reading that key sees this screen as the current one.
        UniwareSharedPreference.putString(putawayActivity.getApplicationContext(), putawayActivity.getString(R.string.current_fragment), FragmentType.SALE_ORDER_ITEM_DETAILS.toString());
        updateViewWithData();
    }

    @Override
    public void onFragmentBackPressed() {
        putawayManager.getDirectSaleOrderItemDTO();
        putawayActivity.changeFragment(FragmentType.SALE_ORDER_ITEM_DETAILS, Events.BACK_PRESSED);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.good_layout:
                onGoodIconClicked();
                break;

            case R.id.bad_layout:
                onBadClicked();
                break;

            case R.id.cancel_layout:
                onCancelClicked();
                break;

        }
    }

    /**
     * Cancel sends nothing to the manager; it only shows an info toast and leaves the screen.
     */
    private void onCancelClicked() {
        ToastUtils.showInfoMessage(putawayActivity,"Item not added to putaway");
        onFragmentBackPressed();
    }

    private void onBadClicked() {

        showReturnReasonDialog();
    }

    /**
     * Opens a dialog with an EditText for the bad-inventory reason, and returns at once if the
     * previous dialog is still showing, so repeated taps do not stack dialogs. A fresh EditText is
     * made on each call, so the reason field always starts empty.
     */
    private void showReturnReasonDialog() {

        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                return;
            }
        }
        final EditText edittext = new EditText(putawayActivity);
        edittext.requestFocus();
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(putawayActivity) : alertBuilder;
        alertBuilder.setTitle("Enter Reason");
        alertBuilder.setMessage("Please type your reason");
        alertBuilder.setView(edittext);

        alertBuilder.setPositiveButton("Submit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        reason = edittext.getText().toString();
                        // An empty reason only shows a toast and sends nothing. The standard
                        // dialog still closes on the button press, so the operator must tap bad
                        // again.
                        if(StringUtils.isEmpty(reason)){
                            ToastUtils.showInfoMessage(putawayActivity,"Input valid reason");
                        }else {
                            addDirectReturns(InventoryType.BAD_INVENTORY);
                        }
                    }
                });

        alertBuilder.setNegativeButton("Dismiss",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    private void onGoodIconClicked() {
        // Good inventory needs no reason, so the fixed text "NA" is sent in its place.
        reason = "NA";
        addDirectReturns(InventoryType.GOOD_INVENTORY);
    }

    /**
     * Shows the loader, then sends the enum name (for example "BAD_INVENTORY") and the current
     * reason to the manager. Both callbacks dismiss the loader, but only success shows a toast and
     * leaves the screen; on failure the operator stays here and can retry.
     */
    private void addDirectReturns(InventoryType inventoryType) {
        putawayActivity.showLoader();
        putawayManager.addDirectReturns(inventoryType.name(),reason,new HandheldResponseListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response, int statusCode) {
                putawayActivity.dismissLoader();
                ToastUtils.showSuccessMessage(putawayActivity,"Successfully added");
                onFragmentBackPressed();
            }

            @Override
            public void onFailure(Object error) {
                putawayActivity.dismissLoader();
            }
        });
    }
}
