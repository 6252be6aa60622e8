/*
 * Shows the details of one order, identified by an order number taken from the launching Intent.
 * onCreate binds the views, fills the order and item summary lists with labelled rows that have
 * empty values, shows a progress dialog, and sends two requests through the injected
 * alertsManager. The order-details callback fills the header, replaces both summary lists, draws
 * the channel icon and writes the billing and shipping addresses. The SKU callback fills the
 * line-item list. Three public click handlers each expand or collapse one section, using their own
 * 0/1 flag.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.models.server.response.OrderDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.SkuDetailsResponse;
import com.sydevel.uniware.presenter.adapters.RowDetailsListViewAdapter;
import com.sydevel.uniware.presenter.adapters.SkuDetailsAdapter;
import com.sydevel.uniware.presenter.model.OrderDetailsListView;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.AddressUtils;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.ImageUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every view field is looked up only in onCreate, so any method or callback that touches a view
 * assumes onCreate has already run.
 */
public class OrdersDetailsActivity extends BaseActivity {


    private static final String TAG = "OrdersDetailsActivity";
    /**
     * Header labels and values written by the order-details callback; statusValue1 and
     * statusValue2 hold the two halves of a status split at an underscore.
     */
    private TextView title, method, methodValue, amount, amountValue, status, statusValue1, statusValue2 , billingNameValue , billingAddressValue ,
            billingPhoneValue , shippingNameValue ,  shippingAddressValue , shippingPhoneValue;
    private LinearLayout backarrow, shippingAddress , verified;
    private ImageView iconimage , iconimage1 , iconimage2;
    private ListView orderDetailsListView  , itemDetailsListView  , skuDetailsListView;
    private RelativeLayout orderDetailsLinearLayout  , itemDetailsLinearLayout;
    private ScrollView scrollView;
    private RowDetailsListViewAdapter orderDetailsListViewAdapter , itemDetailsListViewAdapter;
    private SkuDetailsAdapter skuDetailsAdapter;
    private String orderNo;
    /**
     * Holds -1 when the Intent carries no "position" extra; any other value makes the verified
     * button visible and clickable.
     */
    private int verified_position;
    private LinearLayout fullIcon;
    private int lastTopValue = 0;
    private LinearLayout background;
    /**
     * Each section flag is 0 when its view is hidden and 1 when it is shown: hide for the order
     * summary list, hide1 for the item list and hide2 for the shipping address. All start at 0 to
     * match onCreate, which hides the three views and gives each the plus icon.
     */
    private int hide = 0;
    private int hide1 = 0;
    private int hide2 = 0;
    private TextView fullIconTextView;
    private ImageView fullIconImageView;
    /**
     * Selectors for sendOrderDetailsRequest; their values only need to differ from each other.
     */
    private static final int ORDER_DETAILS = 1;
    private static final int SKU_DETAILS = 0;

    /**
     * Public so the members injector in this package can assign it directly; it stays null until
     * the inject call in onCreate.
     */
    @Inject
    public AlertsManager alertsManager;
    private TransparentProgressDialog progressDialog;
    View inflated;

    UniwareApplication mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_details);
        // Must run before sendOrderDetailsRequest at the end of onCreate, because both requests
        // dereference alertsManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        // Kept so onResume can report the screen name without casting again.
        mAnalytics = (UniwareApplication) getApplication();

        title = (TextView) findViewById(R.id.title);
        backarrow = (LinearLayout)findViewById(R.id.backArrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through the normal back handling, so it leaves without
                // setting a result, unlike the verified button.
                onBackPressed();
            }
        });

        method = (TextView) findViewById(R.id.methodId);
        methodValue = (TextView) findViewById(R.id.methodValueId);
        amount = (TextView) findViewById(R.id.amountId);
        amountValue = (TextView) findViewById(R.id.amountValueId);
        status = (TextView) findViewById(R.id.statusId);
        statusValue1 = (TextView) findViewById(R.id.statusValueId1);

        statusValue2 = (TextView) findViewById(R.id.statusValueId2);

        iconimage = (ImageView) findViewById(R.id.iconName);
        shippingAddress = (LinearLayout) findViewById(R.id.shippingAddressId);
        iconimage1 = (ImageView) findViewById(R.id.iconName1);
        iconimage2 = (ImageView) findViewById(R.id.iconName2);
        verified = (LinearLayout) findViewById(R.id.l_verified);
        orderDetailsListView = (ListView) findViewById(R.id.listView1);
        itemDetailsListView = (ListView) findViewById(R.id.listView2);
        skuDetailsListView = (ListView) findViewById(R.id.listView0);

        billingNameValue = (TextView) findViewById(R.id.billingNameValue);
        billingAddressValue = (TextView) findViewById(R.id.billingAddressValue);
        billingPhoneValue = (TextView) findViewById(R.id.billingAddressPhoneValue);
        shippingNameValue = (TextView) findViewById(R.id.shippingNameValue);
        shippingAddressValue = (TextView) findViewById(R.id.shippingAddressValue);
        shippingPhoneValue = (TextView) findViewById(R.id.shippingAddressPhoneValue);
        orderDetailsLinearLayout = (RelativeLayout) findViewById(R.id.orderSummaryId);
        itemDetailsLinearLayout = (RelativeLayout) findViewById(R.id.itemSummaryId);
        scrollView = (ScrollView) findViewById(R.id.mscrollView);

        fullIcon = (LinearLayout) findViewById(R.id.fullIconId);
        fullIconImageView = (ImageView) findViewById(R.id.imageview);
        fullIconTextView = (TextView) findViewById(R.id.textview);

        background = (LinearLayout)findViewById(R.id.background);

        // All three sections start collapsed, so each shows the plus icon; the toggles swap it for
        // the minus icon when a section opens.
        iconimage.setImageResource(R.drawable.ic_add_blue_48dp);
        iconimage1.setImageResource(R.drawable.ic_add_blue_48dp);
        iconimage2.setImageResource(R.drawable.ic_add_blue_48dp);




        // Hidden at start to match the hide, hide1 and hide2 flags being 0; the first click on
        // each section reveals it.
        orderDetailsListView .setVisibility(View.GONE);
        itemDetailsListView.setVisibility(View.GONE);
        shippingAddress.setVisibility(View.GONE);
        progressDialog = new TransparentProgressDialog(this);
        // The Intent key is read from a string resource, so callers must put the order number
        // under that same resource string. The value is used for the title, for both requests and
        // for the result returned by the verified button.
        orderNo = getIntent().getStringExtra(getString(R.string.orderno));
        verified_position = getIntent().getIntExtra("position", -1);
        // Shows the verified button only when the caller supplied a position. Clicking it returns
        // result code 100 with the order number under "orderNumber" and closes the screen.
        if(verified_position != -1 ){
            verified.setVisibility(View.VISIBLE);
            verified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent  = new Intent(OrdersDetailsActivity.this , OrdersActivity.class);
                    intent.putExtra("orderNumber" , orderNo);
                    setResult(100 ,intent);
                    finish();
                }
            });
        }else {
            verified.setVisibility(View.GONE);
        }

        title.setText("#"+ orderNo);
        // The 13 empty-valued rows show the labels while the request is pending; the success
        // callback clears them and adds rows with the same labels in the same order.
        orderDetailsListViewAdapter = new RowDetailsListViewAdapter(this, getEmptyOrderSummaryData());
        orderDetailsListView.setAdapter(orderDetailsListViewAdapter);
        // Called again each time an adapter's rows are replaced, so each list's sizing follows its
        // current row count inside the scroll view.
        Utils.setListViewHeightBasedOnChildren(orderDetailsListView);


        itemDetailsListViewAdapter = new RowDetailsListViewAdapter(this, getEmptyItemSummaryData());
        itemDetailsListView.setAdapter(itemDetailsListViewAdapter);

        // Starts empty; rows appear only if the SKU response has at least one line item.
        skuDetailsAdapter = new SkuDetailsAdapter(this, new ArrayList<SkuDetailsResponse.LineItem>());
        skuDetailsListView.setAdapter(skuDetailsAdapter);

        Utils.setListViewHeightBasedOnChildren(itemDetailsListView);
        // Shown once for both requests, but every callback path dismisses it. It therefore
        // disappears when the first of the two responses arrives, whether that response succeeds
        // or fails.
        progressDialog.show();

        // The two requests are sent back to back, and nothing here orders their callbacks, so
        // either may arrive first.
        sendOrderDetailsRequest(ORDER_DETAILS, orderNo);
        sendOrderDetailsRequest(SKU_DETAILS, orderNo);

    }

    /**
     * Example: with hide at 0, the first click shows the list, sets the minus icon and stores 1;
     * the next click hides the list, restores the plus icon and stores 0.
     */
    public void onclickOrderDetails(View view){
        if(hide == 1){
            orderDetailsListView.setVisibility(View.GONE);
            iconimage.setImageResource(R.drawable.ic_add_blue_48dp);
            hide = 0;
        }
        else
        {
            orderDetailsListView.setVisibility(View.VISIBLE);
            iconimage.setImageResource(R.drawable.ic_remove_blue_48dp);
            hide = 1;
        }
    }

    /**
     * Same show and hide toggle as onclickOrderDetails, but for the item summary list, using hide1
     * and iconimage1.
     */
    public void onclickItemsSummary(View view){
        if(hide1 == 1){
            itemDetailsListView.setVisibility(View.GONE);
            iconimage1.setImageResource(R.drawable.ic_add_blue_48dp);
            hide1 = 0;
        }
        else
        {
            itemDetailsListView.setVisibility(View.VISIBLE);;
            iconimage1.setImageResource(R.drawable.ic_remove_blue_48dp);
            hide1 = 1;
        }
    }


    /**
     * Toggles the whole shipping address block with hide2 and iconimage2; the billing address
     * stays visible at all times.
     */
    public void onclickShippingAddress(View view){
        if(hide2 == 1){
            shippingAddress.setVisibility(View.GONE);
            iconimage2.setImageResource(R.drawable.ic_add_blue_48dp);
            hide2 = 0;
        }
        else
        {
            shippingAddress.setVisibility(View.VISIBLE);;
            iconimage2.setImageResource(R.drawable.ic_remove_blue_48dp);
            hide2 = 1;
        }
    }

    /**
     * Reports the screen name each time the activity returns to the foreground, not only when it
     * is first created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.sendCurrentActivityName(this,OrdersDetailsActivity.class.getSimpleName());
    }

    /**
     * Dismisses the dialog before the activity is torn down, since it may still be showing if
     * neither request has answered yet.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Returning false means no options menu is shown for this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    /**
     * Must keep the same labels, count and order as prepareOrderSummaryData, so rows stay in the
     * same positions when real values replace these empty ones.
     */
    private ArrayList<OrderDetailsListView> getEmptyOrderSummaryData() {
        ArrayList<OrderDetailsListView> orderDetailsLists = new ArrayList<>();
        orderDetailsLists.add(new OrderDetailsListView("Order No.", ""));
        orderDetailsLists.add(new OrderDetailsListView("Display Order No.", ""));
        orderDetailsLists.add(new OrderDetailsListView("Fulfillment TAT", ""));
        orderDetailsLists.add(new OrderDetailsListView("Priorty", ""));
        orderDetailsLists.add(new OrderDetailsListView("OrderDate", ""));
        orderDetailsLists.add(new OrderDetailsListView("Status", "" ));
        orderDetailsLists.add(new OrderDetailsListView("Customer", ""));
        orderDetailsLists.add(new OrderDetailsListView("Channel", ""));
        orderDetailsLists.add(new OrderDetailsListView("Payment Method", ""));
        orderDetailsLists.add(new OrderDetailsListView("Order Amount", ""));
        orderDetailsLists.add(new OrderDetailsListView("Channel Created", ""));
        orderDetailsLists.add(new OrderDetailsListView("Uniware Created",""));
        orderDetailsLists.add(new OrderDetailsListView("Updated at", ""));

        return orderDetailsLists;

    }

    /**
     * Nine labels that match prepareItemSummaryData one for one, in the same order.
     */
    private ArrayList<OrderDetailsListView> getEmptyItemSummaryData() {
        ArrayList<OrderDetailsListView> orderDetailsLists = new ArrayList<>();
        orderDetailsLists.add(new OrderDetailsListView("Total Items", ""));
        orderDetailsLists.add(new OrderDetailsListView("In Progress", ""));
        orderDetailsLists.add(new OrderDetailsListView("Cancellable", ""));
        orderDetailsLists.add(new OrderDetailsListView("Unfulfillable", ""));
        orderDetailsLists.add(new OrderDetailsListView("Dispatched", ""));
        orderDetailsLists.add(new OrderDetailsListView("Cancelled", ""));
        orderDetailsLists.add(new OrderDetailsListView("Returned", ""));
        orderDetailsLists.add(new OrderDetailsListView("Replaced", ""));
        orderDetailsLists.add(new OrderDetailsListView("Reshipped", ""));

        return orderDetailsLists;

    }

    /**
     * Every date goes through DateUtils.parseDateWithMilliSeconds with the pattern "dd MMM HH:mm".
     * Priority is always the fixed text "Normal". The "OrderDate" row and the "Channel Created"
     * row both come from getDisplayOrderDateTime. A null total price becomes an empty string
     * rather than a call to toString.
     */
    private ArrayList<OrderDetailsListView> prepareOrderSummaryData(OrderDetailsResponse.SaleOrderSummary saleOrderSummary) {
        ArrayList<OrderDetailsListView> orderDetailsLists = new ArrayList<>();
        orderDetailsLists.add(new OrderDetailsListView("Order No.", saleOrderSummary.getCode()));
        orderDetailsLists.add(new OrderDetailsListView("Display Order No.", saleOrderSummary.getDisplayOrderCode()));
        orderDetailsLists.add(new OrderDetailsListView("Fulfillment TAT", DateUtils.parseDateWithMilliSeconds(saleOrderSummary.getFulfillmentTat(), "dd MMM HH:mm")));
        orderDetailsLists.add(new OrderDetailsListView("Priorty", "Normal"));
        orderDetailsLists.add(new OrderDetailsListView("OrderDate", DateUtils.parseDateWithMilliSeconds(saleOrderSummary.getDisplayOrderDateTime(), "dd MMM HH:mm")));
        orderDetailsLists.add(new OrderDetailsListView("Status", saleOrderSummary.getStatus()));
        orderDetailsLists.add(new OrderDetailsListView("Customer", saleOrderSummary.getCustomerCode()));
        orderDetailsLists.add(new OrderDetailsListView("Channel", saleOrderSummary.getChannel()));
        orderDetailsLists.add(new OrderDetailsListView("Payment Method", saleOrderSummary.getPaymentMethod()));
        orderDetailsLists.add(new OrderDetailsListView("Order Amount", saleOrderSummary.getTotalPrice() != null ? saleOrderSummary.getTotalPrice().toString() : ""));
        orderDetailsLists.add(new OrderDetailsListView("Channel Created", DateUtils.parseDateWithMilliSeconds(saleOrderSummary.getDisplayOrderDateTime(), "dd MMM HH:mm")));
        orderDetailsLists.add(new OrderDetailsListView("Uniware Created", DateUtils.parseDateWithMilliSeconds(saleOrderSummary.getCreated(), "dd MMM HH:mm")));
        orderDetailsLists.add(new OrderDetailsListView("Updated at", DateUtils.parseDateWithMilliSeconds(saleOrderSummary.getUpdated(), "dd MMM HH:mm")));

        return orderDetailsLists;

    }

    /**
     * Each count is turned into text by Utils.integerToString; rows follow the order of
     * getEmptyItemSummaryData.
     */
    private ArrayList<OrderDetailsListView> prepareItemSummaryData(OrderDetailsResponse.ItemStatus itemStatus) {
        ArrayList<OrderDetailsListView> orderDetailsLists = new ArrayList<>();
        orderDetailsLists.add(new OrderDetailsListView("Total Items", Utils.integerToString(itemStatus.getTotalItems())));
        orderDetailsLists.add(new OrderDetailsListView("In Progress", Utils.integerToString(itemStatus.getInProcess())));
        orderDetailsLists.add(new OrderDetailsListView("Cancellable", Utils.integerToString(itemStatus.getCancellable())));
        orderDetailsLists.add(new OrderDetailsListView("Unfulfillable",Utils.integerToString(itemStatus.getUnfulfillable())));
        orderDetailsLists.add(new OrderDetailsListView("Dispatched", Utils.integerToString(itemStatus.getDispatched())));
        orderDetailsLists.add(new OrderDetailsListView("Cancelled", Utils.integerToString(itemStatus.getCancelled())));
        orderDetailsLists.add(new OrderDetailsListView("Returned", Utils.integerToString(itemStatus.getReturned())));
        orderDetailsLists.add(new OrderDetailsListView("Replaced", Utils.integerToString(itemStatus.getReplaced())));
        orderDetailsLists.add(new OrderDetailsListView("Reshipped", Utils.integerToString(itemStatus.getReshipped())));

        return orderDetailsLists;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without any action; every other item falls through to the
        // base class.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Starts the request chosen by id; an id other than ORDER_DETAILS or SKU_DETAILS sends
     * nothing.
     */
    private void sendOrderDetailsRequest(int id, String orderNo) {
        switch (id) {
            case ORDER_DETAILS:
                alertsManager.getOrderDetails(orderNo, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object successObj, int code) {
                        // A response of any other type skips every view update, but the dialog is
                        // still dismissed below.
                        if (successObj != null && successObj instanceof OrderDetailsResponse) {
                            OrderDetailsResponse orderDetailsResponse = (OrderDetailsResponse) successObj;
                            OrderDetailsResponse.SaleOrderSummary saleOrderSummary = orderDetailsResponse.getSaleOrderSummary();
                            if (saleOrderSummary != null) {
                                method.setText("Method");
                                methodValue.setText(saleOrderSummary.getPaymentMethod());
                                amount.setText("Amount");
                                amountValue.setText(saleOrderSummary.getTotalPrice()!=null?saleOrderSummary.getTotalPrice().toString():"");
                                status.setText("Status");
                                // Example: a status "A_B" puts "A" in statusValue1 and "B" in
                                // statusValue2. For "A_B_C" only "A" and "B" are shown. Without an
                                // underscore, the whole status goes into statusValue1 and
                                // statusValue2 keeps its previous text.
                                if(saleOrderSummary.getStatus().contains("_")){

                                    String[] splited = saleOrderSummary.getStatus().split("_");
                                    statusValue1.setText(splited[0]);
                                    statusValue2.setText(splited[1]);
                                }
                                else {
                                    statusValue1.setText(saleOrderSummary.getStatus());
                                }

                                // Replaces the placeholder rows in place: clear, add the new rows,
                                // notify the adapter, then recompute the list sizing for the new
                                // content.
                                ArrayList<OrderDetailsListView> orderDetailsLists = prepareOrderSummaryData(saleOrderSummary);
                                orderDetailsListViewAdapter.clear();
                                orderDetailsListViewAdapter.addAll(orderDetailsLists);
                                orderDetailsListViewAdapter.notifyDataSetChanged();
                                Utils.setListViewHeightBasedOnChildren(orderDetailsListView);

                                // The first argument is true only when the response has a source
                                // code. The colour code, short name and the three icon views are
                                // passed along for the helper to fill.
                                ImageUtils.prepareFullIconViewDetail(orderDetailsResponse.getsourceCode() != null,OrdersDetailsActivity.this.getApplicationContext(),
                                                orderDetailsResponse.getsourceCode(),orderDetailsResponse.getcolorCode(), orderDetailsResponse.getshortName(),
                                                fullIcon,fullIconImageView, fullIconTextView);

                                // If the summary has no item status, the nine empty-valued
                                // placeholder rows stay in the item list.
                                OrderDetailsResponse.ItemStatus itemStatus = saleOrderSummary.getItemStatus();
                                if (itemStatus != null) {
                                    ArrayList<OrderDetailsListView> itemDetailsList = prepareItemSummaryData(itemStatus);
                                    itemDetailsListViewAdapter.clear();
                                    itemDetailsListViewAdapter.addAll(itemDetailsList);
                                    itemDetailsListViewAdapter.notifyDataSetChanged();
                                    Utils.setListViewHeightBasedOnChildren(itemDetailsListView);
                                }

                                // A missing billing or shipping address leaves those text views as
                                // they were in the layout.
                                OrderDetailsResponse.BillingAddress billingAddress = saleOrderSummary.getBillingAddress();
                                if (billingAddress != null) {
                                    billingNameValue.setText(billingAddress.getName());
                                    billingAddressValue.setText(AddressUtils.prepareAddress(billingAddress));
                                    billingPhoneValue.setText(billingAddress.getPhone());
                                }

                                OrderDetailsResponse.ShippingAddress shippingAddress = saleOrderSummary.getShippingAddress();
                                if (shippingAddress != null) {
                                    shippingNameValue.setText(shippingAddress.getName());
                                    shippingAddressValue.setText(AddressUtils.prepareAddress(shippingAddress));
                                    shippingPhoneValue.setText(shippingAddress.getPhone());
                                }
                            }
                            else{
                                // With no sale order summary, the header labels are still filled
                                // and their values are blanked; both lists keep their placeholder
                                // rows.
                                method.setText("Method");
                                methodValue.setText("");
                                amount.setText("Amount");
                                amountValue.setText("");
                                status.setText("Status");
                                statusValue1.setText("");

                            }
                        }

                        // Runs after every success callback, whether or not the response could be
                        // used.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Object failureObj) {
                        // On failure only the dialog is dismissed; the screen keeps its
                        // placeholder content and shows no message.
                        progressDialog.dismiss();
                    }
                });
                break;
            case SKU_DETAILS:
                // Fills the SKU line-item list from the second response.
                alertsManager.getSKUDetails(orderNo, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object successObj, int code) {
                        if (successObj != null && successObj instanceof SkuDetailsResponse) {
                            SkuDetailsResponse skuDetailsResponse = (SkuDetailsResponse) successObj;
                            List<SkuDetailsResponse.LineItem> linteItem = skuDetailsResponse.getLineItems();
                            // A null or empty line-item list leaves the adapter unchanged, so an
                            // earlier list is not wiped.
                            if( linteItem!= null && linteItem.size() > 0  ) {
                                skuDetailsAdapter.clear();
                                // Scrolls back to the top while the SKU rows are replaced, so the
                                // view does not stay at an old scroll offset after the content
                                // above it changes height.
                                scrollView.smoothScrollTo(0,0);
                                skuDetailsAdapter.addAll(linteItem);
                                skuDetailsAdapter.notifyDataSetChanged();
                                Utils.setListViewHeightBasedOnChildren(skuDetailsListView);
                            }
                        }
                        // Dismisses the shared dialog whatever the response held, matching the
                        // order-details callback.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Object failureObj) {
                        // A failed SKU request leaves the list empty and only removes the dialog.
                        progressDialog.dismiss();
                    }
                });
                break;
        }
    }
}
