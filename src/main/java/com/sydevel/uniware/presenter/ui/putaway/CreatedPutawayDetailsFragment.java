/*
 * Shows a putaway that is still in the created state and lets the user scan shelves into it or
 * turn it into a putaway list. Each resume asks the putaway manager for the created items, then
 * fills the list, the quantity label and the close button state. The toolbar and the optional
 * controls are set by putaway type. A shelf code is submitted on Enter or by the arrow button and
 * passed to the manager. Every exit goes through the host activity's changeFragment, with this
 * screen's type and an event, and the activity picks the next screen.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.entity.PutawayItemDO;
import com.sydevel.uniware.domain.enums.server.PutawayStatus;
import com.sydevel.uniware.domain.enums.server.PutawayType;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.response.PutawayResponse;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayDetailsAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.KeypadUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the back-press listener and as the single click handler for the add, close and submit
 * controls.
 */
public class CreatedPutawayDetailsFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {
    @Inject
    public AnalyticsManager analyticsManager;
    private Button closePutawayButton;
    /**
     * Posts the delayed submit; the same handler must be used to cancel it.
     */
    private Handler handler;

    private String TAG = CreatedPutawayDetailsFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private ImageButton addManifestImageButton;
    private ListView itemListView;
    private TextView line;
    /**
     * Host activity, cast in onAttach; loaders, navigation and the toolbar views all come from it.
     */
    private PutawayActivity putawayActivity;
    private PutawayDetailsAdapter putawayDetailsAdapter;
    /**
     * Holds the last item list delivered by the manager; it is replaced wholesale on each
     * successful fetch.
     */
    private List<PutawayItemDO> putawayItemDOs;
    @Inject
    public PutawayManager putawayManager;
    private TextView quantity;
    private TextView quantityText;
    private TextView scannedQuantity;
    private TextView scannedQuantityText;
    private RelativeLayout scannedTextContainer;
    private EditText shelfCodeEditText;
    private ImageView submitButtonImageView;
    /**
     * Kept as one instance so that the key listener and onDestroyView can remove exactly the
     * callback that was posted.
     */
    private Runnable submitButtonRunnable;
    @Inject
    public TenantManager tenantManager;
    private TextView titleTextView;
    private Toolbar toolbar;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public PermissionManager permissionManager;

    public static CreatedPutawayDetailsFragment newInstance() {
        return new CreatedPutawayDetailsFragment();
    }

    /**
     * Cast and injection happen here, before onCreateView and onResume use the managers, so the
     * host must be a PutawayActivity or the cast throws ClassCastException.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.putawayActivity = (PutawayActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.putaway_details_fragment, container, false);
        // The item list is reset each time the view is created, until prepareListItems supplies
        // the fetched one.
        this.putawayItemDOs = new ArrayList();
        setHasOptionsMenu(true);
        this.shelfCodeEditText = (EditText) rootView.findViewById(R.id.putawayitemcode);
        this.shelfCodeEditText.setCursorVisible(true);
        this.handler = new Handler();
        this.submitButtonRunnable = new Runnable() {
            public void run() {
                CreatedPutawayDetailsFragment.this.onSubmitButtonClick();
            }
        };
        this.quantity = (TextView) rootView.findViewById(R.id.quantityvalue);
        this.quantityText = (TextView) rootView.findViewById(R.id.quantity);
        this.scannedTextContainer = (RelativeLayout) rootView.findViewById(R.id.edittext);
        this.addManifestImageButton = (ImageButton) rootView.findViewById(R.id.addbutton);
        this.addManifestImageButton.setOnClickListener(this);
        this.scannedQuantity = (TextView) rootView.findViewById(R.id.scanned_quantityvalue);
        this.line = (TextView) rootView.findViewById(R.id.line);
        this.scannedQuantityText = (TextView) rootView.findViewById(R.id.scanned_quantity);
        this.itemListView = (ListView) rootView.findViewById(R.id.item_list);
        this.submitButtonImageView = (ImageView) rootView.findViewById(R.id.submitButton);
        // Submit starts disabled; the text watcher below enables it only while the field holds
        // text.
        this.submitButtonImageView.setEnabled(false);
        this.closePutawayButton = (Button) rootView.findViewById(R.id.closePutaway);
        this.closePutawayButton.setOnClickListener(this);
        this.submitButtonImageView.setOnClickListener(this);
        // The adapter starts empty and is filled by prepareListItems after the fetch returns.
        this.putawayDetailsAdapter = new PutawayDetailsAdapter(this.putawayActivity, new ArrayList());
        this.itemListView.setAdapter(this.putawayDetailsAdapter);
        this.shelfCodeEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Both checks test for the same empty case; setText("") after a submit also lands
                // here, so the arrow stays disabled until new input arrives.
                if (s.toString().isEmpty() || s.toString().length() <= 0) {
                    CreatedPutawayDetailsFragment.this.submitButtonImageView.setEnabled(false);
                    CreatedPutawayDetailsFragment.this.submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                    return;
                }
                CreatedPutawayDetailsFragment.this.submitButtonImageView.setEnabled(true);
                CreatedPutawayDetailsFragment.this.submitButtonImageView.setImageResource(R.drawable.ic_arrow_white);
            }
        });
        this.shelfCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key released: submit after a short delay, dropping any pending submit
                if (keyCode == 66 && event.getAction() == 1) {
                    CreatedPutawayDetailsFragment.this.handler.removeCallbacks(CreatedPutawayDetailsFragment.this.submitButtonRunnable);
                    // The 300 ms delay together with the remove above collapses repeated Enter
                    // releases, for example two within 200 ms give one submit.
                    CreatedPutawayDetailsFragment.this.handler.postDelayed(CreatedPutawayDetailsFragment.this.submitButtonRunnable, 300);
                }
                // Returning false leaves the key unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
        });
        // The scanned-quantity pair is hidden; the remaining quantity shows through the quantity
        // label, relabelled here.
        this.scannedQuantity.setVisibility(View.GONE);
        this.scannedQuantityText.setVisibility(View.GONE);
        this.quantityText.setText("Scanned Qty: ");
        this.closePutawayButton.setText("Create Putaway List");
        return rootView;
    }

    /**
     * Takes the toolbar and title from the activity's layout, so that layout must hold those ids.
     * A putaway code of "PA1" becomes the title "#PA1". getPutawayType must be non-null here,
     * because equals is called on it.
     */
    private void updateView() {
        this.toolbar = (Toolbar) this.putawayActivity.findViewById(R.id.toolbar);
        this.titleTextView = (TextView) this.putawayActivity.findViewById(R.id.title_Main);
        this.titleTextView.setText("#" + this.putawayManager.getPutawayCode());
        this.toolbar.setNavigationIcon((int) R.drawable.ic_arrow_back_white_48dp);
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this.putawayActivity.getApplicationContext(), R.color.uniware_primary));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CreatedPutawayDetailsFragment.this.onFragmentBackPressed();
            }
        });
        // Only shelf-transfer putaways show the scanned-text container and its divider line.
        if (this.putawayManager.getPutawayType().equals(PutawayType.PUTAWAY_SHELF_TRANSFER.name())) {
            this.scannedTextContainer.setVisibility(View.VISIBLE);
            this.line.setVisibility(View.VISIBLE);
        } else {
            this.scannedTextContainer.setVisibility(View.GONE);
            this.line.setVisibility(View.GONE);
        }
        // Only received-returns putaways show the add button, which opens another screen through
        // ADD_BUTTON_CLICKED.
        if (this.putawayManager.getPutawayType().equals(PutawayType.PUTAWAY_RECEIVED_RETURNS.name())) {
            this.addManifestImageButton.setVisibility(View.VISIBLE);
        } else {
            this.addManifestImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the adapter, then starts the fetch. updateView runs at once and does not wait for the
     * fetch, so the toolbar is set even if the request fails. On failure only the loader is
     * dismissed, which leaves the list empty and the close button in its current state.
     */
    private void prepareListItems() {
        this.putawayDetailsAdapter.clear();
        this.putawayManager.getCreatedPutaway(new HandheldResponseListener<List<PutawayItemDO>>() {
            public void onSuccess(List<PutawayItemDO> object, int requestCode) {
                CreatedPutawayDetailsFragment.this.putawayActivity.dismissLoader();
                CreatedPutawayDetailsFragment.this.putawayItemDOs = object;
                CreatedPutawayDetailsFragment.this.decideToEnableClosePutawayButton(object);
                // The label shows the manager's remaining quantity, which is read after the fetch
                // has returned.
                CreatedPutawayDetailsFragment.this.quantity.setText(String.valueOf(CreatedPutawayDetailsFragment.this.putawayManager.getPutawayRemainingQuantity()));
                // The second argument is passed to the adapter as given; how it is handled lives
                // in PutawayDetailsAdapter.
                CreatedPutawayDetailsFragment.this.putawayDetailsAdapter.addList(object, true);
                CreatedPutawayDetailsFragment.this.itemListView.setDivider(null);
                CreatedPutawayDetailsFragment.this.itemListView.setDividerHeight(1);
            }

            public void onFailure(Object object) {
                CreatedPutawayDetailsFragment.this.putawayActivity.dismissLoader();
            }
        });
        updateView();
    }

    /**
     * A putaway list can be created only when there is at least one item; an empty list greys out
     * the button and disables it.
     */
    private void decideToEnableClosePutawayButton(List<PutawayItemDO> putawayItemDOs) {
        if (putawayItemDOs.size() > 0) {
            this.closePutawayButton.setEnabled(true);
            this.closePutawayButton.setBackgroundResource(R.drawable.selector_color);
            return;
        }
        this.closePutawayButton.setEnabled(false);
        this.closePutawayButton.setBackgroundResource(R.color.uniware_btncolor_disabled);
    }

    /**
     * The memory dialog check and the keypad close run on every call, even when the submit is then
     * refused. Disabling the arrow before the request makes a second Enter or click return early
     * while the scan is pending. Text that is only whitespace returns silently, with no toast.
     * Both outcomes clear the field, which keeps the arrow disabled through the watcher.
     */
    private void onSubmitButtonClick() {
        this.putawayActivity.decideToShowMemoryDialog();
        KeypadUtils.closeKeypad(this.putawayActivity, getView());
        if (!this.submitButtonImageView.isEnabled()) {
            return;
        }
        if (this.shelfCodeEditText.getText() != null) {
            if (!StringUtils.isEmpty(this.shelfCodeEditText.getText().toString().trim())) {
                this.submitButtonImageView.setEnabled(false);
                this.submitButtonImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                this.putawayActivity.showLoader();
                this.putawayManager.handleShelfScanning(PutawayStatus.CREATED, this.shelfCodeEditText.getText().toString().trim(), new HandheldResponseListener<UniwareError>() {
                    public void onSuccess(UniwareError object, int requestCode) {
                        CreatedPutawayDetailsFragment.this.putawayActivity.dismissLoader();
                        CreatedPutawayDetailsFragment.this.shelfCodeEditText.setText("");
                        CreatedPutawayDetailsFragment.this.changeFragment();
                    }

                    public void onFailure(Object object) {
                        CreatedPutawayDetailsFragment.this.putawayActivity.dismissLoader();
                        CreatedPutawayDetailsFragment.this.shelfCodeEditText.setText("");
                    }
                });
                return;
            }
            return;
        }
        // This is reached only when getText() is null; the user then sees the wrong-shelf-code
        // error.
        this.shelfCodeEditText.setText("");
        ToastUtils.showErrorMessage(this.putawayActivity, getResources().getString(R.string.wrong_shelf_code));
    }

    /**
     * Reports a successful shelf scan, and the activity chooses the next fragment.
     */
    private void changeFragment() {
        this.putawayActivity.dismissLoader();
        this.putawayActivity.changeFragment(FragmentType.CREATED_PUTAWAY_DETAILS, Events.SHELF_SCAN_SUCCESS);
    }

    /**
     * Reached from the toolbar navigation and through IBackPressListener. The isAdded guard keeps
     * getView and the activity calls off a detached fragment. The putaway is left as it is, and
     * the toast says it is still created.
     */
    public void onFragmentBackPressed() {
        if (isAdded()) {
            KeypadUtils.closeKeypad(this.putawayActivity, getView());
            this.putawayActivity.dismissLoader();
            SoundUtils.playSuccessSound(this.putawayActivity.getApplicationContext());
            ToastUtils.showInfoMessage(this.putawayActivity, "Putaway is still in Created State");
            moveToListFragment();
        }
    }

    /**
     * Also used when the refetch after creating a list fails, so that failure leaves the screen as
     * a back press would.
     */
    private void moveToListFragment() {
        this.putawayActivity.dismissLoader();
        this.putawayActivity.changeFragment(FragmentType.CREATED_PUTAWAY_DETAILS, Events.BACK_PRESSED);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addbutton:
                onAddButtonClicked();
                return;
            case R.id.closePutaway:
                // The close button still gets clicks while disabled in this handler's view, so the
                // enabled state is checked again.
                if (this.closePutawayButton.isEnabled()) {
                    sendCreatePutawayRequest();
                    return;
                }
                return;
            case R.id.submitButton:
                onSubmitButtonClick();
                return;
            default:
                return;
        }
    }

    private void onAddButtonClicked() {
        this.LOG.debug("onAddButtonClicked");
        this.putawayActivity.changeFragment(FragmentType.CREATED_PUTAWAY_DETAILS, Events.ADD_BUTTON_CLICKED);
    }

    /**
     * Two calls are chained on the same putaway code: create the list, then fetch the putaway
     * again. Only the second success reports PUTAWAY_MOVED_TO_PENDING. A failed refetch navigates
     * back, and a failed create only dismisses the loader and stays on this screen.
     */
    private void sendCreatePutawayRequest() {
        this.putawayActivity.showLoader();
        this.putawayManager.createPutawayList(this.putawayManager.getPutawayCode(), new HandheldResponseListener() {
            public void onSuccess(Object object, int requestCode) {
                CreatedPutawayDetailsFragment.this.putawayActivity.dismissLoader();
                CreatedPutawayDetailsFragment.this.putawayManager.getPutaway(CreatedPutawayDetailsFragment.this.putawayManager.getPutawayCode(), new HandheldResponseListener<PutawayResponse>() {
                    public void onSuccess(PutawayResponse object, int requestCode) {
                        CreatedPutawayDetailsFragment.this.putawayActivity.dismissLoader();
                        CreatedPutawayDetailsFragment.this.putawayActivity.changeFragment(FragmentType.CREATED_PUTAWAY_DETAILS, Events.PUTAWAY_MOVED_TO_PENDING);
                    }

                    public void onFailure(Object object) {
                        CreatedPutawayDetailsFragment.this.moveToListFragment();
                    }
                });
            }

            public void onFailure(Object object) {
                CreatedPutawayDetailsFragment.this.putawayActivity.dismissLoader();
            }
        });
    }

    /**
     * The list is refetched on every resume, so returning from the add screen shows fresh items.
     * The screen name is stored in shared preferences under a key taken from a string resource.
     */
    public void onResume() {
        super.onResume();
        prepareListItems();
        this.analyticsManager.setCurrentScreen(getActivity(), this.TAG);
        UniwareSharedPreference.putString(this.putawayActivity.getApplicationContext(), this.putawayActivity.getString(R.string.current_fragment), FragmentType.CREATED_PUTAWAY_DETAILS.toString());
    }

    public void onDestroyView() {
        // Drops any pending submit so that the runnable does not touch views after they are
        // destroyed.
        this.handler.removeCallbacks(this.submitButtonRunnable);
        super.onDestroyView();
    }

    /**
     * An empty grantResults shows nothing; a first result of 0 (PackageManager.PERMISSION_GRANTED)
     * gives the success toast, and any other value gives the denial toast.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        this.LOG.debug("onRequestPermissionsResult {}", (Object) grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {
                        ToastUtils.showSuccessMessage(this.putawayActivity.getApplicationContext(), "Read write permission Granted");
                    } else {
                        ToastUtils.showErrorMessage(this.putawayActivity.getApplicationContext(), "Permission Denied, You cannot use putaway. Go to settings to enable it");
                    }
                }
                return;
            default:
                return;
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // The sync item is made visible on every menu creation.
        decideSyncOptionsMenuVisibility(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void decideSyncOptionsMenuVisibility(Menu menu) {
        menu.findItem(R.id.sync).setVisible(true);
    }

    /**
     * While the loader is visible, every item is ignored and returns false, which blocks a sync
     * that would overlap a request. Home is consumed with no action, because the toolbar's
     * navigation listener handles going back. Sync reruns the full fetch.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (this.putawayActivity.isLoaderVisible()) {
            return false;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            case R.id.sync:
                prepareListItems();
                return true;
            default:
                return false;
        }
    }
}
