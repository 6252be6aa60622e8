/*
 * Builds the cross-dock create-manifest screen. The user first picks a manifest type, and that
 * choice reveals either a vendor field or a chain of channel, shipping provider and shipping
 * method fields, each filled from a ManifestManager call. Each pick stores the code behind the
 * chosen name in a field, and decideAddManifestButtonVisibility enables the add button once the
 * fields the current type needs hold text. On click, getRequestBody builds a
 * CreateManifestRequestBody for that type, turns it into a JSONObject through Gson and sends it.
 * The returned manifest code is saved to shared preferences before the host ManifestActivity
 * switches fragment.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.shipment.ShippingManifestType;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.models.server.request.CreateManifestRequestBody;
import com.sydevel.uniware.domain.models.server.response.FetchChannelResponse;
import com.sydevel.uniware.domain.models.server.response.FetchShippingProvidersResponse;
import com.sydevel.uniware.domain.models.server.response.VendorDTOResponse;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click and focus listener, so one onClick and one onFocusChange, each
 * switching on the view id, serve all five input fields.
 */
public class CrossDocCreateManifestFragment extends ManifestFragmentController implements
        IBackPressListener,
        View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Set in onAttach, which runs before onCreateView; every loader toggle, toolbar lookup and
     * fragment switch goes through it.
     */
    private ManifestActivity manifestActivity;
    private AutoCompleteTextView mChannel;
    private AutoCompleteTextView mShippingProvider;
    private AutoCompleteTextView mShippingMethod;
    private AutoCompleteTextView mManifestType;
    private AutoCompleteTextView mVendor;
    private ArrayAdapter<String> mChannelAdapter;
    private ArrayAdapter<String> mVendorAdapter;
    private ArrayAdapter<String> mManifestTypeAdapter;
    private ArrayAdapter mShippingProviderAdapter;
    private ArrayAdapter<String> mShippingMethodAdapter;
    private TextView toolbarTitle;
    private Button mAddManifest;
    private Toolbar mToolbar;
    private TextView mChannelText, mShippingProviderText, mShippingMethodText, mVendorText, mManifestTypeText;
    private LinearLayout mChannelLine, mShippingProviderLine, mShippingMethodLine, mVendorLine, mManifestTypeLine;
    private LinearLayout mShippingProviderContainer, mChannelContainer, mShippingMethodContainer, mVendorContainer, mManifestTypeContainer;
    /**
     * Methods of the provider picked last; replaced on each provider pick and read again when the
     * request is built, to turn the picked method name back into its code.
     */
    List<FetchShippingProvidersResponse.ShippingMethod> mShippingMethods = new ArrayList<>();
    /**
     * Vendors from the last getVendors response, searched by name when a vendor is picked to find
     * its code.
     */
    List<VendorDTOResponse.Vendor> mVendors = new ArrayList<>();
    private ManifestManager mManifestManager;
    /**
     * Stay null until a matching name is picked; a later pick that matches nothing leaves the
     * earlier value in place.
     */
    private String mShippingProviderCode, mVendorCode;

    /**
     * mChannelList and mChannelsName are filled in the same order, so a name's index in
     * mChannelsName is the channel's index in mChannelList.
     */
    private List<FetchChannelResponse.Channel> mChannelList = new ArrayList<>();
    /**
     * Filled by the provider fetch in the same order as mShippingProviderName, which holds the
     * shown names with packet-type suffixes.
     */
    private List<FetchShippingProvidersResponse.ShippingProvider> mShippingProvideList = new ArrayList<>();
    private List<String> mChannelsName = new ArrayList<>();
    private String mChannelCode;
    private List<String> mShippingProviderName = new ArrayList<>();
    private List<String> mShippingMethodName = new ArrayList<>();
    /**
     * Holds the two fixed type names; their positions 0 and 1 are what the type listener in
     * setManifestTypeList switches on.
     */
    private List<String> mManifestTypeName = new ArrayList<>();
    private List<String> mVendorName = new ArrayList<>();

    public static CrossDocCreateManifestFragment newInstance() {
        CrossDocCreateManifestFragment createManifestFragment = new CrossDocCreateManifestFragment();
        return createManifestFragment;
    }

    /**
     * Null until a manifest type is picked; decideAddManifestButtonVisibility and getRequestBody
     * both branch on it.
     */
    private ShippingManifestType shippingManifestType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a ManifestActivity; any other activity makes this cast throw
        // ClassCastException.
        manifestActivity = (ManifestActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_manifest, container, false);
        setHasOptionsMenu(true);

        // Built again on each view creation, bound to the host activity.
        mManifestManager = new ManifestManager(manifestActivity);

        //Initialising Toolbar
        mToolbar = (Toolbar) manifestActivity.findViewById(R.id.toolbar);
        // The toolbar and title belong to the activity's layout rather than this fragment's view;
        // the back arrow calls the same handler as the system back key.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        mToolbar.setBackgroundColor(ContextCompat.getColor(manifestActivity.getApplicationContext(), R.color.uniware_primary));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressed();
            }
        });
        toolbarTitle = (TextView) manifestActivity.findViewById(R.id.title_Main);
        mAddManifest = (Button) view.findViewById(R.id.addManifest);

        mAddManifest.setOnClickListener(this);
        // Every field but the manifest type starts hidden; picking a type reveals the fields that
        // type needs.
        mChannelContainer = (LinearLayout) view.findViewById(R.id.channel);
        mChannelContainer.setVisibility(View.GONE);
        mShippingProviderContainer = (LinearLayout) view.findViewById(R.id.shippingprovider);
        mShippingProviderContainer.setVisibility(View.GONE);
        mShippingMethodContainer = (LinearLayout) view.findViewById(R.id.shippingmethod);
        mShippingMethodContainer.setVisibility(View.GONE);
        mVendorContainer = (LinearLayout) view.findViewById(R.id.vendor);
        mVendorContainer.setVisibility(View.GONE);
        mManifestTypeContainer = (LinearLayout) view.findViewById(R.id.manifest_type);
        mManifestTypeContainer.setVisibility(View.VISIBLE);

        mManifestType = (AutoCompleteTextView) view.findViewById(R.id.manifest_autocompletetext);
        // A threshold of 1 starts filtering after one typed character, and a click on the field
        // opens the full list through onClick.
        mManifestType.setThreshold(1);
        mManifestType.setOnClickListener(this);
        mManifestTypeText = (TextView) view.findViewById(R.id.manifest_type_text);
        mManifestTypeLine = (LinearLayout) view.findViewById(R.id.manifest_line);

        mChannel = (AutoCompleteTextView) view.findViewById(R.id.channelautocompletetext);
        mChannel.setThreshold(1);
        mChannel.setOnClickListener(this);
        mChannelText = (TextView) view.findViewById(R.id.channeltext);
        mChannelLine = (LinearLayout) view.findViewById(R.id.channel_line);

        mVendor = (AutoCompleteTextView) view.findViewById(R.id.vendorautocompletetext);
        mVendor.setThreshold(1);
        mVendor.setOnClickListener(this);
        mVendorText = (TextView) view.findViewById(R.id.vendor_text);
        mVendorLine = (LinearLayout) view.findViewById(R.id.vendor_line);

        mShippingProvider = (AutoCompleteTextView) view.findViewById(R.id.shippingAutoComplete);
        mShippingProvider.setThreshold(1);
        mShippingProvider.setOnClickListener(this);
        mShippingProviderText = (TextView) view.findViewById(R.id.shiipingtext);
        mShippingProviderLine = (LinearLayout) view.findViewById(R.id.provider_line);

        mShippingMethod = (AutoCompleteTextView) view.findViewById(R.id.methodAutoComplete);
        mShippingMethod.setThreshold(1);
        mShippingMethod.setOnClickListener(this);
        mShippingMethodText = (TextView) view.findViewById(R.id.methodtext);
        mShippingMethodLine = (LinearLayout) view.findViewById(R.id.method_line);

        // Each field reports focus changes so onFocusChange can highlight its underline and label.
        mManifestType.setOnFocusChangeListener(this);
        mVendor.setOnFocusChangeListener(this);
        mChannel.setOnFocusChangeListener(this);
        mShippingProvider.setOnFocusChangeListener(this);
        mShippingMethod.setOnFocusChangeListener(this);

        // A provider pick clears the old method, since methods belong to one provider, and
        // rebuilds the method list for the new provider.
        mShippingProvider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mShippingMethod.setText("");
                decideAddManifestButtonVisibility();
                // Position i indexes the adapter's list, which typed text can filter, so this
                // first guess is replaced below when the shown name matches a provider by name.
                mShippingMethods = mShippingProvideList.get(i).getShippingMethods();

                // Displayed names carry the packet type in parentheses; match on the bare provider name
                String name = mShippingProvider.getText().toString();
                // For a shown name "Carrier ( Both )", splitting on "(" gives "Carrier " and
                // trimming gives "Carrier", which is compared with each provider's plain name; the
                // first equal name wins.
                String[] split = name.split("\\(");
                for (FetchShippingProvidersResponse.ShippingProvider shippingProvider : mShippingProvideList) {
                    if (split[0].trim().equals(shippingProvider.getName())) {
                        mShippingMethods = shippingProvider.getShippingMethods();
                        mShippingProviderCode = shippingProvider.getCode();
                        break;
                    }
                }

                // "Any" always sits at position 0 ahead of the provider's own methods; the request
                // builder sends it as an empty method code.
                mShippingMethodName.clear();
                mShippingMethodName.add("Any");
                for (FetchShippingProvidersResponse.ShippingMethod method : mShippingMethods) {
                    mShippingMethodName.add(method.getName());
                }
                mShippingMethodAdapter = new ArrayAdapter<String>(getActivity(), R.layout.select_autocompletebox_item, mShippingMethodName);
                mShippingMethod.setAdapter(mShippingMethodAdapter);
                mShippingMethod.showDropDown();
                // Focus moves on to the method field so the next choice follows straight after the
                // provider.
                mShippingMethod.requestFocus();
            }
        });
        // A channel pick finds the channel by the position of its name in mChannelsName, clears
        // provider and method because both depend on the channel, and fetches the providers for
        // that channel's code.
        mChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                manifestActivity.showLoader();
                mChannelCode = mChannelList.get(mChannelsName.indexOf(mChannel.getText().toString())).getCode();
                mShippingMethod.setText("");
                mShippingProvider.setText("");
                decideAddManifestButtonVisibility();

                // The loader shown above is dismissed in both callbacks; on failure the earlier
                // provider list and adapter stay as they were.
                mManifestManager.fetchShippingProviderRequest(new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object o, int responseCode) {
                        manifestActivity.dismissLoader();
                        mShippingProvideList = (List<FetchShippingProvidersResponse.ShippingProvider>) o;
                        mShippingProviderName.clear();
                        for (FetchShippingProvidersResponse.ShippingProvider provider : mShippingProvideList) {
                            String name = provider.getName();

                            // Two or more packet types show as "Name ( Both )", a single type X as
                            // "Name ( X )"; each provider needs at least one packet type for
                            // get(0).
                            if (provider.getPacketTypes().size() > 1) {
                                name = name + " ( Both )";
                            } else {
                                name = name + " ( " + provider.getPacketTypes().get(0) + " )";
                            }
                            mShippingProviderName.add(name);
                        }
                        mShippingProviderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.select_autocompletebox_item, mShippingProviderName);
                        mShippingProvider.setAdapter(mShippingProviderAdapter);
                        mShippingProvider.showDropDown();
                        mShippingProvider.requestFocus();
                    }

                    @Override
                    public void onFailure(Object o) {
                        manifestActivity.dismissLoader();

                    }
                }, mChannelCode);
            }
        });
        // Picking a method only rechecks whether all shipping-provider fields are filled.
        mShippingMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                decideAddManifestButtonVisibility();
            }
        });


        // The vendor is found by exact match of the shown text with a vendor name; with duplicate
        // names the first vendor's code is taken, and with no match mVendorCode keeps its earlier
        // value.
        mVendor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = mVendor.getText().toString();
                for (VendorDTOResponse.Vendor vendor : mVendors) {
                    if (vendor.getName().equals(s)) {
                        mVendorCode = vendor.getCode();
                        break;
                    }
                }
                decideAddManifestButtonVisibility();
            }
        });

        // The loader shows at once and the type list is built 300 ms later on this thread's
        // Handler; setManifestTypeList dismisses the loader when it runs.
        manifestActivity.showLoader();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setManifestTypeList();
            }
        }, 300);


        toolbarTitle.setText("Add Manifest");
        return view;
    }


    /**
     * Fills the manifest type dropdown, opens it, hides the type-dependent fields and installs the
     * type listener; it runs once, from the delayed runnable in onCreateView.
     */
    private void setManifestTypeList() {
        mManifestTypeName = new ArrayList<>();
        mManifestTypeName.add("Shipping Provider Handover");
        mManifestTypeName.add("Vendor Handover");

        mManifestTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.select_autocompletebox_item, mManifestTypeName);
        mManifestType.setAdapter(mManifestTypeAdapter);
        mManifestType.showDropDown();
        mManifestType.requestFocus();
        manifestActivity.dismissLoader();
        mVendorContainer.setVisibility(View.VISIBLE);
        mChannelContainer.setVisibility(View.GONE);
        mShippingProviderContainer.setVisibility(View.GONE);
        mShippingMethodContainer.setVisibility(View.GONE);
        mVendorContainer.setVisibility(View.GONE);


        // Cases 0 and 1 follow the order in which the two names were added above; each reveals its
        // own fields, records the type and starts loading that type's options.
        mManifestType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        mChannelContainer.setVisibility(View.VISIBLE);
                        mShippingProviderContainer.setVisibility(View.VISIBLE);
                        mShippingMethodContainer.setVisibility(View.VISIBLE);
                        mVendorContainer.setVisibility(View.GONE);
                        shippingManifestType = ShippingManifestType.SHIPPING_PROVIDER_HANDOVER;
                        showChannels();
                        break;
                    case 1:
                        mChannelContainer.setVisibility(View.GONE);
                        mShippingProviderContainer.setVisibility(View.GONE);
                        mShippingMethodContainer.setVisibility(View.GONE);
                        mVendorContainer.setVisibility(View.VISIBLE);
                        shippingManifestType = ShippingManifestType.VENDOR_HANDOVER;
                        showVendors();
                        break;
                    default:
                        break;
                }
                // Runs after shippingManifestType is set, so the check uses the type just picked.
                decideAddManifestButtonVisibility();
            }
        });

    }

    /**
     * Requests the vendor list, refills mVendorName in the same order as mVendors and opens the
     * dropdown; focus moves to the vendor field before the response arrives.
     */
    private void showVendors() {
        manifestActivity.showLoader();
        mVendor.requestFocus();
        mManifestManager.getVendors(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object o, int responseCode) {
                manifestActivity.dismissLoader();
                mVendors = (List<VendorDTOResponse.Vendor>) o;
                Log.d("CrossDoc", "mVendors " + mVendors);
                mVendorName.clear();
                for (VendorDTOResponse.Vendor vendor : mVendors) {
                    mVendorName.add(vendor.getName());
                }
                Log.d("CrossDoc", "mVendorName " + mVendorName);
                mVendorAdapter = new ArrayAdapter<>(getActivity(), R.layout.select_autocompletebox_item, mVendorName);
                mVendor.setAdapter(mVendorAdapter);
                mVendor.showDropDown();
            }

            @Override
            public void onFailure(Object o) {
                // On failure only the loader is dismissed, so the previous vendor names and
                // adapter stay in place.
                manifestActivity.dismissLoader();
            }
        });
    }

    /**
     * Loads channels for shipping provider handover. Only names go into the dropdown; the chosen
     * channel's code is later sent as the channel.
     */
    private void showChannels() {
        manifestActivity.showLoader();

        mManifestManager.fetchChannelsRequest(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object o, int responseCode) {
                manifestActivity.dismissLoader();
                // The response replaces the whole channel list, and the name list is rebuilt from
                // it to keep both in the same order.
                mChannelList = (List<FetchChannelResponse.Channel>) o;
                mChannelsName.clear();
                Log.d("CrossDocAddManifest", "ChannelList " + mChannelList.toString());
                for (FetchChannelResponse.Channel channel : mChannelList) {
                    mChannelsName.add(channel.getName());
                }
                mChannelAdapter = new ArrayAdapter<>(getActivity(), R.layout.select_autocompletebox_item, mChannelsName);
                mChannel.setAdapter(mChannelAdapter);
                mChannel.showDropDown();
            }


            @Override
            public void onFailure(Object o) {
                // On failure only the loader is dismissed, leaving the previous channel list in
                // place.
                manifestActivity.dismissLoader();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the screen name is reported to the application and
        // CROSSDOC_MANIFEST_CREATE is stored under the current_fragment preference key.
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), "CrossDocCreateManifestFragment");
        UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_fragment), FragmentType.CROSSDOC_MANIFEST_CREATE.toString());
    }

    //On System Back press
    @Override
    public void onFragmentBackPressed() {
        // Back does nothing while the loader is visible; otherwise the application's
        // sendRequest(false) handles it.
        if (!manifestActivity.isLoaderVisible())
            UniwareApplication.getInstance().sendRequest(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks on a field open its dropdown without typing; a click on the add button starts the
        // create request.
        switch (v.getId()) {
            case R.id.addManifest:
                onAddManifestClick();
                break;
            case R.id.channelautocompletetext:
                mChannel.showDropDown();
                break;
            case R.id.vendorautocompletetext:
                mVendor.showDropDown();
                break;
            case R.id.shippingAutoComplete:
                mShippingProvider.showDropDown();
                break;
            case R.id.methodAutoComplete:
                mShippingMethod.showDropDown();
                break;
            case R.id.manifest_autocompletetext:
                mManifestType.showDropDown();
                break;
            default:
                break;
        }
    }

    /**
     * Enables the add button and gives it the selector background only when every field the
     * current type needs holds text; otherwise it is disabled and given the disabled colour.
     */
    private void decideAddManifestButtonVisibility() {
        switch (shippingManifestType) {
            case VENDOR_HANDOVER:
                // Vendor handover needs the vendor and type texts; only text is checked, not
                // whether a vendor code was found for it.
                if (mVendor.getText() != null && !mVendor.getText().toString().isEmpty() && mManifestType.getText() != null && !mManifestType.getText().toString().isEmpty()) {
                    mAddManifest.setEnabled(true);
                    mAddManifest.setBackgroundResource(R.drawable.selector_color);
                } else {
                    mAddManifest.setEnabled(false);
                    mAddManifest.setBackgroundResource(R.color.uniware_btncolor_disabled);
                }
                break;
            case SHIPPING_PROVIDER_HANDOVER:
                // Shipping provider handover needs channel, provider, method and type texts, so
                // clearing provider and method after a channel pick disables the button again.
                if (mChannel.getText() != null && !mChannel.getText().toString().isEmpty() &&
                        mShippingProvider.getText() != null && !mShippingProvider.getText().toString().isEmpty() &&
                        mShippingMethod.getText() != null && !mShippingMethod.getText().toString().isEmpty() && mManifestType.getText() != null && !mManifestType.getText().toString().isEmpty()) {
                    mAddManifest.setEnabled(true);
                    mAddManifest.setBackgroundResource(R.drawable.selector_color);
                } else {
                    mAddManifest.setEnabled(false);
                    mAddManifest.setBackgroundResource(R.color.uniware_btncolor_disabled);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loader, sends the body built for the current type and, on success, saves the
     * returned manifest code under current_manifest_code before the activity switches fragment.
     */
    private void onAddManifestClick() {
        manifestActivity.showLoader();
        mManifestManager.createManifestRequest(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object o, int responseCode) {
                String manifestCode = (String) o;
                manifestActivity.dismissLoader();
                UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_manifest_code), manifestCode);
                manifestActivity.setFragment(true);
            }

            @Override
            public void onFailure(Object o) {
                manifestActivity.dismissLoader();
            }
        }, getRequestBody());
    }

    /**
     * Picks the body builder by manifest type; without a matching type an empty JSON object is
     * sent.
     */
    private JSONObject getRequestBody() {
        switch (shippingManifestType) {
            case VENDOR_HANDOVER:
                return getVendorHandoverRequestBody();
            case SHIPPING_PROVIDER_HANDOVER:
                return getShippingProviderHandoverRequestBody();
            default:
                return new JSONObject();
        }
    }


    /**
     * The vendor body sends the picked vendor's code as the to-party code, marks third-party
     * shipping, and adds two custom fields: pickup date with a null value and pickup time with an
     * empty one.
     */
    private JSONObject getVendorHandoverRequestBody() {
        JSONObject requestBodyJSON = new JSONObject();

        CreateManifestRequestBody requestBody = new CreateManifestRequestBody();
        requestBody.setToPartyCode(mVendorCode);
        requestBody.setThirdPartyShipping(true);
        requestBody.setType(ShippingManifestType.VENDOR_HANDOVER);
        List<CreateManifestRequestBody.CustomFieldValue> mCustomFieldValues = new ArrayList<>();
        CreateManifestRequestBody.CustomFieldValue customFieldValue1 = requestBody.new CustomFieldValue();
        customFieldValue1.setName("manifestPickupDate");
        customFieldValue1.setValue(null);
        mCustomFieldValues.add(customFieldValue1);

        CreateManifestRequestBody.CustomFieldValue customFieldValue2 = requestBody.new CustomFieldValue();
        customFieldValue2.setName("manifestsPickupTime");
        customFieldValue2.setValue("");
        mCustomFieldValues.add(customFieldValue2);

        requestBody.setCustomFieldValues(mCustomFieldValues);
        Gson gson = new Gson();
        // The model goes to a JSON string through Gson and is parsed back into a JSONObject; if
        // parsing throws, the empty object created at the top is returned.
        String json = gson.toJson(requestBody);

        try {
            requestBodyJSON = new JSONObject(json);
        } catch (JSONException ignored) {
        }

        return requestBodyJSON;
    }

    /**
     * The shipping provider body carries channel, provider code and name, and method code, plus
     * the same two custom fields as the vendor body.
     */
    private JSONObject getShippingProviderHandoverRequestBody() {
        JSONObject requestBodyJSON = new JSONObject();
        CreateManifestRequestBody requestBody = new CreateManifestRequestBody();
        // The channel is sent as the picked channel's code, the same code used to fetch the providers.
        requestBody.setChannel(mChannelCode);
        requestBody.setThirdPartyShipping(true);
        requestBody.setType(ShippingManifestType.SHIPPING_PROVIDER_HANDOVER);
        requestBody.setShippingProviderCode(mShippingProviderCode);
        // The name sent is the shown text, suffix included, for example "Carrier ( Both )".
        requestBody.setShippingProviderName(mShippingProvider.getText().toString().trim());
        // The method code starts as the shown text and is replaced by the code of the method with
        // that name; a method "Express" with code "EXP" sends "EXP".
        String shippingMethodCode = mShippingMethod.getText().toString();
        for (FetchShippingProvidersResponse.ShippingMethod method : mShippingMethods) {
            if (mShippingMethod.getText().toString().equals(method.getName())) {
                shippingMethodCode = method.getCode();
                break;
            }
        }

        // "Any" normally matches no method, so it stays as text and is sent here as an empty code;
        // a typed name matching no method is sent as typed.
        shippingMethodCode = shippingMethodCode.equals("Any") ? "" : shippingMethodCode;
        requestBody.setShippingMethodCode(shippingMethodCode);
        // The two custom fields repeat the vendor body: pickup date with a null value, pickup time
        // with an empty one.
        List<CreateManifestRequestBody.CustomFieldValue> mCustomFieldValues = new ArrayList<>();
        CreateManifestRequestBody.CustomFieldValue customFieldValue1 = requestBody.new CustomFieldValue();
        customFieldValue1.setName("manifestPickupDate");
        customFieldValue1.setValue(null);
        mCustomFieldValues.add(customFieldValue1);

        CreateManifestRequestBody.CustomFieldValue customFieldValue2 = requestBody.new CustomFieldValue();
        customFieldValue2.setName("manifestsPickupTime");
        customFieldValue2.setValue("");
        mCustomFieldValues.add(customFieldValue2);

        requestBody.setCustomFieldValues(mCustomFieldValues);
        Gson gson = new Gson();
        String json = gson.toJson(requestBody);

        // A JSONException leaves the empty object from the start of the method as the result.
        try {
            requestBodyJSON = new JSONObject(json);
        } catch (JSONException ignored) {
        }

        return requestBodyJSON;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.channelautocompletetext:
                mChannelLine.setBackgroundResource(R.color.uniware_primary);
                mShippingProviderLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mShippingMethodLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mManifestTypeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mVendorLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mShippingProviderText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingMethodText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mManifestTypeText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mVendorText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.vendorautocompletetext:
                mVendorLine.setBackgroundResource(R.color.uniware_primary);
                mManifestTypeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mShippingMethodLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mShippingProviderLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingProviderText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingMethodText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mManifestTypeText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mVendorText.setTextColor(getResources().getColor(R.color.uniware_primary));
                break;
            case R.id.manifest_autocompletetext:
                mShippingMethodLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mShippingProviderLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mManifestTypeLine.setBackgroundResource(R.color.uniware_primary);
                mVendorLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingProviderText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingMethodText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mManifestTypeText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mVendorText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.shippingAutoComplete:
                mShippingProviderLine.setBackgroundResource(R.color.uniware_primary);
                mChannelLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mShippingMethodLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mManifestTypeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mVendorLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingProviderText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mShippingMethodText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mManifestTypeText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mVendorText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.methodAutoComplete:
                mShippingMethodLine.setBackgroundResource(R.color.uniware_primary);
                mShippingProviderLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mManifestTypeLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mVendorLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mChannelText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingProviderText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mShippingMethodText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mManifestTypeText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mVendorText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));

                break;
            default:
                break;
        }
    }
}
