/*
 * Shows the details of the current shipping package and offers invoice and label actions in the
 * toolbar menu. onAttach injects the managers, onCreateView binds the views, and each onResume
 * calls updateViewWithData. That method fetches the packages, picks the one whose code matches the
 * current package, fills the views and sets the status, provider, tracking, invoice and print
 * flags. It then invalidates the options menu so the menu-deciding methods re-read those flags.
 * Menu actions start file downloads, and onNewIntent receives the finished download and either
 * emails it or prints it according to the label format.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.cache.FileManager;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.common.print.UniwarePrintManager;
import com.sydevel.uniware.domain.enums.server.shipment.ShipmentStatus;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.domain.models.server.response.GetSaleOrderShippingPackagesResponse;
import com.sydevel.uniware.presenter.adapters.shipments.ShippingPackageItemListAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.EmailUtils;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.INewIntentListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the back-press, click and new-intent callbacks so the hosting ShipmentActivity can
 * forward toolbar navigation, button clicks and download-completion intents to this fragment.
 */
public class ShipmentDetailsFragment extends BaseFragment implements IBackPressListener, View.OnClickListener, INewIntentListener {

    private static final String TAG = "ShipmentDetailsFragment";

    /**
     * Logger name is TAG prefixed with "Uniware_", giving "Uniware_ShipmentDetailsFragment".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Inject
    public ShipmentManager shipmentManager;

    @Inject
    public AnalyticsManager analyticsManager;

    @Inject
    public UniwareConfigManager uniwareConfigManager;

    @Inject
    public PermissionManager permissionManager;

    public TextView shippingMethod;

    public TextView invoiceNumber;

    public TextView packageDimension;

    public TextView shippingCarrier;

    public TextView awbNumber;

    public TextView weight;

    public TextView noofbox;

    public TextView boxCode;

    public TextView packageType;

    public TextView itemDetailsHeader;

    private ImageButton editShippingPackageButton;

    private ShippingPackageItemListAdapter shippingPackageItemListAdapter;

    public ListView itemList;

    /**
     * Host activity, cast in onAttach; it supplies the loader, the toolbar and title views,
     * fragment navigation and file downloads.
     */
    public ShipmentActivity shipmentActivity;

    /**
     * Status of the displayed package, assigned on each successful refresh and read by the
     * edit-button and menu decisions.
     */
    private ShipmentStatus shipmentStatus;

    public UniwarePrintManager uniwarePrintManager;

    /**
     * Provider code after nullFilter; it is read by both label menus and by the create-label menu.
     */
    private String shippingProvider;

    /**
     * Raw invoice code from the package, kept unfiltered; it is trimmed before being used in
     * download titles and URLs.
     */
    private String invoiceCode;

    /**
     * Set by decideReadyForInvoicing and combined with an empty invoiceCode to show the
     * create-invoice menu item.
     */
    private boolean readyForInvoicing;

    private String trackingNumber;

    /**
     * False only when box-code scanning requires a box code that the package lacks; it hides all
     * label printing options.
     */
    private boolean printLabel;

    /**
     * Set when an email-invoice download starts and cleared in onNewIntent, so the finished
     * download is mailed instead of printed.
     */
    private boolean emailInvoice;

    private boolean emailLabel;

    /**
     * Tab name taken from the arguments and handed back in the bundle on back and edit, so the
     * activity can return to the same tab.
     */
    public String shipmentTab;

    private ScrollView scrollView;

    /**
     * Keeps the WebView used for HTML printing referenced until its page has finished loading and
     * the print job exists.
     */
    private WebView mWebView;

    /**
     * Returns an instance without arguments; the caller must set arguments holding "Tab" before
     * the view is created, because onCreateView reads getArguments() directly.
     */
    public static ShipmentDetailsFragment newInstance() {
        return new ShipmentDetailsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a ShipmentActivity, and injection here fills the
        // @Inject fields before onCreateView uses shipmentManager.
        shipmentActivity = (ShipmentActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shipment_details, container, false);
        // Without this, onCreateOptionsMenu would never be called and none of the invoice or label
        // actions would appear.
        setHasOptionsMenu(true);
        uniwarePrintManager = UniwarePrintManager.getInstance(shipmentActivity);
        shippingMethod = v.findViewById(R.id.shipping_method);
        invoiceNumber = v.findViewById(R.id.invoice_number);
        packageDimension = v.findViewById(R.id.package_dim);
        shippingCarrier = v.findViewById(R.id.shipping_carrier);
        awbNumber = v.findViewById(R.id.awb_number);
        weight = v.findViewById(R.id.weight);
        noofbox = v.findViewById(R.id.noofbox);
        boxCode = v.findViewById(R.id.boxcode);
        packageType = v.findViewById(R.id.shipping_type);
        itemDetailsHeader = v.findViewById(R.id.item_details_text);
        editShippingPackageButton = v.findViewById(R.id.edit);
        editShippingPackageButton.setOnClickListener(this);
        scrollView = v.findViewById(R.id.scrollView);
        shipmentTab = getArguments().getString("Tab");

        itemList = v.findViewById(R.id.list);
        itemList.setDivider(null);
        // The adapter starts on an empty list and is refilled through setData on each refresh.
        List<GetSaleOrderShippingPackagesResponse.ShippingPackageLineItemDTO> dataList = new ArrayList<>();
        shippingPackageItemListAdapter = new ShippingPackageItemListAdapter(shipmentActivity, dataList);

        LOG.debug("shipmentTab {}", shipmentTab);

        itemList.setAdapter(shippingPackageItemListAdapter);
        // The toolbar and title belong to the activity layout; the title shows "#" followed by the
        // current package code, e.g. "#SP123".
        final Toolbar toolbar = shipmentActivity.findViewById(R.id.toolbar);
        TextView title = shipmentActivity.findViewById(R.id.title_Main);
        title.setText("#" + shipmentManager.getCurrentShippingPackageCode());

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(shipmentActivity.getApplicationContext(), R.color.uniware_primary));

        // Toolbar navigation follows the same path as the hardware back press.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressed();
            }
        });
        return v;
    }

    /**
     * Shows the loader and asks shipmentManager for the packages. On success it rebuilds the
     * screen and the action state from the package matching the current code; on failure it only
     * hides the loader.
     */
    private void updateViewWithData() {
        shipmentActivity.showLoader();
        //refresh the shipment details
        shipmentManager.getShippingPackageDetails(new HandheldResponseListener<GetSaleOrderShippingPackagesResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(GetSaleOrderShippingPackagesResponse value, final int requestId) {
                shipmentActivity.dismissLoader();
                // Scrolls back to the top so a refresh triggered from the menu shows the header
                // fields first.
                scrollView.smoothScrollTo(0, 0);
                GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackageFullDTO = null;
                // Linear search for the current package, compared case-insensitively; the first
                // match wins.
                for (GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackageDTO : value.getShippingPackages()) {
                    if (shippingPackageDTO.getCode().equalsIgnoreCase(shipmentManager.getCurrentShippingPackageCode())) {
                        shippingPackageFullDTO = shippingPackageDTO;
                        break;
                    }
                }

                // No match: the item list is cleared, but the text fields and state flags keep
                // their earlier values and the menu is not invalidated.
                if (shippingPackageFullDTO == null) {
                    itemDetailsHeader.setVisibility(View.GONE);
                    shippingPackageItemListAdapter.setData(new ArrayList<GetSaleOrderShippingPackagesResponse.ShippingPackageLineItemDTO>());
                    return;
                }

                shippingMethod.setText(StringUtils.nullFilter(shipmentManager.getShippingCodeToMethodNameMap().get(shippingPackageFullDTO.getShippingMethodCode())));
                invoiceNumber.setText(StringUtils.nullFilter(shippingPackageFullDTO.getInvoiceCode()));
                // Builds the dimension text as length X width X height; for example, 10, 5 and 3
                // give "10X5X3".
                packageDimension.setText(shippingPackageFullDTO.getLength() + "X" + shippingPackageFullDTO.getWidth() + "X" + shippingPackageFullDTO.getHeight());
                shippingProvider = StringUtils.nullFilter(shippingPackageFullDTO.getShippingProviderCode());
                shippingCarrier.setText(shippingProvider);

                trackingNumber = StringUtils.nullFilter(shippingPackageFullDTO.getTrackingNumber());
                boxCode.setText(StringUtils.nullFilter(shippingPackageFullDTO.getBoxCode()));
                awbNumber.setText(trackingNumber);
                packageType.setText(StringUtils.nullFilter(shippingPackageFullDTO.getShippingPackageType()));
                weight.setText(String.valueOf(shippingPackageFullDTO.getActualWeight()));
                noofbox.setText(String.valueOf(shippingPackageFullDTO.getNoOfBoxes()));
                // Status and invoice code must be stored before the decide calls, because
                // decideEditButtonVisibility reads the shipmentStatus field rather than the DTO.
                shipmentStatus = shippingPackageFullDTO.getStatusCode();
                invoiceCode = shippingPackageFullDTO.getInvoiceCode();
                decidePrintLabel(shippingPackageFullDTO);
                decideEditButtonVisibility();
                decideReadyForInvoicing(shippingPackageFullDTO);
                // A header is shown only when there are line items; otherwise the adapter receives
                // a fresh empty list so no stale rows remain.
                if (shippingPackageFullDTO.getShippingPackageLineItems().size() > 0) {
                    itemDetailsHeader.setVisibility(View.VISIBLE);
                    shippingPackageItemListAdapter.setData(shippingPackageFullDTO.getShippingPackageLineItems());
                } else {
                    itemDetailsHeader.setVisibility(View.GONE);
                    shippingPackageItemListAdapter.setData(new ArrayList<GetSaleOrderShippingPackagesResponse.ShippingPackageLineItemDTO>());
                }
                // Runs after setData so the list height is computed from the rows that were just
                // set.
                Utils.setListViewHeightBasedOnChildren(itemList);
                // Forces onCreateOptionsMenu to run again so menu visibility reflects the flags
                // that were just computed.
                shipmentActivity.invalidateOptionsMenu();
            }

            @Override
            public void onFailure(Object error) {
                // On failure the views and flags keep whatever the previous refresh left.
                shipmentActivity.dismissLoader();
            }
        });
    }

    /**
     * Defaults to allowing label printing. It blocks printing only when box-code scanning is
     * enabled, the package type is scannable and no box code is set; for example, scanning on with
     * a scannable type and an empty box code gives false.
     */
    private void decidePrintLabel(GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackageFullDTO) {
        printLabel = true;
        if (shipmentManager.isBoxCodeScanningEnabled()) {
            if (shippingPackageFullDTO.getShippingPackageTypeDTO().isScannable() && StringUtils.isEmpty(shippingPackageFullDTO.getBoxCode())) {
                printLabel = false;
            }
        }
    }

    /**
     * Since && binds tighter than ||, this is true in three cases: PICKED without customization,
     * CUSTOMIZATION_COMPLETE, or CREATED, PICKING or PENDING_CUSTOMIZATION when traceability is
     * not ITEM. For example, PICKING with ITEM traceability gives false, while PICKED with no
     * customization gives true whatever the traceability.
     */
    private void decideReadyForInvoicing(GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackageFullDTO) {
        readyForInvoicing = ShipmentStatus.PICKED.equals(shippingPackageFullDTO.getStatusCode()) && !shippingPackageFullDTO.isRequiresCustomization()
            || ShipmentStatus.CUSTOMIZATION_COMPLETE.equals(shippingPackageFullDTO.getStatusCode()) ||
            StringUtils.equalsAny(shippingPackageFullDTO.getStatusCode(), ShipmentStatus.CREATED, ShipmentStatus.PICKING, ShipmentStatus.PENDING_CUSTOMIZATION) &&
                !SystemConfigManager.TraceabilityLevel.ITEM.equals(uniwareConfigManager.getTraceabilityLevel());
    }

    /**
     * Shows the edit button only for statuses that ShipmentStatus.isShipmentEditable accepts.
     */
    private void decideEditButtonVisibility() {
        if (ShipmentStatus.isShipmentEditable(shipmentStatus)) {
            editShippingPackageButton.setVisibility(View.VISIBLE);
        } else {
            editShippingPackageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Records the screen for analytics, stores SHIPMENT_DETAILS as the current fragment in shared
     * preferences, and reloads the data on every resume, so returning from the edit screen shows
     * fresh values.
     */
    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), TAG);
        UniwareSharedPreference.putString(shipmentActivity.getApplicationContext(), shipmentActivity.getString(R.string.current_fragment),
            FragmentType.SHIPMENT_DETAILS.toString());

        updateViewWithData();
    }

    @Override
    public void onFragmentBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("Tab", shipmentTab);
        shipmentActivity.changeFragment(FragmentType.SHIPMENT_DETAILS, Events.BACK_PRESSED, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                onEditShipmentClicked();
                break;
        }
    }

    /**
     * Same navigation as back, but with the EDIT event, so the activity opens the edit screen for
     * the current package.
     */
    private void onEditShipmentClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("Tab", shipmentTab);
        shipmentActivity.changeFragment(FragmentType.SHIPMENT_DETAILS, Events.EDIT, bundle);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.Menu,
     * android.view.MenuInflater)
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        decideInvoiceOptionsMenu(menu);
        decideLabelOptionsMenu(menu);
        decideCreateInvoiceOptionsMenuVisibility(menu);
        decideCreateLabelOptionsMenuVisibility(menu);
        decideEmailInvoiceOptionsMenu(menu);
        decideEmailLabelOptionsMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Offered only while no invoice exists and readyForInvoicing is true.
     */
    private void decideCreateInvoiceOptionsMenuVisibility(Menu menu) {
        MenuItem item = menu.findItem(R.id.createinvoice);
        if (StringUtils.isEmpty(invoiceCode) && readyForInvoicing) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
    }

    /**
     * Offered only for a PACKED package with no provider yet and printLabel true; creating the
     * label allocates a provider.
     */
    private void decideCreateLabelOptionsMenuVisibility(Menu menu) {
        MenuItem item = menu.findItem(R.id.createlabel);
        if (ShipmentStatus.PACKED.equals(shipmentStatus) && StringUtils.isEmpty(shippingProvider) && printLabel) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
    }

    /**
     * Invoice download needs an existing invoice code and a status other than CANCELLED;
     * emailInvoice uses the same rule.
     */
    private void decideInvoiceOptionsMenu(final Menu menu) {
        MenuItem item = menu.findItem(R.id.invoice);
        if (StringUtils.isEmpty(invoiceCode) || ShipmentStatus.CANCELLED.equals(shipmentStatus)) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
    }

    private void decideEmailInvoiceOptionsMenu(final Menu menu) {
        MenuItem item = menu.findItem(R.id.emailInvoice);
        if (StringUtils.isEmpty(invoiceCode) || ShipmentStatus.CANCELLED.equals(shipmentStatus)) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
    }

    /**
     * Label download needs both provider and tracking number, a status that is neither CANCELLED
     * nor PACKED, and printLabel true. For example, a PACKED package with tracking is still hidden
     * here. emailLabel uses the same rule.
     */
    private void decideLabelOptionsMenu(final Menu menu) {
        MenuItem item = menu.findItem(R.id.label);
        if (StringUtils.isEmpty(shippingProvider) || StringUtils.isEmpty(trackingNumber) || ShipmentStatus.CANCELLED.equals(shipmentStatus)
            || shipmentStatus.equals(ShipmentStatus.PACKED) || !printLabel) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
    }

    private void decideEmailLabelOptionsMenu(final Menu menu) {
        MenuItem item = menu.findItem(R.id.emailLabel);
        if (StringUtils.isEmpty(shippingProvider) || StringUtils.isEmpty(trackingNumber) || ShipmentStatus.CANCELLED.equals(shipmentStatus)
            || shipmentStatus.equals(ShipmentStatus.PACKED) || !printLabel) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onOptionsItemSelected(android.view. MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Menu taps are ignored while a request is in progress, which prevents overlapping
        // downloads or create calls.
        if (shipmentActivity.isLoaderVisible()) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.invoice:
                onInvoiceClicked();
                break;
            case R.id.emailInvoice:
                onEmailInvoiceClicked();
                break;
            case R.id.label:
                onLabelClicked();
                break;
            case R.id.emailLabel:
                onEmailLabelClicked();
                break;
            case R.id.createinvoice:
                onCreateInvoiceClicked();
                break;
            case R.id.createlabel:
                onCreateLabelClicked();
                break;
            // Home is consumed with no action, because the toolbar navigation listener already
            // handles going back.
            case android.R.id.home:
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Allocates a provider and, on success, refreshes so the provider and tracking fields, and
     * hence the label menus, update.
     */
    private void onCreateLabelClicked() {
        shipmentActivity.showLoader();
        shipmentManager.allocateProvider(new HandheldResponseListener() {

            @Override
            public void onSuccess(Object value, int requestId) {
                shipmentActivity.dismissLoader();
                updateViewWithData();
            }

            @Override
            public void onFailure(Object error) {
                shipmentActivity.dismissLoader();
            }
        });
    }

    /**
     * Creates the invoice and, on success, refreshes so invoiceCode is filled and the invoice
     * menus replace create-invoice.
     */
    private void onCreateInvoiceClicked() {
        shipmentActivity.showLoader();
        shipmentManager.createInvoice(new HandheldResponseListener() {

            @Override
            public void onSuccess(Object value, int requestId) {
                shipmentActivity.dismissLoader();
                updateViewWithData();
            }

            @Override
            public void onFailure(Object error) {
                shipmentActivity.dismissLoader();
            }
        });
    }

    /**
     * Without storage permission this tap only requests it and downloads nothing; the user must
     * choose the action again.
     */
    private void onLabelClicked() {
        if (!permissionManager.isReadWritePermissionGranted()) {
            permissionManager.requestReadWritePermission(shipmentActivity);
        } else {
            // Titles the download "<packageCode>_label" and removes the previous download before
            // starting a new one; onNewIntent later uses this title.
            shipmentManager.setDownloadTitle(shipmentManager.getCurrentShippingPackageCode() + "_label");
            shipmentManager.deleteOldDownload();
            shipmentActivity.downloadFile(Utils.parseUrl(shipmentManager.getLabelDownloadUrl()));
        }
    }

    private void onEmailLabelClicked() {
        if (!permissionManager.isReadWritePermissionGranted()) {
            permissionManager.requestReadWritePermission(shipmentActivity);
        } else {
            shipmentManager.setDownloadTitle(shipmentManager.getCurrentShippingPackageCode() + "_label");
            shipmentManager.deleteOldDownload();
            shipmentActivity.downloadFile(Utils.parseUrl(shipmentManager.getLabelDownloadUrl()));
            // The flag is set after the download starts; onNewIntent checks it to mail the label
            // instead of printing it.
            emailLabel = true;
        }
    }

    private void onInvoiceClicked() {
        if (!permissionManager.isReadWritePermissionGranted()) {
            permissionManager.requestReadWritePermission(shipmentActivity);
        } else {
            // Replaces each character outside letters, digits and underscore with "_" for the
            // title, while the URL uses only the trimmed code. For example, " INV/01-2 " becomes
            // the title "INV_01_2_invoice".
            shipmentManager.setDownloadTitle(invoiceCode.trim().replaceAll("[^a-zA-Z0-9_]", "_") + "_invoice");
            shipmentManager.deleteOldDownload();
            shipmentActivity.downloadFile(Utils.parseUrl(shipmentManager.getInvoiceDownloadUrl(invoiceCode.trim())));
        }
    }

    private void onEmailInvoiceClicked() {
        if (!permissionManager.isReadWritePermissionGranted()) {
            permissionManager.requestReadWritePermission(shipmentActivity);
        } else {
            shipmentManager.setDownloadTitle(invoiceCode.trim().replaceAll("[^a-zA-Z0-9_]", "_") + "_invoice");
            shipmentManager.deleteOldDownload();
            shipmentActivity.downloadFile(Utils.parseUrl(shipmentManager.getInvoiceDownloadUrl(invoiceCode.trim())));
            emailInvoice = true;
        }
    }

    /**
     * Handles the intent that carries the finished download's "uriString" and ignores intents
     * without one. A pending email-invoice request is checked before email-label, and each flag is
     * cleared once used. When neither flag is set, the file is printed according to the label
     * format.
     */
    @Override
    public void onNewIntent(Intent intent) {
        String url = intent.getStringExtra("uriString");
        // The title is read before any branch and serves as the print job name.
        String code = shipmentManager.getDownloadTitle();
        LOG.debug("onNewIntent url {}, code {}, emailInvoice {}, emailLabel {}", url, code, emailInvoice, emailLabel);
        if (url != null) {
            if (emailInvoice) {
                emailInvoice = false;
                EmailUtils.sendEmailWithAttachments(shipmentActivity, shipmentManager.getCurrentDownloadedFilePath(), shipmentManager.getDownloadTitle(),
                    "Attached Invoice");
            } else if (emailLabel) {
                emailLabel = false;
                EmailUtils.sendEmailWithAttachments(shipmentActivity, shipmentManager.getCurrentDownloadedFilePath(), shipmentManager.getDownloadTitle(),
                    "Attached Label");
            } else {
                // PDF and PNG go to the print manager, HTML is rendered in a WebView first, and
                // any other format only shows a toast.
                switch (shipmentManager.getShipmentLabelFormat()) {
                    case "PDF": {
                        try {
                            uniwarePrintManager.printDocument(shipmentActivity, code, url, FragmentType.SHIPMENT_DETAILS);
                        } catch (Exception e) {
                            LOG.error("onNewIntent {}", e.toString());
                        }
                        break;
                    }

                    case "PNG": {
                        uniwarePrintManager.printImage(shipmentActivity, code, url, FragmentType.SHIPMENT_DETAILS);
                        break;
                    }

                    case "HTML": {
                        doWebViewPrint(code, url);
                        break;
                    }

                    default: {
                        ToastUtils.showInfoMessage(shipmentActivity, "Label format " + shipmentManager.getShipmentLabelFormat() + " is not supported");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads the HTML stored at url, renders it in an off-screen WebView and starts a print job
     * once the page has finished loading, because printing earlier would capture an incomplete
     * page.
     */
    private void doWebViewPrint(final String title, String url) {

        WebView webView = new WebView(shipmentActivity);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView wv, String url) {
                LOG.debug("page finished loading {}", url);
                uniwarePrintManager.createWebPrintJob(wv, title, shipmentActivity);
                // Releases the retained WebView once the print job has been handed over.
                mWebView = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                return false;
            }
        });

        String html = FileManager.retrieveFromFile(shipmentActivity, url);
        LOG.debug("htmlDocument {}", html);
        // With a null base URL, the HTML is rendered from the string alone, so relative links in
        // the document do not resolve.
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView;
    }
}
