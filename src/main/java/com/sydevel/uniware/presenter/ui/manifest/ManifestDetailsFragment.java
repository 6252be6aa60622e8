/*
 * Shows one shipping manifest and lets the user scan packages into it, remove them, close it, add
 * a signature and print it. Each onResume rebuilds the response listeners and fetches the manifest
 * details. Every later change (add, remove, close) ends by fetching the details again, and that
 * response is what updates the labels, the list and the status field. The status field then
 * decides which controls show: the scan bar, the close and signature buttons, the print menu item
 * and tap-to-remove. A shared loader on the activity is shown before each request and dismissed in
 * the callbacks; while it is visible, back navigation is ignored.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.models.server.response.AddShippingPackageResponse;
import com.sydevel.uniware.domain.models.server.response.ManifestItemsDetailResponse;
import com.sydevel.uniware.domain.models.server.response.RemoveShippingPackageResponse;
import com.sydevel.uniware.presenter.adapters.manifest.ManifestItemDetailsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.PermissionCallback;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestDetailsFragment extends ManifestFragmentController implements IBackPressListener, View.OnClickListener, PermissionCallback, AdapterView.OnItemClickListener {
    private String TAG = ManifestDetailsFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Inject
    public ManifestManager manifestManager;

    @Inject
    public AnalyticsManager analyticsManager;

    @Inject
    public PermissionManager permissionManager;

    private ManifestActivity manifestActivity;
    private HandheldResponseListener manifestItemsDetailResponseListener;
    private HandheldResponseListener addShippingPackagetoManifestResponseListener;
    private EditText manifestCodeEditText;
    private TextView itemQuantityTextView;
    private TextView shippingProviderTextView;
    private TextView channelTextView;
    private Button closeManifest;
    private ImageButton addManifestImageButton;
    private Button addSignature;
    private ManifestItemDetailsAdapter manifestItemDetailsAdapter;
    private ImageView submitButtonImageView;
    private Toolbar toolbar;
    private RelativeLayout scannedTextContainer;
    private TextView scannerLine;
    /**
     * Manifest state as a string; it starts as "CREATED" and is overwritten by each details
     * response, so controls behave as for an open manifest until the first reply arrives.
     */
    private String status;
    /**
     * Created in onCreateView on the UI thread, so the delayed submit runnable runs on the UI
     * thread and may touch views.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;
    /**
     * Kept and reused across removals; each call to removeShippingPackage sets the title, message
     * and both buttons again, so no stale package code stays in the dialog.
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * Holds the last dialog shown, so a second tap cannot stack a second confirmation on top of an
     * open one.
     */
    private AlertDialog alertDialog;

    /**
     * Request code matched in onRequestPermissionsResult and onPermissionGranted; a grant with
     * this code resumes the print.
     */
    public static final int WRITE_EXTERNAL_STORAGE = 1;

    public static ManifestDetailsFragment newInstance() {
        ManifestDetailsFragment manifestDetailsFragment = new ManifestDetailsFragment();
        return manifestDetailsFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        manifestActivity = (ManifestActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Injection has to run before onResume, which uses all three managers.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        View view = inflater.inflate(R.layout.manifest_details_fragment, container, false);
        // Without this call, onCreateOptionsMenu is never called and the print item never appears.
        setHasOptionsMenu(true);
        manifestActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        handler = new Handler();
        // Resets the state for a new view, so the print item starts hidden and list taps act as
        // removals until the server says otherwise.
        status = "CREATED";
        itemQuantityTextView = (TextView) view.findViewById(R.id.shipments_value);
        shippingProviderTextView = (TextView) view.findViewById(R.id.shipping_provider_value);
        channelTextView = (TextView) view.findViewById(R.id.channels_value);
        closeManifest = (Button) view.findViewById(R.id.closemenifest);
        addSignature = (Button) view.findViewById(R.id.addsignature);
        manifestCodeEditText = (EditText) view.findViewById(R.id.manifest_item_code);
        manifestCodeEditText.setCursorVisible(true);
        scannedTextContainer = (RelativeLayout) view.findViewById(R.id.edittext);
        scannerLine = (TextView) view.findViewById(R.id.line);
        TextView shippingProviderLabelTextView = (TextView) view.findViewById(R.id.shipping_provider_text);
        ListView itemListView = (ListView) view.findViewById(R.id.item_list);
        submitButtonImageView = (ImageView) view.findViewById(R.id.submitButton);
        // Stays disabled until the text watcher sees input, and onSubmitButtonClick returns early
        // while it is disabled.
        submitButtonImageView.setEnabled(false);
        submitButtonImageView.setOnClickListener(this);
        addManifestImageButton = (ImageButton) view.findViewById(R.id.addbutton);
        addManifestImageButton.setOnClickListener(this);
        closeManifest.setOnClickListener(this);
        addSignature.setOnClickListener(this);
        closeManifest.setEnabled(false);
        // Submits when a scanner or keyboard sends Enter; a JSONException from building the
        // request is only printed, so nothing is sent and no message is shown.
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    onSubmitButtonClick();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        manifestItemDetailsAdapter = new ManifestItemDetailsAdapter(manifestActivity, new ArrayList<>());
        itemListView.setAdapter(manifestItemDetailsAdapter);
        itemListView.setDivider(null);
        itemListView.setOnItemClickListener(this);

        manifestCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles the enabled flag and the arrow icon together, so the icon always shows
                // whether a submit would go through.
                if (s.toString() != null && s.toString().length() > 0) {
                    submitButtonImageView.setEnabled(true);
                    submitButtonImageView.setImageResource(R.drawable.ic_arrow_white);

                } else {
                    submitButtonImageView.setEnabled(false);
                    submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                }
            }
        });

        manifestCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Each Enter release cancels any pending submit and schedules a new one 300 ms
                // later, so a burst of Enter events, e.g. two within 100 ms, leads to a single
                // submit. Returning false lets the EditText handle the key as usual.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }
        });
        return view;


    }

    @Override
    public void onFragmentBackPressed() {
        // The loader view is visible while a request is in flight, so back is ignored until it is
        // hidden again.
        if (manifestActivity.findViewById(R.id.loader).getVisibility() == View.GONE) {
            manifestActivity.setFragment(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsManager.setCurrentScreen(getActivity(), "ManifestDetailsFragment");
        manifestActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Presumably hides the soft keyboard, so it does not cover the list when the screen
        // returns.
        Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
        toolbar = (Toolbar) manifestActivity.findViewById(R.id.toolbar);
        manifestActivity.setToolbar(manifestManager.getManifestCode(), manifestActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        // Stores which screen is current in shared preferences under the current_fragment key.
        UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_fragment), FragmentType.MANIFEST_ITEM_DETAIL.toString());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
                onFragmentBackPressed();
            }
        });

        // Listeners are rebuilt on each resume, and every later request in this class passes this
        // same instance, so each refresh goes through one path that updates the UI.
        manifestItemsDetailResponseListener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                manifestActivity.dismissLoader();
                ManifestItemsDetailResponse response = (ManifestItemsDetailResponse) result;
                shippingProviderTextView.setText(response.getShippingManifest().getShippingProvider());
                status = response.getShippingManifest().getStatus();

                // Only an open (CREATED) manifest shows the scan line and the add button. In any
                // other state both are hidden.
                if (status.equalsIgnoreCase("CREATED")) {
                    scannedTextContainer.setVisibility(View.VISIBLE);
                    scannerLine.setVisibility(View.VISIBLE);
                    addManifestImageButton.setVisibility(View.VISIBLE);
                } else {
                    scannerLine.setVisibility(View.GONE);
                    addManifestImageButton.setVisibility(View.GONE);
                }

                // The signature button only appears for a CLOSED manifest that has no signature
                // link yet.
                if (status.equalsIgnoreCase("CLOSED") && response.getShippingManifest().getSignatureLink() == null) {
                    addSignature.setVisibility(View.VISIBLE);
                    addSignature.setEnabled(true);
                    addSignature.setBackgroundResource(R.drawable.selector_color);

                } else {
                    addSignature.setVisibility(View.GONE);
                }
                // Forces onCreateOptionsMenu to run again, so the print item follows the new
                // status.
                manifestActivity.invalidateOptionsMenu();

                if (response.getShippingManifest() != null) {
                    // The shipments count is the size of the item list, e.g. 3 items give "3".
                    // That string then decides whether the close button is enabled.
                    itemQuantityTextView.setText(String.valueOf(response.getShippingManifest().getManifestItems().size()));
                    decideAddManifestButtonVisibility(itemQuantityTextView.getText().toString());
                    channelTextView.setText(response.getShippingManifest().getChannel());
                    // Clearing before addAll replaces the list instead of appending, so repeated
                    // refreshes do not duplicate rows.
                    manifestItemDetailsAdapter.clear();
                    manifestItemDetailsAdapter.addAll(response.getShippingManifest().getManifestItems());
                    manifestItemDetailsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object result) {
                manifestActivity.dismissLoader();
            }
        };
        manifestActivity.showLoader();
        manifestManager.sendManifestItemDetailsRequest(manifestItemsDetailResponseListener);

        // When an add succeeds, the details are reloaded so the new package shows up. The loader
        // is dismissed right away in either case, and submit stays disabled until the failure path
        // enables it again.
        addShippingPackagetoManifestResponseListener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                AddShippingPackageResponse addShippingPackageResponse = (AddShippingPackageResponse) result;
                if (addShippingPackageResponse.isSuccessful()) {
                    manifestManager.sendManifestItemDetailsRequest(manifestItemsDetailResponseListener);
                    ToastUtils.showSuccessMessage(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.shipping_package_added));
                    SoundUtils.notify(manifestActivity.getApplicationContext(), false);
                }
                submitButtonImageView.setEnabled(false);
                manifestActivity.dismissLoader();
            }

            @Override
            public void onFailure(Object result) {
                manifestActivity.dismissLoader();
                submitButtonImageView.setEnabled(true);
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Drops a pending Enter submit, so it cannot run against views that are being destroyed.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    /**
     * Despite the name, this drives the close-manifest button. A closed manifest hides it; an open
     * one enables it only when the count string is not "0", e.g. "2" enables it and "0" shows the
     * disabled colour.
     */
    private void decideAddManifestButtonVisibility(String count) {
        if (status.equalsIgnoreCase("CLOSED")) {
            closeManifest.setVisibility(View.GONE);
        } else {
            if (!count.equals("0")) {
                closeManifest.setEnabled(true);
                closeManifest.setBackgroundResource(R.drawable.selector_color);
            } else {
                closeManifest.setEnabled(false);
                closeManifest.setBackgroundResource(R.color.uniware_btncolor_disabled);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Add and signature only ask the activity for another screen; close and submit start
        // requests from here.
        switch (view.getId()) {
            case R.id.addbutton:
                manifestActivity.setRequestedFragment(FragmentType.ADD_SHIPPING_PACKAGE);
                break;

            case R.id.addsignature:
                manifestActivity.setRequestedFragment(FragmentType.SIGNATURE);
                break;

            case R.id.closemenifest:
                closeManifest();
                break;

            case R.id.submitButton:
                try {
                    onSubmitButtonClick();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Shared by the submit button and the delayed Enter runnable. The enabled check drops a submit
     * that arrives after the field was cleared or while a previous add is pending.
     */
    private void onSubmitButtonClick() throws JSONException {
        Utils.closeKeypad(manifestActivity, getView());
        if (!submitButtonImageView.isEnabled()) {
            return;
        }
        // Whitespace-only input counts as empty. Valid input is upper-cased, then trimmed, so "
        // ab12 " is sent as "AB12".
        if (manifestCodeEditText.getText() != null && manifestCodeEditText.getText().toString().trim().length() > 0) {
            manifestActivity.showLoader();
            manifestManager.addShippingPackageToManifest(manifestCodeEditText.getText().toString().toUpperCase().trim(), addShippingPackagetoManifestResponseListener);
            // Clearing the field and disabling submit right after sending prevents a double add of
            // the same code while the request is pending.
            manifestCodeEditText.setText("");
            submitButtonImageView.setEnabled(false);
            submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
        } else {
            manifestCodeEditText.setText("");
            // Whitespace-only input clears the field, plays the error sound (flag true) and shows
            // a wrong-code message.
            SoundUtils.notify(manifestActivity.getApplicationContext(), true);
            ToastUtils.showInfoMessage(manifestActivity, getResources().getString(R.string.wrong_manifest_code));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment instance is kept across configuration changes, so its fields survive while
        // onCreateView rebuilds the views.
        setRetainInstance(true);
    }

    private void closeManifest() {
        manifestActivity.showLoader();
        // On success the loader stays visible and the details are reloaded; that response
        // dismisses it and shows the closed state.
        manifestManager.closeManifestRequest(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                manifestActivity.showLoader();
                manifestManager.sendManifestItemDetailsRequest(manifestItemsDetailResponseListener);
            }

            @Override
            public void onFailure(Object result) {
                String errorMessage = (String) result;
                manifestActivity.dismissLoader();
                // This exact server message means the manifest is no longer open, so the detail
                // screen is requested again to show its current state.
                if (errorMessage.equals("Shipping Manifest is not in CREATED state")) {
                    ManifestDetailsFragment.this.setRequestedFragment(FragmentType.MANIFEST_ITEM_DETAIL, manifestActivity, manifestActivity.getSupportFragmentManager());
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        decidePrintOptionsMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void decidePrintOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.print);

        // Printing is offered only once the manifest has left the CREATED state; status is read
        // when the menu is built, which invalidateOptionsMenu triggers after each refresh.
        if (status.equalsIgnoreCase("CREATED")) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Home is consumed without action, because the toolbar navigation listener set in
            // onResume handles back.
            return true;
        } else if (id == R.id.print) {
            // Without read/write permission the print waits; onRequestPermissionsResult resumes it
            // through onPermissionGranted when the request code matches.
            if (!permissionManager.isReadWritePermissionGranted()) {

                permissionManager.requestReadWritePermission(manifestActivity);
                return true;
            }
            onPrintClicked();
            return true;
        }
        return false;
    }

    private void onPrintClicked() {
        manifestActivity.showLoader();
        manifestManager.downloadManifestPdf(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                // A non-null result is the link of the PDF. The old downloaded manifest is deleted
                // first, then the activity downloads from the parsed URL. A null result reloads
                // this screen and hides the loader.
                if (result != null) {
                    String link = (String) result;
                    manifestManager.deleteOldDownlodedManifest();
                    manifestActivity.downloadManifestPdf(Utils.parseUrl(link));
                } else {
                    ManifestDetailsFragment.this.setRequestedFragment(FragmentType.MANIFEST_ITEM_DETAIL, manifestActivity, manifestActivity.getSupportFragmentManager());
                    manifestActivity.dismissLoader();
                }

            }

            @Override
            public void onFailure(Object result) {
                manifestActivity.dismissLoader();
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        ToastUtils.showSuccessMessage(manifestActivity.getApplicationContext(), "External permission granted");
        if (requestCode == WRITE_EXTERNAL_STORAGE) {
            onPrintClicked();
        }
    }

    @Override
    public void onPermissionFailure(int requestCode) {
        ToastUtils.showErrorMessage(manifestActivity.getApplicationContext(), "External permission denied");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        LOG.debug("onRequestPermissionsResult requestCode {}, permissions {}, grantResults{}", requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.onPermissionGranted(WRITE_EXTERNAL_STORAGE);

                } else {
                    this.onPermissionFailure(WRITE_EXTERNAL_STORAGE);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taps only remove packages from an open manifest; in any other state a tap does nothing.
        if (status.equalsIgnoreCase("CREATED")) {
            final String shippingPackageCode = manifestItemDetailsAdapter.getShippingPackageCode(position);
            removeShippingPackage(shippingPackageCode);
        }
    }

    private void removeShippingPackage(final String shippingPackageCode) {
        // Returns while the previous confirmation is still on screen, so fast repeated taps open
        // only one dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(manifestActivity) : alertBuilder;
        alertBuilder.setTitle("Remove ShippingPackage");
        alertBuilder.setMessage("Do you want to remove shipping package: " + shippingPackageCode + " ?");
        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // On success the details reload dismisses the loader; only the failure path
                // dismisses it here.
                manifestActivity.showLoader();
                manifestManager.removeShippingPackageFromManifest(shippingPackageCode, new HandheldResponseListener<RemoveShippingPackageResponse>() {
                            @Override
                            public void onSuccess(RemoveShippingPackageResponse response, int requestCode) {
                                ToastUtils.showSuccessMessage(manifestActivity.getApplicationContext(), "item " + shippingPackageCode + " removed");
                                manifestManager.sendManifestItemDetailsRequest(manifestItemsDetailResponseListener);
                            }

                            @Override
                            public void onFailure(Object object) {
                                manifestActivity.dismissLoader();
                            }
                        }
                );
            }
        });
        alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Back or an outside tap cancels the dialog, same as "No".
        alertBuilder.setCancelable(true);
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }
}
