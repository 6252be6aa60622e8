/*
 * Shows the stock breakdown for one SKU. onCreate fills the header from Intent extras, then
 * sendRequest asks InventoryManager for the SKU's stock rows. Its callback rebuilds the list
 * through onPrepareData, which merges rows into one entry per column 2 value and passes an image
 * URL to decideImageVisibility; that method either loads the picture or hides the image area. A
 * progress dialog shown in onCreate is dismissed on each callback path. When a result with the
 * expected codes comes back to this activity, the rows are fetched again and updateHeader
 * refreshes the counters from an in-stock or out-of-stock listing chosen by the header title.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.models.server.response.InventoryResponse;
import com.sydevel.uniware.domain.models.server.response.StockDetailsListObject;
import com.sydevel.uniware.domain.models.server.response.StockDetailsResponse;
import com.sydevel.uniware.presenter.adapters.StockDetailsAdapter;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Get the stocks of the particular Sku
 * 
 */
public class StockDetailsActivity extends BaseActivity {

    private static final String TAG = "StockDetailsActivity";
  
    private TextView           mGood, mBlocked;
    private TransparentProgressDialog progressDialog;
    private LinearLayout mBackPressd;
    private TextView mGoodTitle;
    private TextView mTitle;
    private TextView mDescription;
    private TextView mQCRejected;
    private ScrollView mScrollView;
    private ListView mListView;
    private StockDetailsAdapter mAdapter;
    private ImageView mImage;
    private RelativeLayout mImageLayout;
    private MontserratRegularTextView mBlankScreen;
    /**
     * Merges rows by their column 2 value across inventory types, and its insertion order fixes
     * the list order. It is cleared before each rebuild in sendRequest's success callback, so a
     * reload starts from scratch.
     */
    private LinkedHashMap<String, StockDetailsListObject> mRowHashMap = new LinkedHashMap<String, StockDetailsListObject>();

    UniwareApplication mAnalytics;
    
    @Inject public InventoryManager inventoryManager;
    /**
     * SKU code from the "Heading" extra; it is used as the request key, as the value rows are
     * matched against, and in the title.
     */
    public String skuCode;
    /**
     * Read from the "SorterType" extra (0 if absent) and only passed through to the in-stock and
     * out-of-stock queries in updateHeader.
     */
    private int sorterType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_details);
        // Injection must happen before sendRequest at the end of onCreate, which calls
        // inventoryManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        mAnalytics = (UniwareApplication) getApplication();
        mListView = (ListView) findViewById(R.id.stocklist);
        mTitle = (TextView) findViewById(R.id.title);
        mDescription = (TextView) findViewById(R.id.description);
        mQCRejected = (TextView) findViewById(R.id.qcrejectedcount);
        mGood = (TextView) findViewById(R.id.goodcount);
        mGoodTitle = (TextView) findViewById(R.id.good);
        mBlocked = (TextView) findViewById(R.id.blockedcount);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mImage = (ImageView) findViewById(R.id.image);
        mImageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        mBlankScreen = (MontserratRegularTextView) findViewById(R.id.blankScreen);
        
        Intent intent = getIntent();
        skuCode = intent.getStringExtra("Heading");
        sorterType = intent.getIntExtra("SorterType", 0);
        // For example, a skuCode of AB12 is shown as #AB12.
        mTitle.setText("#" + skuCode);

        String descrip = intent.getStringExtra("Description").trim();
        mDescription.setText(descrip);
        String qc = intent.getStringExtra("QC Rejected");
        mQCRejected.setText(qc);
        String good = intent.getStringExtra("Good");
        mGood.setText(good);
        String Title = intent.getStringExtra("stock");
        mGoodTitle.setText(Title);
        String blocked = intent.getStringExtra("Blocked");
        mBlocked.setText(blocked);

        mBackPressd = (LinearLayout) findViewById(R.id.backArrow);
        mBackPressd.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter starts empty and is attached before the request, so the success callback
        // only has to clear and refill it.
        mAdapter = new StockDetailsAdapter(this, new ArrayList<StockDetailsListObject>(), StockDetailsActivity.this, skuCode);
        mListView.setAdapter(mAdapter);

        progressDialog = new TransparentProgressDialog(this);
        // Stays visible until one of the callback paths below dismisses it.
        progressDialog.show();
        sendRequest(skuCode);
    }

    /**
     * Passes 0 and null with the SKU code. Both listener methods dismiss the dialog, so it never
     * stays up after a reply.
     */
    private void sendRequest(final String skuCode) {
        inventoryManager.getSKUStockDetails(0, null, skuCode, new HandheldResponseListener() {
            
            @Override
            public void onSuccess(Object anObject, int httpStatusCode) {
                // A null or wrongly typed result leaves the list and header as they were.
                if (anObject==null || !(anObject instanceof StockDetailsResponse)) {
                    progressDialog.dismiss();
                    return;
                }
                StockDetailsResponse stockDetailsData = (StockDetailsResponse)anObject;
                // getSuccessful returns a Boolean, so it is null-checked before unboxing. A false
                // or null flag also leaves the screen unchanged.
                if (stockDetailsData!=null && stockDetailsData.getSuccessful()!=null && stockDetailsData.getSuccessful()) {
                    List<StockDetailsResponse.Row> rowObject = stockDetailsData.getRows();  
                    // Both the adapter and mRowHashMap must be cleared before onPrepareData;
                    // otherwise entries from an earlier load would be merged into the new ones.
                    mAdapter.clear();
                    mRowHashMap.clear();
                    mScrollView.smoothScrollTo(0, 0);
                    mAdapter.addAll(onPrepareData(rowObject));
                    mAdapter.notifyDataSetChanged();
                    mListView.setDivider(null);
                    mListView.setDividerHeight(1);
                    // Runs after the rows are added, so the list height is measured from the new
                    // contents.
                    Utils.setListViewHeightBasedOnChildren(mListView);
                    // With no matching rows the blank message replaces the list. INVISIBLE keeps
                    // the list's space in the layout.
                    if(mAdapter.getCount()==0){
                        mBlankScreen.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.INVISIBLE);
                    } else {
                        mBlankScreen.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                    
                    // The counters come from the first row whose column 2 equals the SKU code:
                    // column 6 goes to blocked, 4 to good and 5 to QC rejected. This is a
                    // different column from the column 0 filter in onPrepareData. If no row
                    // matches, the values from the Intent stay.
                    for (StockDetailsResponse.Row row : rowObject) {
                        if (skuCode.equals(row.getValues().get(2).toString())) {

                            mBlocked.setText(row.getValues().get(6).toString());
                            mGood.setText(row.getValues().get(4).toString());
                            mQCRejected.setText(row.getValues().get(5).toString());
                            break;

                        }
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Object anObject) {
                // On failure only the image area is hidden. The list and the header keep their
                // current contents.
                removeImageLayout();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Keeps only rows whose column 0 equals the SKU code and folds them into mRowHashMap by column
     * 2. Column 3 picks which group of setters receives columns 4 to 7. For example, a
     * GOOD_INVENTORY row and a BAD_INVENTORY row sharing column 2 "R1" become one entry titled R1
     * that holds both groups. Any other type still creates or keeps the entry but sets no counts.
     * Returns the entries in first-seen order, or an empty list for null or empty input.
     */
    private ArrayList<StockDetailsListObject> onPrepareData(List<StockDetailsResponse.Row> rowObject) {
        ArrayList<StockDetailsListObject> stockDetailsdata = new ArrayList<StockDetailsListObject>();
        String imageUrl = null;
        if (rowObject != null && rowObject.size() > 0) {
            for (StockDetailsResponse.Row row : rowObject) {
                List<String> values = row.getValues();
                if (skuCode.equals(row.getValues().get(0).toString())) {
                    StockDetailsListObject stockDetailsListObject = mRowHashMap.get(values.get(2));
                    if (stockDetailsListObject == null) {
                        stockDetailsListObject = new StockDetailsListObject();
                    }
                    // Each matching row with a non-null column 12 replaces the URL, so the last
                    // such row wins.
                    if (values.get(12) != null) {
                        imageUrl = values.get(12).toString();
                    }
                    String type = (String) values.get(3);
                    switch (type){
                        case "GOOD_INVENTORY":
                            stockDetailsListObject.setGoodTotal(values.get(4));
                            stockDetailsListObject.setGoodAvailable(values.get(5));
                            stockDetailsListObject.setGoodBlocked(values.get(6));
                            stockDetailsListObject.setGoodNotFound(values.get(7));
                            break;
                        case "BAD_INVENTORY":
                            stockDetailsListObject.setBadTotal(values.get(4));
                            stockDetailsListObject.setBadAvailable(values.get(5));
                            stockDetailsListObject.setBadBlocked(values.get(6));
                            stockDetailsListObject.setBadNotFound(values.get(7));
                            break;
                        case "QC_REJECTED":
                            stockDetailsListObject.setQCRejectedTotal(values.get(4));
                            stockDetailsListObject.setQCRejectedAvailable(values.get(5));
                            stockDetailsListObject.setQCRejectedBlocked(values.get(6));
                            stockDetailsListObject.setQCRejectedNotFound(values.get(7));
                            break;
                    }
                    stockDetailsListObject.setTitle(values.get(2));
                    mRowHashMap.put(stockDetailsListObject.getTitle(), stockDetailsListObject);
                }
            }
            for (StockDetailsListObject listObject: mRowHashMap.values()) {
                stockDetailsdata.add(listObject);
            }
        }
        // Runs even when no rows match; the URL is then null and the image area is hidden.
        decideImageVisibility(imageUrl);
        return stockDetailsdata;
    }

    /**
     * A null URL hides the image area at once. Otherwise Volley's ImageLoader fetches the image,
     * and a load error hides the area the same way.
     */
    private void decideImageVisibility(String imageUrl) {
        if (imageUrl == null) {
            removeImageLayout();
            progressDialog.dismiss();
        } else {
            ImageLoader loader = UniwareApplication.getInstance().getImageLoader();
            loader.get(imageUrl.toString(), new ImageLoader.ImageListener() {
                
                @Override
                public void onErrorResponse(VolleyError error) {
                    removeImageLayout();
                    progressDialog.dismiss();
                }
                
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley's ImageLoader can call onResponse first without a bitmap while the
                    // request is in flight, and again once the bitmap arrives. Only a call that
                    // carries a bitmap sets the image.
                    if(response.getBitmap()!=null){
                        mImage.setImageBitmap(response.getBitmap());
                        progressDialog.dismiss();
                    }
                    
                }
            });

        }

    }
    private void removeImageLayout() {
        mImageLayout.setVisibility(View.GONE);
        // These params apply only if the list's parent is a FrameLayout. The list keeps the
        // height of all its rows and gets a 1 px top margin once the image area is gone.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mListView.getLayoutParams();
        layoutParams.setMargins(0, 1, 0, 0);
        mListView.setLayoutParams(layoutParams);
    }
    

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's simple class name to the application on every resume, including
        // returns from other screens.
        mAnalytics.sendCurrentActivityName(this, StockDetailsActivity.class.getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode"+requestCode+"resultCode"+resultCode+"intent"+data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 with requestCode 0 triggers a reload; any other result is just
        // passed to the superclass.
        if (resultCode == 100 && requestCode == 0) {
            sendRequest(skuCode);
            updateHeader();
        }
    }

    /**
     * Chooses the query from the header title text that was set from the "stock" extra. "Out
     * Stock" uses getOutStockInventory, "In Stock" uses getInStockInventory, and any other text
     * does nothing. Both callbacks copy columns 6, 4 and 5 of the first row whose column 2 equals
     * the SKU code into the blocked, good and QC rejected counters.
     */
    private void updateHeader() {
        String type ; 
         type = mGoodTitle.getText().toString();
         if (type.equals( "Out Stock")) {
             inventoryManager.getOutStockInventory(0, skuCode, sorterType, new HandheldResponseListener() {
                 
                 @Override
                 public void onSuccess(Object anObject, int httpStatusCode) {
                     if (anObject==null || !(anObject instanceof InventoryResponse)) {
                         progressDialog.dismiss();
                         return;
                     }
                     InventoryResponse stockDetailsData = (InventoryResponse)anObject;
                     // getSuccessful is null-checked before unboxing, as in sendRequest.
                     if (stockDetailsData!=null && stockDetailsData.getSuccessful()!=null && stockDetailsData.getSuccessful()) {
                         for (InventoryResponse.Row row : stockDetailsData.getRows()) {
                             if (skuCode.equals(row.getValues().get(2).toString())) {

                                 mBlocked.setText(row.getValues().get(6).toString());
                                 mGood.setText(row.getValues().get(4).toString());
                                 mQCRejected.setText(row.getValues().get(5).toString());
                                 break;

                             }
                         }
                     }
                     progressDialog.dismiss();
                 }

                 @Override
                 public void onFailure(Object anObject) {
                     progressDialog.dismiss();
                 }
             });
         }else if(type.equals( "In Stock")){
             // Same handling as the out-of-stock branch, against the in-stock listing.
             inventoryManager.getInStockInventory(0, skuCode, sorterType, new HandheldResponseListener() {
                 
                 @Override
                 public void onSuccess(Object anObject, int httpStatusCode) {
                     if (anObject==null || !(anObject instanceof InventoryResponse)) {
                         progressDialog.dismiss();
                         return;
                     }
                     InventoryResponse stockDetailsData = (InventoryResponse)anObject;
                     if (stockDetailsData!=null && stockDetailsData.getSuccessful()!=null && stockDetailsData.getSuccessful()) {
                         for (InventoryResponse.Row row : stockDetailsData.getRows()) {
                             if (skuCode.equals(row.getValues().get(2).toString())) {

                                 mBlocked.setText(row.getValues().get(6).toString());
                                 mGood.setText(row.getValues().get(4).toString());
                                 mQCRejected.setText(row.getValues().get(5).toString());
                                 break;

                             }
                         }
                     }
                     progressDialog.dismiss();
                 }

                 @Override
                 public void onFailure(Object anObject) {
                     progressDialog.dismiss();
                 }
             });
         }
    
    }

}
