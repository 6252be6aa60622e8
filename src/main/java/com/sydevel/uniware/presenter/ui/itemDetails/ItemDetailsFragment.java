/*
 * Lets the user enter an item code, sends it to ItemDetailsManager, and shows the returned item
 * with its sale order items and gatepasses in three cards. A lookup starts from the submit button
 * or from Enter, which is debounced through a Handler. Each request shows the host's loader, and
 * both outcomes dismiss it, close the keypad and clear the input. Clearing the input fires
 * afterTextChanged, which returns the submit arrow and underline to their empty look. The host
 * must be ItemDetailsActivity, and the injected managers are set in onAttach before any view work
 * uses them.
 */
package com.sydevel.uniware.presenter.ui.itemDetails;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ItemDetailsManager;
import com.sydevel.uniware.domain.models.server.response.ItemDetailsResponse;
import com.sydevel.uniware.presenter.adapters.itemDetails.ItemDetailsGatepassListAdapter;
import com.sydevel.uniware.presenter.adapters.itemDetails.SaleOrderItemsListAdapter;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * ItemDetailsFragment : give details of particular item along with the list of saleorderitems and gatepassdetails.
 */
public class ItemDetailsFragment extends Fragment implements View.OnClickListener,
        View.OnKeyListener, TextWatcher, IBackPressListener {

    private EditText itemCodeEditText;
    private ImageView submitArrow;
    private TextView line;
    /**
     * Handler that carries the delayed Enter submission; onDestroyView cancels any pending run.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;
    private ItemDetailsActivity itemDetailsActivity;
    private TextView itemCode, skuCode, created, inventoryType, shelfCode, status;
    private ListView saleOrderItemsListView, gatepassListView;
    private CardView itemDetailsContainer, saleOrderListContainer, gatepassListContainer;
    /**
     * Both adapters are created once per view with empty lists and are refilled on each successful
     * lookup.
     */
    private SaleOrderItemsListAdapter saleOrderItemsListAdapter;
    private ItemDetailsGatepassListAdapter gatepassListAdapter;

    /**
     * Filled by the application component in onAttach and used by onSubmitButtonClick.
     */
    @Inject
    public ItemDetailsManager itemDetailsManager;
    /**
     * Filled in onAttach; onResume reports the screen name through it.
     */
    @Inject
    public AnalyticsManager analyticsManager;

    public static ItemDetailsFragment newInstance() {
        return new ItemDetailsFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast makes the fragment usable only inside ItemDetailsActivity; any other host
        // throws ClassCastException.
        itemDetailsActivity = (ItemDetailsActivity) activity;
        // Injection fills both public manager fields before onCreateView or onResume need them.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View itemDetailsView = inflater.inflate(R.layout.item_details_fragment, container, false);
        itemCodeEditText = (EditText) itemDetailsView.findViewById(R.id.item_code);
        itemCodeEditText.setCursorVisible(true);
        FloatLabeledEditText floatLabeledEditText = (FloatLabeledEditText) itemDetailsView.findViewById(R.id.edittext_container);
        floatLabeledEditText.setHintColor(R.color.color_white);
        LinearLayout submit = (LinearLayout) itemDetailsView.findViewById(R.id.submitButton);
        submitArrow = (ImageView) itemDetailsView.findViewById(R.id.submitArrow);
        submit.setOnClickListener(this);
        // The arrow starts disabled because the field starts empty; afterTextChanged updates it
        // from then on.
        submitArrow.setEnabled(false);
        line = (TextView) itemDetailsView.findViewById(R.id.line);
        // This fragment acts as both the text watcher and the key listener for the input.
        itemCodeEditText.addTextChangedListener(this);
        itemCodeEditText.setOnKeyListener(this);
        itemCode = (TextView) itemDetailsView.findViewById(R.id.item_code_text);
        skuCode = (TextView) itemDetailsView.findViewById(R.id.skucode);
        created = (TextView) itemDetailsView.findViewById(R.id.created);
        inventoryType = (TextView) itemDetailsView.findViewById(R.id.inventory_type);
        shelfCode = (TextView) itemDetailsView.findViewById(R.id.shelf_code);
        status = (TextView) itemDetailsView.findViewById(R.id.item_status);
        itemDetailsContainer = (CardView) itemDetailsView.findViewById(R.id.item_container);
        saleOrderListContainer = (CardView) itemDetailsView.findViewById(R.id.list_container);
        gatepassListContainer = (CardView) itemDetailsView.findViewById(R.id.gatepass_container);
        saleOrderItemsListView = (ListView) itemDetailsView.findViewById(R.id.saleorderitemslist);
        gatepassListView = (ListView) itemDetailsView.findViewById(R.id.gatepassitemslist);
        MontserratRegularTextView dummyTextView = (MontserratRegularTextView) itemDetailsView.findViewById(R.id.blankScreen);
        saleOrderItemsListAdapter = new SaleOrderItemsListAdapter(itemDetailsActivity.getApplicationContext(), new ArrayList<>());
        saleOrderItemsListView.setAdapter(saleOrderItemsListAdapter);
        gatepassListAdapter = new ItemDetailsGatepassListAdapter(itemDetailsActivity.getApplicationContext(), new ArrayList<>());
        gatepassListView.setAdapter(gatepassListAdapter);
        // Created on the thread that runs onCreateView, so the delayed submit runs on that same
        // thread.
        handler = new Handler();
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitButtonClick();
            }
        };
        ((TextView) itemDetailsActivity.findViewById(R.id.title_Main)).setText("Item Search");
        setHasOptionsMenu(true);
        return itemDetailsView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submitButton) {
            onSubmitButtonClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics on every resume.
        analyticsManager.setCurrentScreen(getActivity(), "ItemDetailsFragment");
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter schedules a submit, so one press sends one request rather than
        // two.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Submit shortly after the Enter key is released
                handler.removeCallbacks(submitButtonRunnable);
                // Because any pending run was removed just above, releases at 0 ms and 200 ms
                // produce a single submit at 500 ms.
                handler.postDelayed(submitButtonRunnable, 300);
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it
        // normally.
        return false;
    }

    private void onSubmitButtonClick() {
        // Input that is empty or only whitespace sends nothing. Other input is sent untrimmed, so
        // " A1 " goes as " A1 ".
        if (!itemCodeEditText.getText().toString().trim().isEmpty()) {
            itemDetailsActivity.showLoader();
            itemDetailsManager.getItemDetails(itemCodeEditText.getText().toString(), new HandheldResponseListener<ItemDetailsResponse>() {
                @Override
                public void onSuccess(ItemDetailsResponse itemDetailsResponse, int statusCode) {
                    // The loader is dismissed before the view update. Clearing the text also
                    // resets the submit arrow through afterTextChanged.
                    itemDetailsActivity.dismissLoader();
                    Utils.closeKeypad(itemDetailsActivity, getView());
                    itemCodeEditText.setText("");
                    updateView(itemDetailsResponse);
                }

                @Override
                public void onFailure(Object failureResponse) {
                    // A failed lookup hides all three cards, so results from an earlier search do
                    // not stay on screen. Here the loader is dismissed last.
                    disableItemDetailsView();
                    Utils.closeKeypad(itemDetailsActivity, getView());
                    itemCodeEditText.setText("");
                    itemDetailsActivity.dismissLoader();
                }
            });
        }

    }

    /**
     * A null ItemDTO hides the item, sale-order and gatepass cards. Both DTO lists must be non-null, because
     * isEmpty is called on them. An empty list hides its card. A non-empty list replaces the
     * adapter's contents.
     */
    private void updateView(ItemDetailsResponse itemDetailsResponse) {
        // getItemDTO is called without a null check on the response, so the response itself must
        // be non-null.
        ItemDetailsResponse.ItemDTO itemDTO = itemDetailsResponse.getItemDTO();
        if (itemDTO != null) {
            itemDetailsContainer.setVisibility(View.VISIBLE);
            setText(itemCode, itemDTO.getCode());
            // The SKU goes through getSkuStyledText rather than setText; that method turns null
            // into an empty span.
            skuCode.setText(getSkuStyledText(itemDTO.getItemSKU()));
            setText(status, itemDTO.getStatus());
            setText(inventoryType, itemDTO.getInventoryType());
            setText(shelfCode, itemDTO.getShelfCode());
            setCreatedDate(itemDTO.getCreated());
            if (itemDTO.getSaleOrderItemDTOs().isEmpty()) {
                saleOrderListContainer.setVisibility(View.GONE);
            } else {
                saleOrderListContainer.setVisibility(View.VISIBLE);
                // Clearing before setData makes the list show only the rows from this lookup.
                saleOrderItemsListAdapter.clear();
                saleOrderItemsListAdapter.setData(itemDTO.getSaleOrderItemDTOs());
                // Runs after setData, so it works on the refreshed adapter rows.
                Utils.setListViewHeightBasedOnChildren(saleOrderItemsListView);
            }

            if (itemDTO.getGatePassDTOs().isEmpty()) {
                gatepassListContainer.setVisibility(View.GONE);
            } else {
                gatepassListContainer.setVisibility(View.VISIBLE);
                gatepassListAdapter.clear();
                gatepassListAdapter.setData(itemDTO.getGatePassDTOs());
                Utils.setListViewHeightBasedOnChildren(gatepassListView);
            }

        } else {
            disableItemDetailsView();
        }
    }

    private void setCreatedDate(Long createdTime) {
        if (createdTime == null) {
            created.setVisibility(View.GONE);
        } else {
            created.setVisibility(View.VISIBLE);
            // The Long is passed to DateUtils as its decimal string, so 1500 becomes "1500", and
            // the parsed result is shown.
            created.setText(DateUtils.parseDateWithMilliSeconds(String.valueOf(createdTime)));
        }
    }

    private void setText(TextView target, String value) {
        // Null becomes an empty string, so a field missing from the response clears any text left
        // from an earlier search.
        target.setText(value == null ? "" : value);
    }

    /**
     * Used when item data is null and when a lookup fails. The list adapters keep their old rows
     * until the next non-empty result.
     */
    private void disableItemDetailsView() {
        itemDetailsContainer.setVisibility(View.GONE);
        saleOrderListContainer.setVisibility(View.GONE);
        gatepassListContainer.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty input disables the arrow, shows its disabled icon, and draws the underline in
        // uniware_white_24opacity at the unfocused height. Any text enables the arrow, turns the
        // line white and uses the focused height.
        if (editable == null || editable.toString().length() <= 0) {
            submitArrow.setEnabled(false);
            submitArrow.setImageResource(R.drawable.ic_arrow_white_disabled);
            line.setBackgroundResource(R.color.uniware_white_24opacity);
            ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
            layoutParams.height = itemDetailsActivity.getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
            line.setLayoutParams(layoutParams);
        } else {
            submitArrow.setEnabled(true);
            submitArrow.setImageResource(R.drawable.ic_arrow_white);
            line.setBackgroundResource(R.color.color_white);
            ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
            layoutParams.height = itemDetailsActivity.getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
            line.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending Enter submit, so it cannot run against views that are being torn down.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Span ranges exclude their end index. For "ABC123" (length 6), the normal style covers "ABC"
     * (0 to 3), the uniware_black_54opacity colour covers "ABC1" (0 to 4), and bold covers "23" (4
     * to 6). Math.max keeps short input in range: for "A", the first two spans are empty and bold
     * covers the whole string.
     */
    private SpannableString getSkuStyledText(String skuString) {
        if (skuString == null) {
            return new SpannableString("");
        }
        int skuLength = skuString.length();
        SpannableString spannable = new SpannableString(skuString);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, skuLength - 3), 0);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(itemDetailsActivity.getResources().getColor(R.color.uniware_black_54opacity));
        // Marks where the bold tail starts, two characters from the end, and where the colour span
        // stops.
        int centerStartIndex = Math.max(0, skuLength - 2);
        spannable.setSpan(foregroundColorSpan, 0, centerStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), centerStartIndex, skuLength, 0);
        return spannable;
    }

    @Override
    public void onFragmentBackPressed() {
        // Back is ignored while a lookup is running. Otherwise it finishes the whole activity
        // instead of popping the back stack.
        if(!itemDetailsActivity.isLoaderVisible()) {
            itemDetailsActivity.finish();
        }
    }
}
