/*
 * Builds the manifest-creation screen. The user picks a channel, then a shipping provider, then a
 * shipping method from three linked autocomplete dropdowns, and then submits. When the view is
 * created it fetches channels through the manifest manager. Picking a channel either offers only
 * "Any" (for channels that allow combined manifests) or fetches that channel's providers, and
 * picking a provider fills the method list. The picks are kept in shared fields (channel maps,
 * provider list, provider code, third-party flag, current methods), which getRequestBody reads at
 * submit time. A successful create stores the returned manifest code and calls setFragment(true)
 * on the host activity.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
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
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.models.server.request.CreateManifestRequestBody;
import com.sydevel.uniware.domain.models.server.response.FetchChannelResponse;
import com.sydevel.uniware.domain.models.server.response.FetchShippingProvidersResponse;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance acts as the click listener for the submit button and the three fields and as the
 * focus listener for the fields, so onClick and onFocusChange dispatch on the view id.
 */
public class CreateManifestFragment extends ManifestFragmentController implements IBackPressListener, View.OnClickListener, View.OnFocusChangeListener {

	private ManifestActivity manifestActivity;
	private Button addManifestButton;
	/**
	 * Set when a provider is picked. It is true if the provider's only packet type is "CHANNEL",
	 * or if the method list ends up holding only "Any". It is sent unchanged in the request.
	 */
	private boolean thirdPartyShipping;
	private LinearLayout channelLine, shippingProviderLine, shippingMethodLine;
	/**
	 * Code of the provider whose bare name matches the picked text, or "Any" when no methods are
	 * offered; getRequestBody turns "Any" into an empty code and name.
	 */
	private String shippingProviderCode;
	@Inject
	public Gson gson;
	@Inject
	public ManifestManager manifestManager;
	@Inject
	public AnalyticsManager analyticsManager;

	/**
	 * Methods of the last picked provider; getRequestBody searches them by exact name to turn the
	 * picked method text into a method code.
	 */
	List<FetchShippingProvidersResponse.ShippingMethod> mShippingMethods = new ArrayList<>();
	private List<FetchChannelResponse.Channel> channelList = new ArrayList<>();
	private List<FetchShippingProvidersResponse.ShippingProvider> shippingProvideList = new ArrayList<>();
	private List<String> channelsName = new ArrayList<>();
	private List<String> shippingProviderName = new ArrayList<>();
	private List<String> shippingMethodName = new ArrayList<>();
	/**
	 * Channel name to channel code, rebuilt on each channel fetch and looked up with the trimmed
	 * field text both when fetching providers and when building the request.
	 */
	private HashMap<String, String> nameToCodeChannelMap = new HashMap<>();
	/**
	 * Channel name to full channel, read on a channel pick to decide between the combined-manifest
	 * path and a provider fetch.
	 */
	private HashMap<String, FetchChannelResponse.Channel> nameToChannelMap = new HashMap<>();


	private ArrayAdapter<String> channelAdapter;
	private ArrayAdapter shippingProviderAdapter;
	private ArrayAdapter<String> shippingMethodAdapter;

	private AutoCompleteTextView channelAutoCompleteTextView, shippingProviderAutoCompleteTextView, shippingMethodAutoCompleteTextView;
	private TextView channelTextView, shippingProviderTextView, shippingMethodTextView;

	public static CreateManifestFragment newInstance() {
		CreateManifestFragment fragment = new CreateManifestFragment();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a ManifestActivity, whose loader, toolbar and
		// setFragment are used throughout.
		manifestActivity = (ManifestActivity) activity;
		// Injection must run before onCreateView, which calls manifestManager straight away.
		UniwareApplication.getInstance().getApplicationComponent().inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_manifest, container, false);
		setHasOptionsMenu(true);
		// The toolbar belongs to the activity, so this screen restyles it and sends its back arrow
		// to onFragmentBackPressed.
		Toolbar mToolbar = (Toolbar) manifestActivity.findViewById(R.id.toolbar);
		mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
		mToolbar.setBackgroundColor(ContextCompat.getColor(manifestActivity
				.getApplicationContext(), R.color.uniware_primary));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFragmentBackPressed();
			}
		});
		// Initialise views
		addManifestButton = (Button) view.findViewById(R.id.addManifest);
		addManifestButton.setOnClickListener(this);

		channelAutoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.channelautocompletetext);
		// A threshold of 1 filters suggestions from the first typed character; the click listeners
		// also reopen the full list on a tap.
		channelAutoCompleteTextView.setThreshold(1);
		channelAutoCompleteTextView.setOnClickListener(this);
		channelTextView = (TextView) view.findViewById(R.id.channeltext);
		channelLine = (LinearLayout) view.findViewById(R.id.channel_line);

		shippingProviderAutoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.shippingAutoComplete);
		shippingProviderAutoCompleteTextView.setThreshold(1);
		shippingProviderAutoCompleteTextView.setOnClickListener(this);
		shippingProviderTextView = (TextView) view.findViewById(R.id.shiipingtext);
		shippingProviderLine = (LinearLayout) view.findViewById(R.id.provider_line);

		shippingMethodAutoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.methodAutoComplete);
		shippingMethodAutoCompleteTextView.setThreshold(1);
		shippingMethodAutoCompleteTextView.setOnClickListener(this);
		shippingMethodTextView = (TextView) view.findViewById(R.id.methodtext);
		shippingMethodLine = (LinearLayout) view.findViewById(R.id.method_line);

		channelAutoCompleteTextView.setOnFocusChangeListener(this);
		shippingProviderAutoCompleteTextView.setOnFocusChangeListener(this);
		shippingMethodAutoCompleteTextView.setOnFocusChangeListener(this);


		// Set action listeners
		shippingProviderAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A new provider makes any chosen method stale, so the method field is cleared and
				// the button is re-checked before the list is rebuilt.
				shippingMethodAutoCompleteTextView.setText("");
				decideAddManifestButtonVisibility();
				mShippingMethods = new ArrayList<>();
				// Methods are first taken by list position as a fallback; a name match in the loop
				// below replaces them.
				if (!shippingProvideList.isEmpty()) {
					mShippingMethods = shippingProvideList.get(position).getShippingMethods();
				}
				String shippingProviderTyped = shippingProviderAutoCompleteTextView.getText().toString();
				// Provider entries are labelled "Name ( TYPE )" or "Name ( Both )", so the text
				// before the first "(" is trimmed to get the bare name; for example, "Courier (
				// Both )" gives "Courier".
				String[] shippingString = shippingProviderTyped.split("\\(");
				for (FetchShippingProvidersResponse.ShippingProvider shippingProvider : shippingProvideList) {
					if (shippingString[0].trim().equals(shippingProvider.getName())) {
						mShippingMethods = shippingProvider.getShippingMethods();
						shippingProviderCode = shippingProvider.getCode();
						thirdPartyShipping = shippingProvider.getPacketTypes().size() == 1 && shippingProvider.getPacketTypes().get(0).equals("CHANNEL");
						break;
					}
				}
				// The method list always starts with "Any" so the method can be left open; "Any"
				// is sent as an empty code.
				shippingMethodName.clear();
				shippingMethodName.add("Any");
				for (FetchShippingProvidersResponse.ShippingMethod shippingMethod : mShippingMethods) {
					shippingMethodName.add(shippingMethod.getName());
				}
				// A list holding only "Any" means no methods were found. This is also the path
				// after a combined-manifest channel, whose cleared provider list matches no name.
				// The request is then marked third-party with no provider.
				if(shippingMethodName.size() == 1 && shippingMethodName.get(0).equals("Any")){
					thirdPartyShipping = true;
					shippingProviderCode = "Any";
				}
				shippingMethodAdapter = new ArrayAdapter<String>(getActivity(),
						R.layout.select_autocompletebox_item, shippingMethodName);
				shippingMethodAutoCompleteTextView.setAdapter(shippingMethodAdapter);
				// Opening the next dropdown and moving focus leads the user straight to the method
				// step.
				shippingMethodAutoCompleteTextView.showDropDown();
				shippingMethodAutoCompleteTextView.requestFocus();
			}
		});

		channelAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The loader is dismissed in every branch: at once on the combined path, or in
				// either fetch callback.
				manifestActivity.showLoader();
				// Changing channel clears both dependent fields, so a provider or method from the
				// previous channel cannot be submitted.
				shippingMethodAutoCompleteTextView.setText("");
				shippingProviderAutoCompleteTextView.setText("");
				decideAddManifestButtonVisibility();
				FetchChannelResponse.Channel channel = nameToChannelMap.get(channelAutoCompleteTextView.getText().toString().trim());
				// Channels that allow combined manifests skip the provider fetch and offer only
				// "Any".
				if (channel.getAllowCombinedManifest()) {
					manifestActivity.dismissLoader();
					// Clearing the provider list makes the later provider pick find no name match,
					// which leads to the "Any" handling.
					shippingProvideList.clear();
					shippingProviderName.clear();
					shippingProviderName.add("Any");
					shippingProviderAdapter = new ArrayAdapter<String>(getActivity(),
							R.layout.select_autocompletebox_item, shippingProviderName);
					shippingProviderAutoCompleteTextView.setAdapter(shippingProviderAdapter);
					shippingProviderAutoCompleteTextView.showDropDown();
					shippingProviderAutoCompleteTextView.requestFocus();
				} else {
					manifestManager.fetchShippingProviderRequest(new HandheldResponseListener() {
						@Override
						public void onSuccess(Object responseObject, int statusCode) {
							manifestActivity.dismissLoader();
							// The response replaces the provider list, and labels are added in the
							// same order, so a dropdown position points at the matching provider.
							shippingProvideList = (List<FetchShippingProvidersResponse.ShippingProvider>) responseObject;
							// Parse the response
							shippingProviderName.clear();
							for (FetchShippingProvidersResponse.ShippingProvider shippingProvider : shippingProvideList) {
								String shippingProviderWithPacketType;
								String shippingProviderName = shippingProvider.getName();
								// More than one packet type is labelled "( Both )"; otherwise the
								// label shows the single type, e.g. " ( CHANNEL )".
								if(shippingProvider.getPacketTypes().size() > 1)
									shippingProviderWithPacketType = shippingProviderName + " ( Both )";
								else
									shippingProviderWithPacketType = shippingProviderName + " ( " + shippingProvider.getPacketTypes().get(0) + " )";
								// Qualified with the class name because a local variable of the
								// same name shadows the field.
								CreateManifestFragment.this.shippingProviderName.add(shippingProviderWithPacketType);
							}
							shippingProviderAdapter = new ArrayAdapter<String>(getActivity(),
									R.layout.select_autocompletebox_item, CreateManifestFragment.this.shippingProviderName);
							shippingProviderAutoCompleteTextView.setAdapter(shippingProviderAdapter);
							shippingProviderAutoCompleteTextView.showDropDown();
							shippingProviderAutoCompleteTextView.requestFocus();
						}

						@Override
						public void onFailure(Object responseObject) {
							manifestActivity.dismissLoader();
						}
					}, nameToCodeChannelMap.get(channelAutoCompleteTextView.getText().toString().trim()));
				}
			}
		});

		shippingMethodAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a method is the last step, so only the button state needs updating.
				decideAddManifestButtonVisibility();
			}
		});

		// Fetch all the channels
		manifestActivity.showLoader();
		manifestManager.fetchChannelsRequest(new HandheldResponseListener() {

			@Override
			public void onSuccess(Object responseObject, int statusCode) {
				CreateManifestFragment.this.manifestActivity.dismissLoader();
				// A null response leaves the channel lists as they were.
				if (responseObject != null) {
					channelList = (List<FetchChannelResponse.Channel>) responseObject;
					channelsName.clear();
					nameToCodeChannelMap.clear();
					for (FetchChannelResponse.Channel channel : channelList) {
						channelsName.add(channel.getName());
						nameToCodeChannelMap.put(channel.getName(), channel.getCode());
						nameToChannelMap.put(channel.getName(), channel);
					}
					// The adapter needs the attached activity, so a response that arrives after
					// the fragment is detached fills the lists but shows nothing.
					if (CreateManifestFragment.this.isAdded()) {
						channelAdapter = new ArrayAdapter<>(CreateManifestFragment.this.manifestActivity,
								R.layout.select_autocompletebox_item, channelsName);
						channelAutoCompleteTextView.setAdapter(channelAdapter);
						channelAutoCompleteTextView.showDropDown();
					}
				}
			}

			@Override
			public void onFailure(Object responseObject) {
				CreateManifestFragment.this.manifestActivity.dismissLoader();

			}
		});

		// Focusing the channel field first triggers onFocusChange, which highlights that section.
		channelAutoCompleteTextView.requestFocus();

		// All fields are empty at this point, so the button starts disabled.
		decideAddManifestButtonVisibility();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		analyticsManager.setCurrentScreen(getActivity(), "CreateManifestFragment");
		// Stores the current fragment type in shared preferences under the string resource key,
		// each time the screen resumes.
		UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_fragment), FragmentType.MANIFEST_CREATE.toString());
	}

	@Override
	public void onFragmentBackPressed() {
		UniwareApplication.getInstance().sendRequest(false);
	}

	@Override
	public void onClick(View v) {
		// Tapping a field reopens its dropdown even when it already holds text.
		switch (v.getId()) {

			case R.id.addManifest:
				onAddManifestClick();
				break;

			case R.id.channelautocompletetext:
				channelAutoCompleteTextView.showDropDown();
				break;

			case R.id.shippingAutoComplete:
				shippingProviderAutoCompleteTextView.showDropDown();
				break;

			case R.id.methodAutoComplete:
				shippingMethodAutoCompleteTextView.showDropDown();
				break;

			default:
				break;
		}
	}

	private void decideAddManifestButtonVisibility() {
		// Only checks that the text is non-empty; it runs after each dropdown pick and once when
		// the view is created.
		if (channelAutoCompleteTextView.getText() != null && !channelAutoCompleteTextView.getText().toString().isEmpty() &&
				shippingProviderAutoCompleteTextView.getText() != null && !shippingProviderAutoCompleteTextView.getText().toString().isEmpty() &&
				shippingMethodAutoCompleteTextView.getText() != null && !shippingMethodAutoCompleteTextView.getText().toString().isEmpty()) {
			addManifestButton.setEnabled(true);
			addManifestButton.setBackgroundResource(R.drawable.selector_color);
		} else {
			addManifestButton.setEnabled(false);
			addManifestButton.setBackgroundResource(R.color.uniware_btncolor_disabled);
		}

	}

	private void onAddManifestClick() {
		manifestActivity.showLoader();
		// On success the response is cast to the new manifest code, stored on the manager, and
		// setFragment(true) is called on the activity; on failure only the loader is dismissed.
		manifestManager.createManifestRequest(new HandheldResponseListener() {
			@Override
			public void onSuccess(Object responseObject, int statusCode) {
				String manifestCode = (String) responseObject;
				CreateManifestFragment.this.manifestActivity.dismissLoader();
				CreateManifestFragment.this.manifestManager.setManifestCode(manifestCode);
				manifestActivity.setFragment(true);
			}

			@Override
			public void onFailure(Object object) {
				CreateManifestFragment.this.manifestActivity.dismissLoader();
			}
		}, getRequestBody());
	}

	private JSONObject getRequestBody() {
		JSONObject params = new JSONObject();
		CreateManifestRequestBody requestBody = new CreateManifestRequestBody();
		// The channel code is found again from the field text, not from a stored pick.
		requestBody.setChannel(nameToCodeChannelMap.get(channelAutoCompleteTextView.getText().toString().trim()));
		requestBody.setThirdPartyShipping(thirdPartyShipping);
		// Requires a provider to have been picked first, since shippingProviderCode is only set in
		// the provider listener.
		if( shippingProviderCode.equals("Any")){
			requestBody.setShippingProviderCode("");
			requestBody.setShippingProviderName("");
		}
		else{
			requestBody.setShippingProviderCode(shippingProviderCode);
			// The name sent is the full label including the packet-type suffix, e.g. "Courier (
			// Both )".
			requestBody.setShippingProviderName(shippingProviderAutoCompleteTextView.getText().toString().trim());
		}
		String requestShippingMethod = shippingMethodAutoCompleteTextView.getText().toString();
		String shiipingMethodCodeToken;
		// "Any" means no specific method and is sent as an empty code.
		if(requestShippingMethod.equals("Any")){
			shiipingMethodCodeToken = "";
		}
		else {
			// Without a matching method name the typed text is sent as the code
			shiipingMethodCodeToken = requestShippingMethod;
			// Exact, untrimmed match against the method names of the last picked provider.
			for (FetchShippingProvidersResponse.ShippingMethod tempShippingMethod : mShippingMethods) {
				if (shippingMethodAutoCompleteTextView.getText().toString().equals(tempShippingMethod.getName())) {
					shiipingMethodCodeToken = tempShippingMethod.getCode();
					break;
				}
			}
		}
		requestBody.setShippingMethodCode(shiipingMethodCodeToken);
		// Two fixed custom fields go with every request: pickup date with a null value and pickup
		// time with an empty string.
		List<CreateManifestRequestBody.CustomFieldValue> customFieldValues = new ArrayList<>();
		CreateManifestRequestBody.CustomFieldValue customFieldValue;
		customFieldValue = requestBody.new CustomFieldValue();
		customFieldValue.setName("manifestPickupDate");
		customFieldValue.setValue(null);
		customFieldValues.add(customFieldValue);
		customFieldValue = requestBody.new CustomFieldValue();
		customFieldValue.setName("manifestsPickupTime");
		customFieldValue.setValue("");
		customFieldValues.add(customFieldValue);
		requestBody.setCustomFieldValues(customFieldValues);
		// The manager takes a JSONObject, so the body is serialised with Gson and parsed again; if
		// parsing fails, the empty object created above is sent.
		String requestBodyJsonString = gson.toJson(requestBody);
		try {
			params = new JSONObject(requestBodyJsonString);
		} catch (JSONException ignored) {
		}
		return params;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// hasFocus is not checked, so a field both gaining and losing focus marks its own section
		// in the primary colour and greys the other two.
		switch (view.getId()){
			case R.id.channelautocompletetext:
				channelLine.setBackgroundResource(R.color.uniware_primary);
				shippingProviderLine.setBackgroundResource(R.color.uniware_black_12opacity);
				shippingMethodLine.setBackgroundResource(R.color.uniware_black_12opacity);
				channelTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
				shippingProviderTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
				shippingMethodTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
				break;

			case R.id.shippingAutoComplete:
				shippingProviderLine.setBackgroundResource(R.color.uniware_primary);
				channelLine.setBackgroundResource(R.color.uniware_black_12opacity);
				shippingMethodLine.setBackgroundResource(R.color.uniware_black_12opacity);
				channelTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
				shippingProviderTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
				shippingMethodTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
				break;

			case R.id.methodAutoComplete:
				shippingMethodLine.setBackgroundResource(R.color.uniware_primary);
				shippingProviderLine.setBackgroundResource(R.color.uniware_black_12opacity);
				channelLine.setBackgroundResource(R.color.uniware_black_12opacity);
				channelTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
				shippingProviderTextView.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
				shippingMethodTextView.setTextColor(getResources().getColor(R.color.uniware_primary));
				break;
		}

	}
}
