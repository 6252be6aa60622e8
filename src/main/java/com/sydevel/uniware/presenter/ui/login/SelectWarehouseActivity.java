/*
 * Reads the current facility's display name from the "selected_warehouse" extra. It shows a
 * progress dialog and loads the user's facilities through FacilityManager into a
 * SelectWarehouseAdapter that is also given that name. Tapping a row compares the row's display
 * name with the current one: the same facility just finishes, while another calls changeFacility
 * and, on success, returns RESULT_FACILITY_CHANGED. If loading or changing fails, the error is
 * logged and the dialog hidden, and the screen stays as it was.
 */
package com.sydevel.uniware.presenter.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.models.server.response.WarehouseResponse;
import com.sydevel.uniware.presenter.adapters.SelectWarehouseAdapter;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lists the user's facilities with the current one ("selected_warehouse") highlighted. Choosing
 * another one switches to it and returns result 100.
 */
public class SelectWarehouseActivity extends Activity {

    /**
     * The result code the caller gets only after a successful changeFacility. Picking the current
     * facility or pressing back sets no result.
     */
    public static final int RESULT_FACILITY_CHANGED = 100;

    @Inject
    public FacilityManager facilityManager;

    @Inject
    public AnalyticsManager analyticsManager;

    private static final String TAG = "SelectWarehouseActivity";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private TransparentProgressDialog progressDialog;
    private SelectWarehouseAdapter selectWarehouseAdapter;
    private String selectedWarehouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_select_warehouse);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title_Main)).setText("Select Facility");

        // If the extra is missing, selectedWarehouse stays null. No row then counts as the current
        // one, so every tap calls changeFacility.
        CharSequence selected = getIntent().getCharSequenceExtra("selected_warehouse");
        selectedWarehouse = selected == null ? null : selected.toString();
        progressDialog = new TransparentProgressDialog(this);

        final ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after onSuccess has set selectWarehouseAdapter, so the adapter
                // is in place whenever a row can be tapped.
                onFacilitySelected(selectWarehouseAdapter.getItem(position));
            }
        });

        progressDialog.show();
        facilityManager.getFacilities(new HandheldResponseListener<List<WarehouseResponse.FacilityDTOList>>() {
            @Override
            public void onSuccess(List<WarehouseResponse.FacilityDTOList> facilities, int status) {
                progressDialog.hide();
                // The adapter is given its own copy of the list returned by the manager.
                selectWarehouseAdapter = new SelectWarehouseAdapter(SelectWarehouseActivity.this,
                        new ArrayList<>(facilities), selectedWarehouse);
                listView.setAdapter(selectWarehouseAdapter);
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("getFacilities failure {}", error);
                progressDialog.hide();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(this, TAG);
    }

    private void onFacilitySelected(WarehouseResponse.FacilityDTOList facility) {
        // The facility already in use needs no switch.
        if (facility.getDisplayName().equals(selectedWarehouse)) {
            finish();
            return;
        }
        progressDialog.show();
        // Passes the chosen row's code, display name and type to the manager.
        facilityManager.changeFacility(facility.getCode(), facility.getDisplayName(), facility.getType(), new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int status) {
                progressDialog.dismiss();
                // The result is set before finish so the caller receives RESULT_FACILITY_CHANGED.
                setResult(RESULT_FACILITY_CHANGED);
                finish();
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("changeFacility failure {}", error);
                // On failure the screen stays open, so the user can try again or pick another
                // facility.
                progressDialog.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may only have been hidden by hide; dismiss releases it together with the
        // activity.
        progressDialog.dismiss();
    }
}
