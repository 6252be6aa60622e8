/*
 * Shows one SKU's listing and product details for a single sales channel, with buttons to edit its
 * price or inventory. onCreate reads the SKU, channel and display settings from the Intent extras,
 * fills the header, shows the progress dialog and calls sendrequests. sendrequests uses mPosition
 * to pick one ListingsManager listing query. Every outcome of that query chains into
 * sendProductDetailsRequest, so the two network calls always run in sequence. setData fills
 * inventory, update time and prices from the listing row that matches both the SKU and the
 * channel. The product-details callbacks fill tax, category, weight and image, and dismiss the
 * progress dialog. Each edit button opens ProductUpdateActivity with the current values, and a
 * result code of 100 reloads everything.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.models.server.response.ItemTypeDTO;
import com.sydevel.uniware.domain.models.server.response.ListingResponse;
import com.sydevel.uniware.domain.models.server.response.ProductDetailsResponse;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.ImageUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ProductDetailActivity.class.getSimpleName();
    private TextView title;
    private TextView detail;
    private LinearLayout backarrow;
    /**
     * Read from an extra whose key is a string resource. It is matched against the SKU column of
     * each listing row, used for the product-details request and passed to the update screen.
     */
    private String skuCode;
    private String colorCode;
    private String shortName;
    private String sourceCode;
    /**
     * Holds only the channelId extra, and is sent as the channel argument of the first listing
     * query.
     */
    private ArrayList<String> mchannelIds;
    private TextView mSellingPrice;
    private TextView mMSP;
    private TextView mMRP;
    private TextView mCompetitivePrice;
    private TextView mTransferPrice;
    private TextView mUpdated;
    private TextView mInventoryCount;
    private TextView mWeight;
    private TextView mCategory;
    private TextView mTax;
    private LinearLayout fullIcon;
    private TextView fullIconTextView;
    private ImageView fullIconImageView;
    /**
     * Shown before each load and dismissed from the product-details or image callbacks, so it
     * stays up across both chained requests.
     */
    private TransparentProgressDialog progressDialog;
    private FrameLayout mPricingLayout;
    private FrameLayout mDetailsLayout;
    private ImageView mDetailImage;
    private ImageButton mEditInventory;
    private ImageButton mEditPrice;
    /**
     * Compared with column 19 of each listing row to pick the row for this channel, and forwarded
     * to the update screen.
     */
    private String channelCode;
    private String channelId;
    private String channelProductId;
    private int mPosition;
    private FrameLayout mImageLayout;
    /**
     * Starts as the "inventory" extra and is replaced in setData by the count actually displayed.
     * The inventory edit screen receives this value.
     */
    private String inventory;
    private int skuIndex;

    /**
     * Used only as an extra for the price edit screen; displayed prices use the base currency
     * symbol from systemConfigManager instead.
     */
    private String currency;
    @Inject
    public ListingsManager listingsManager;
    @Inject
    public SystemConfigManager systemConfigManager;
    /**
     * The Application cast to UniwareApplication, used only to report the screen name in onResume.
     */
    private UniwareApplication mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        mAnalytics = (UniwareApplication) getApplication();
        title = (TextView) findViewById(R.id.title);
        detail = (TextView) findViewById(R.id.description);
        backarrow = (LinearLayout) findViewById(R.id.backArrow);
        skuCode = getIntent().getStringExtra(getString(R.string.skucode));
        fullIcon = (LinearLayout) findViewById(R.id.fullIconId);
        fullIconImageView = (ImageView) findViewById(R.id.imageview);
        fullIconTextView = (TextView) findViewById(R.id.textview);
        mEditPrice = (ImageButton) findViewById(R.id.editprice);
        mEditPrice.setOnClickListener(this);

        mEditInventory = (ImageButton) findViewById(R.id.editdetails);
        mEditInventory.setOnClickListener(this);

        channelCode = getIntent().getStringExtra("channelCode");
        channelId = getIntent().getStringExtra("channelId");
        mchannelIds = new ArrayList<>();
        mchannelIds.add(channelId);
        channelProductId = getIntent().getStringExtra("channelProductID");
        inventory = getIntent().getStringExtra("inventory");

        mPosition = getIntent().getIntExtra("position", 0); // selects which listing request is sent
        skuIndex = getIntent().getIntExtra("skuindex", 3); // column index of the sku code in a listing row

        // Only position 4, the lite sync-enabled query, keeps the inventory edit button visible.
        // The price button is never hidden here.
        if (mPosition != 4)
            mEditInventory.setVisibility(View.GONE);
        mInventoryCount = (TextView) findViewById(R.id.inventoryCount);
        mUpdated = (TextView) findViewById(R.id.inventoryupdate);
        mMRP = (TextView) findViewById(R.id.mrpprice);
        mMSP = (TextView) findViewById(R.id.mspprice);
        mCompetitivePrice = (TextView) findViewById(R.id.competitiveprice);
        mTransferPrice = (TextView) findViewById(R.id.transferprice);
        mSellingPrice = (TextView) findViewById(R.id.sellingprice);
        mTax = (TextView) findViewById(R.id.tax);
        mCategory = (TextView) findViewById(R.id.category);
        mWeight = (TextView) findViewById(R.id.weight);
        mPricingLayout = (FrameLayout) findViewById(R.id.pricinglayout);
        mDetailsLayout = (FrameLayout) findViewById(R.id.detailslayout);
        mDetailImage = (ImageView) findViewById(R.id.image);
        // Shows the SKU from the Intent with a "#" prefix, or "NA" if the extra is missing.
        // setData may overwrite it with the row's value.
        setTextTitle(title, skuCode, "#");
        progressDialog = new TransparentProgressDialog(ProductDetailActivity.this);
        mImageLayout = (FrameLayout) findViewById(R.id.imageLayout);

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        colorCode = getIntent().getStringExtra("colorcode");
        shortName = getIntent().getStringExtra("shortname");
        sourceCode = getIntent().getStringExtra("sourcecode");
        detail.setText(getIntent().getStringExtra(getString(R.string.skuDescription)));
        currency = getIntent().getStringExtra("currency");
        // The icon is drawn from the Intent only when all three extras are present; otherwise it
        // waits for setData to draw it from row columns.
        if (sourceCode != null && colorCode != null && shortName != null) {
            ImageUtils.prepareFullIconView(true, this, sourceCode, colorCode, shortName, fullIcon, fullIconImageView, fullIconTextView);
        }
        progressDialog.show();
        // The first load asks for row 0 with no product identifier and passes the channel list
        // built above.
        sendrequests(0, mchannelIds, null, skuCode);
    }


    /**
     * Each case passes its arguments to a different ListingsManager query and uses the same
     * listener logic. A successful ListingResponse is handed to setData, and then, on success or
     * failure, product details are requested with the skuCode field rather than the parameter. An
     * mPosition outside 0 to 6 matches no case, and nothing is sent.
     */
    public void sendrequests(int rows, Object channelCode, Object productIdentifier, final String skuCode) {
        switch (mPosition) {
            case 0:
                listingsManager.getSyncEnabled(rows, channelCode, productIdentifier, skuCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int pageNumber) {
                        if (response != null && response instanceof ListingResponse) {
                            ListingResponse listingResponse = (ListingResponse) response;
                            // getSuccessful returns a boxed Boolean, so the null check prevents an
                            // unboxing exception before the value is tested.
                            if (listingResponse.getSuccessful() != null && listingResponse.getSuccessful()) {
                                List<ListingResponse.Row> rows = listingResponse.getRows();
                                setData(rows);
                            }
                        }
                        // This call sits outside the success checks, so product details load even
                        // when the listing response is null, of another type or unsuccessful.
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }

                    @Override
                    public void onFailure(Object errorMessage) {
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }
                });
                break;
            case 1:
                // Case 1 works like case 0 but calls getSyncDisabled.
                listingsManager.getSyncDisabled(rows, channelCode, productIdentifier, skuCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int pageNumber) {
                        if (response != null && response instanceof ListingResponse) {
                            ListingResponse listingResponse = (ListingResponse) response;
                            if (listingResponse.getSuccessful() != null && listingResponse.getSuccessful()) {
                                List<ListingResponse.Row> rows = listingResponse.getRows();
                                setData(rows);
                            }
                        }
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }

                    @Override
                    public void onFailure(Object errorMessage) {
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }
                });
                break;
            case 2:
                // Case 2 calls getLinked with the same handling.
                listingsManager.getLinked(rows, channelCode, productIdentifier, skuCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int pageNumber) {
                        if (response != null && response instanceof ListingResponse) {
                            ListingResponse listingResponse = (ListingResponse) response;
                            if (listingResponse.getSuccessful() != null && listingResponse.getSuccessful()) {
                                List<ListingResponse.Row> rows = listingResponse.getRows();
                                setData(rows);
                            }
                        }
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }

                    @Override
                    public void onFailure(Object errorMessage) {
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }
                });
                break;

            case 3:
                listingsManager.getUnlinked(rows, channelCode, productIdentifier, skuCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int pageNumber) {
                        if (response != null && response instanceof ListingResponse) {
                            ListingResponse listingResponse = (ListingResponse) response;
                            if (listingResponse.getSuccessful() != null && listingResponse.getSuccessful()) {
                                List<ListingResponse.Row> rows = listingResponse.getRows();
                                setData(rows);
                            }
                        }
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }

                    @Override
                    public void onFailure(Object errorMessage) {
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }
                });
                break;
            case 4:
                // Position 4 is the only position that also enables the inventory edit button in
                // onCreate, and one of two positions (with 0) whose prices are shown in setData.
                listingsManager.getLiteSyncEnabled(rows, channelCode, productIdentifier, skuCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int pageNumber) {
                        if (response != null && response instanceof ListingResponse) {
                            ListingResponse listingResponse = (ListingResponse) response;
                            if (listingResponse.getSuccessful() != null && listingResponse.getSuccessful()) {
                                List<ListingResponse.Row> rows = listingResponse.getRows();
                                setData(rows);
                            }
                        }
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }

                    @Override
                    public void onFailure(Object errorMessage) {
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }
                });
                break;
            case 5:
                listingsManager.getLiteSyncDisabled(rows, channelCode, productIdentifier, skuCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int pageNumber) {
                        if (response != null && response instanceof ListingResponse) {
                            ListingResponse listingResponse = (ListingResponse) response;
                            if (listingResponse.getSuccessful() != null && listingResponse.getSuccessful()) {
                                List<ListingResponse.Row> rows = listingResponse.getRows();
                                setData(rows);
                            }
                        }
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }

                    @Override
                    public void onFailure(Object errorMessage) {
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }
                });
                break;
            case 6:
                // Case 6 calls getAllListing and is the last case, so it needs no break.
                listingsManager.getAllListing(rows, channelCode, productIdentifier, skuCode, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int pageNumber) {
                        if (response != null && response instanceof ListingResponse) {
                            ListingResponse listingResponse = (ListingResponse) response;
                            if (listingResponse.getSuccessful() != null && listingResponse.getSuccessful()) {
                                List<ListingResponse.Row> rows = listingResponse.getRows();
                                setData(rows);
                            }
                        }
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }

                    @Override
                    public void onFailure(Object errorMessage) {
                        sendProductDetailsRequest(ProductDetailActivity.this.skuCode);
                    }
                });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not only on the first creation.
        mAnalytics.sendCurrentActivityName(this, ProductDetailActivity.class.getSimpleName());
    }

    /**
     * Scans every row, and a row is used only when its skuIndex column equals skuCode, column 21
     * is non-null and column 19 equals channelCode. For example, with skuIndex 3, a row with "ABC"
     * in column 3, a non-null column 21 and this channelCode in column 19 fills the views for
     * skuCode "ABC". If several rows match, each later row overwrites the views set by earlier
     * ones.
     */
    private void setData(List<ListingResponse.Row> rows) {

        for (ListingResponse.Row row : rows) {
            if (row != null && row.getValues().get(skuIndex) != null && row.getValues().get(21) != null &&
                    row.getValues().get(skuIndex).toString().equals(skuCode)) {
                if (row.getValues().get(19).toString().equals(channelCode)) {
                    setTextTitle(title, row.getValues().get(skuIndex), "#");
                    setTextTitle(detail, row.getValues().get(5), "");

                    // The icon is redrawn from columns 20, 21 and 22 when all three are set. Column 18 only feeds the first flag.
                    if (row.getValues().get(22) != null && row.getValues().get(20) != null && row.getValues().get(21) != null) {
                        // Column 22 is already known to be non-null here, so the first flag
                        // reduces to whether column 18 is non-null.
                        ImageUtils.prepareFullIconView(row.getValues().get(18) != null && row.getValues().get(22) != null, this, row.getValues().get(22).toString(), row.getValues().get(20).toString(), row.getValues().get(21).toString(), fullIcon, fullIconImageView, fullIconTextView);
                    }

                    mDetailsLayout.setVisibility(View.VISIBLE);
                    // The count is first reset to the current inventory value and then replaced by
                    // column 27 when present. Reading it back means inventory always equals what
                    // is displayed. For example, an extra of "5" and a column 27 of "8" leave
                    // inventory as "8".
                    mInventoryCount.setText(inventory);
                    if (row.getValues().get(27) != null)
                        setTextTitle(mInventoryCount, row.getValues().get(27), "");
                    inventory = mInventoryCount.getText().toString();

                    if (row.getValues().get(17) != null) {
                        // Column 17 is parsed as a timestamp with milliseconds and reformatted as
                        // day, short month name, hour and minute.
                        setTextTitle(mUpdated, DateUtils.parseDateWithMilliSeconds(row.getValues().get(17).toString(), "dd MMM HH:mm"), "");
                    }

                    // Pricing appears only for positions 0 and 4, and only when the selling price
                    // in column 29 exists. Columns 30 to 33 may each still show "NA" through
                    // setTextTitle.
                    if (row.getValues().get(29) != null && (mPosition == 4 || mPosition == 0)) {
                        mPricingLayout.setVisibility(View.VISIBLE);
                        // Each price gets the base currency symbol as a prefix. For example, a
                        // symbol "$" and a value "250" display as "$250".
                        setTextTitle(mSellingPrice, row.getValues().get(29), systemConfigManager.getBaseCurrencySymbol());
                        setTextTitle(mTransferPrice, row.getValues().get(30), systemConfigManager.getBaseCurrencySymbol());
                        setTextTitle(mCompetitivePrice, row.getValues().get(31), systemConfigManager.getBaseCurrencySymbol());
                        setTextTitle(mMRP, row.getValues().get(32), systemConfigManager.getBaseCurrencySymbol());
                        setTextTitle(mMSP, row.getValues().get(33), systemConfigManager.getBaseCurrencySymbol());

                    }
                }
            }
        }
    }


    /**
     * Used for titles, descriptions and prices alike. It writes the prefix followed by the data,
     * so ("ABC", "#") shows "#ABC", and a null value shows "NA" with no prefix.
     */
    private void setTextTitle(TextView textView, String data, String currencySymbol) {
        if (data != null) {
            textView.setText(currencySymbol + data);
        } else {
            textView.setText("NA");
        }
    }

    /**
     * This is the last step of the load chain. The dialog is dismissed on every path except an
     * exception, and decideImageVisibility may dismiss it again, which has no further effect.
     */
    private void sendProductDetailsRequest(String skuCode) {
        listingsManager.sendProductDetailsRequest(skuCode, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int pageNumber) {
                if (response != null && response instanceof ProductDetailsResponse) {
                    ProductDetailsResponse productDetailsResponse = (ProductDetailsResponse) response;
                    ItemTypeDTO itemTypeDTO = productDetailsResponse.getItemTypeDTO();
                    if (itemTypeDTO != null) {
                        decideImageVisibility(itemTypeDTO.getImageUrl());
                        setProductData(itemTypeDTO);
                    } else {
                        // Only the image view is hidden; mImageLayout keeps whatever visibility it
                        // already had.
                        mDetailImage.setVisibility(View.GONE);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Object errorMessage) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Tax and category are set as returned. A null weight shows an empty string rather than "NA",
     * and a non-null weight is converted with String.valueOf.
     */
    private void setProductData(ItemTypeDTO itemTypeDTO) {
        mDetailsLayout.setVisibility(View.VISIBLE);
        mTax.setText(itemTypeDTO.getTaxTypeCode());
        mCategory.setText(itemTypeDTO.getCategoryCode());
        if (itemTypeDTO.getWeight() != null) {
            mWeight.setText(String.valueOf(itemTypeDTO.getWeight()));
        } else {
            mWeight.setText("");
        }
    }

    /**
     * A null URL dismisses the dialog and skips loading. Otherwise the URL is fetched through the
     * application's shared Volley ImageLoader.
     */
    private void decideImageVisibility(Object imageUrlObject) {
        if (imageUrlObject == null) {
            progressDialog.dismiss();
            return;
        }
        UniwareApplication.getInstance().getImageLoader().get(imageUrlObject.toString(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(final ImageLoader.ImageContainer imageContainer, boolean b) {
                // Volley may call onResponse first with a null bitmap before the image arrives, so
                // the layout is shown and the dialog dismissed only once a bitmap exists.
                if (imageContainer.getBitmap() != null) {
                    mImageLayout.setVisibility(View.VISIBLE);
                    mDetailImage.setImageBitmap(imageContainer.getBitmap());
                    progressDialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning result 100 triggers a reload. This reload passes null as the
        // channel argument instead of mchannelIds.
        if (resultCode == 100) {
            progressDialog.show();
            sendrequests(0, null, null, skuCode);
        }
    }

    /**
     * Both buttons open ProductUpdateActivity. The "requestCode" string extra picks the edit mode,
     * and the startActivityForResult code matches it: 1 for inventory, 0 for price.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.editdetails:
                intent = new Intent(this, ProductUpdateActivity.class);
                intent.putExtra("channelProductId", channelProductId);
                // Sends the count last shown on screen, which setData keeps in sync.
                intent.putExtra("inventory", inventory);
                intent.putExtra("channelCode", channelCode);
                intent.putExtra("requestCode", "1"); // 0 for edit only price, 1 for edit only inventory count
                intent.putExtra("skucode", skuCode);
                startActivityForResult(intent, 1);
                break;

            case R.id.editprice:
                intent = new Intent(this, ProductUpdateActivity.class);
                // Sends the displayed CharSequence texts, so each value carries the currency
                // prefix or reads "NA" when no price was available.
                intent.putExtra("mMRP", mMRP.getText());
                intent.putExtra("mSellingPrice", mSellingPrice.getText());
                intent.putExtra("mMSP", mMSP.getText());
                intent.putExtra("mCompetitivePrice", mCompetitivePrice.getText());
                intent.putExtra("mTransferPrice", mTransferPrice.getText());
                intent.putExtra("skucode", skuCode);
                intent.putExtra("requestCode", "0"); // 0 for edit only price, 1 for edit only inventory count
                intent.putExtra("channelCode", channelCode);
                intent.putExtra("channelProductId", channelProductId);
                intent.putExtra("currency", currency);
                startActivityForResult(intent, 0);
                break;
        }
    }


}
