/*
 * Lets the user add a quantity of a SKU to a shelf under one of three inventory types. onCreate
 * sets up the toolbar, the type spinner, a watcher on the SKU field and the add button. Once the
 * SKU field holds three or more characters, lookupSkus fetches item types and replaces the field's
 * suggestions with their SKU codes. onAddClicked checks that the three text fields are not empty,
 * shows the shared progress dialog and sends an adjustment of type ADD. A successful
 * ValidateResponse returns RESULT_OK and finishes; any other reply or a failure keeps the screen
 * open and shows a toast.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.models.server.response.ItemSkuListObjectResponse;
import com.sydevel.uniware.domain.models.server.response.ItemSkuListResponse;
import com.sydevel.uniware.domain.models.server.response.ValidateResponse;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adds stock of a SKU to a shelf. The SKU field suggests codes from the item type lookup; the
 * addition is sent as an inventory adjustment of type ADD.
 */
public class AddInventoryActivity extends BaseActivity {

    /**
     * Fewest characters needed before a lookup is sent. With 3, typing "A" and then "AB" sends
     * nothing, "ABC" sends a lookup, and each later character that keeps the length at 3 or more
     * sends another.
     */
    private static final int MIN_LOOKUP_LENGTH = 3;
    /**
     * Set by AddInventoryActivity_MembersInjector through the inject call in onCreate, and used by
     * both lookupSkus and onAddClicked.
     */
    @Inject
    public InventoryManager inventoryManager;
    private String TAG = AddInventoryActivity.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private AutoCompleteTextView skuCode;
    private EditText shelfCode;
    private EditText quantity;
    private Spinner inventoryType;
    private TransparentProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any listener is attached, so inventoryManager is set before the
        // first callback that uses it can fire.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_add_inventory);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title_Main)).setText("Add Inventory");
        progressDialog = new TransparentProgressDialog(this);

        skuCode = (AutoCompleteTextView) findViewById(R.id.skucode_edittext);
        shelfCode = (EditText) findViewById(R.id.shelf_edittext);
        quantity = (EditText) findViewById(R.id.quantity_edittext);
        inventoryType = (Spinner) findViewById(R.id.inventory_type);
        // These strings go unchanged to adjustInventory as the selected type. The spinner starts
        // on the first entry, so GOOD_INVENTORY is sent if the user never changes it.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"GOOD_INVENTORY", "BAD_INVENTORY", "QC_REJECTED"});
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inventoryType.setAdapter(typeAdapter);

        skuCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Picking a suggestion also changes the text; that needs no new lookup.
                if (!skuCode.isPerformingCompletion() && s.length() >= MIN_LOOKUP_LENGTH) {
                    lookupSkus(s.toString());
                }
            }
        });

        ((Button) findViewById(R.id.add_inventory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClicked();
            }
        });
    }

    private void lookupSkus(String keyword) {
        inventoryManager.getItemTypes(keyword, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestId) {
                // The response is cast to ItemSkuListObjectResponse. A null list falls through to
                // an empty code list, so the suggestions from the previous lookup are cleared.
                List<ItemSkuListResponse> itemTypes = ((ItemSkuListObjectResponse) response).getItemTypeLookupDTOList();
                ArrayList<String> codes = new ArrayList<>();
                if (itemTypes != null) {
                    for (ItemSkuListResponse itemType : itemTypes) {
                        codes.add(itemType.getSkuCode());
                    }
                }
                // Each reply installs a new adapter, so the suggestions always come from the
                // latest reply that arrived, not from all lookups.
                skuCode.setAdapter(new ArrayAdapter<>(AddInventoryActivity.this, R.layout.select_autocompletebox_item, codes));
                // The dropdown opens only if the field still has focus and at least one code came
                // back. A reply that arrives after the user moved to another field does not open
                // the list over it.
                if (skuCode.hasFocus() && !codes.isEmpty()) {
                    skuCode.showDropDown();
                }
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("getItemTypes failure {}", error);
            }
        });
    }

    private void onAddClicked() {
        // Values are trimmed, so input made only of spaces counts as empty. The quantity is
        // checked only for being empty and is passed on as text.
        String sku = skuCode.getText().toString().trim();
        String shelf = shelfCode.getText().toString().trim();
        String count = quantity.getText().toString().trim();
        // Checks run in the order SKU, shelf, quantity. The first empty field shows its toast and
        // stops the method, so no request is sent.
        if (sku.isEmpty()) {
            Toast.makeText(getApplicationContext(), "SKU can't be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shelf.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Shelf can't be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (count.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Quantity can't be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        // Passes the spinner's selected type, the quantity string, the SKU and the shelf, with ADD
        // as the adjustment type.
        inventoryManager.adjustInventory((String) inventoryType.getSelectedItem(), count, sku, shelf, "ADD", "", null, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                progressDialog.hide();
                // Both conditions must hold. Another response type, or a getSuccessful value of
                // false or null, takes the "not added" branch; Boolean.TRUE.equals treats null as
                // false.
                if (data instanceof ValidateResponse && Boolean.TRUE.equals(((ValidateResponse) data).getSuccessful())) {
                    Toast.makeText(getApplicationContext(), "Inventory added", Toast.LENGTH_SHORT).show();
                    // The result is set before finish so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Inventory not added", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("adjustInventory failure {}", error);
                progressDialog.hide();
                Toast.makeText(getApplicationContext(), "Inventory not added", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // hide only makes the dialog invisible. dismiss here releases it when the activity stops,
        // including while a request is still pending.
        progressDialog.dismiss();
    }
}
