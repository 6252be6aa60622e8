/*
 * Shows a billing-address form that either creates a new address or edits the one passed in as
 * "row", then opens the payment-method screen with the saved address's code. onCreateView injects
 * the managers, sets up each field through addListeners, starts loading the state list and wires
 * the continue button to validate the fields and call AddressManager. The state field cannot be
 * typed into: touching it opens SelectStatesFragment, and the tapped row comes back through
 * methodToPassData, which shows the state name and keeps its code in the field's tag. The states
 * list, the state EditText and the dialog instance are shared by the loader callback, the dialog
 * and methodToPassData, and the tag is the state code that gets sent.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.AddressManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.models.server.response.AccountsGetStatesResponse;
import com.sydevel.uniware.domain.models.server.response.AddAddressResponse;
import com.sydevel.uniware.domain.models.server.response.PartyAddress;
import com.sydevel.uniware.presenter.util.FontUtil;
import com.sydevel.uniware.presenter.util.NumberUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.MyDialogCallbackInterface;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives the dialog's chosen row index through MyDialogCallbackInterface.methodToPassData.
 */
public class EditBillingAddressFragment extends Fragment implements MyDialogCallbackInterface {
	@Override
	public void retryPaymentOnFailure() {
	}

	/**
	 * Dialog listing the states stored under the "states" argument; a tap sends the row position
	 * to the target fragment, which must implement MyDialogCallbackInterface and must be set
	 * before show is called.
	 */
	public static class SelectStatesFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The host attaches this list only after the state list has loaded, by calling
			// setArguments on the shared dialog instance.
			ArrayList<AccountsGetStatesResponse.State> states = (ArrayList<AccountsGetStatesResponse.State>) this.getArguments().getSerializable("states");

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Select State");

			AlertDialog.OnClickListener onClickListener = new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int position) {
					((MyDialogCallbackInterface) getTargetFragment()).methodToPassData(position);
				}
			};
			builder.setAdapter(new StateListAdapter(getActivity(), states), onClickListener);
			return builder.create();
		}
	}

	/**
	 * Adapter that draws each state's name in a dialog_row layout.
	 */
	public static class StateListAdapter extends ArrayAdapter<AccountsGetStatesResponse.State> {
		private final Context context;

		private final List<AccountsGetStatesResponse.State> stateList;

		public StateListAdapter(Context context, List<AccountsGetStatesResponse.State> stateList) {
			super(context, R.layout.dialog_row, stateList);
			this.context = context;
			this.stateList = stateList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are inflated only when there is no recycled view; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.dialog_row, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.rowText = (TextView) convertView.findViewById(R.id.row);
				// The typeface is set only when a row is inflated, and recycled rows keep it.
				viewHolder.rowText.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.rowText.setText(stateList.get(position).getName());

			return convertView;
		}

		public class ViewHolder {
			TextView rowText;
		}
	}

	private View rootView;

	private FragmentActivity activity;

	@Inject
	public SystemConfigManager systemConfigManager;

	@Inject
	public AddressManager addressManager;

	@Inject
	public AnalyticsManager analyticsManager;

	/**
	 * One dialog instance per view; its arguments are filled when the states load, and it is shown
	 * again on each tap of the state field.
	 */
	private SelectStatesFragment newFragment;

	/**
	 * Filled by the getAccountsStates callback and indexed by methodToPassData with the position
	 * the dialog returns.
	 */
	private ArrayList<AccountsGetStatesResponse.State> states;

	TransparentProgressDialog progressDialog;

	/**
	 * Address being edited; stays null when adding, so the address fields start empty.
	 */
	private PartyAddress row;

	/**
	 * State EditText, captured by addListeners so the states callback can prefill it when editing.
	 */
	private EditText state;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_add_address, container, false);

		// Injection must happen before systemConfigManager is used for the currency symbol below.
		UniwareApplication.getInstance().getApplicationComponent().inject(this);

		final TextView pageTitle = (TextView) rootView.findViewById(R.id.title_Main);
		final Bundle bundle = this.getArguments();

		progressDialog = new TransparentProgressDialog(getActivity());

		// 1 means add a new address, 2 means edit; only type 2 reads the "row" argument.
		final int billingAddressType = bundle.getInt("BillingAddressType");
		if (billingAddressType == 1) {
			pageTitle.setText("Add New Address");

		} else if (billingAddressType == 2) {
			pageTitle.setText("Edit Address");
			row = (PartyAddress) bundle.getSerializable("row");
		}

		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

		TextView cartTotal = (TextView) rootView.findViewById(R.id.netPayableValue);
		cartTotal.setText(systemConfigManager.getBaseCurrencySymbol() + NumberUtils.formatDouble(this.getArguments().getDouble("TotalAmount")));

		activity = this.getActivity();
		toolbar.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.uniware_primary));
		((AppCompatActivity) activity).setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_clear_white_48dp);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
		newFragment = new SelectStatesFragment();
		// The state group must be set up here, before getAccountsStates is called below, because
		// that call's success callback writes into the state field.
		addListeners(R.id.name, rootView);
		addListeners(R.id.email, rootView);
		addListeners(R.id.addressLine1, rootView);
		addListeners(R.id.addressLine2, rootView);
		addListeners(R.id.country, rootView);
		addListeners(R.id.state, rootView);
		addListeners(R.id.city, rootView);
		addListeners(R.id.pincode, rootView);
		addListeners(R.id.phone, rootView);

		Button continueBtn = (Button) rootView.findViewById(R.id.continueBtn);
		continueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A flag is used instead of returning early, so each invalid field shows its error
				// on the same click.
				boolean takeUserOutOfFragment = true;

				String address1 = "";

				final RelativeLayout addressLine1 = (RelativeLayout) rootView.findViewById(R.id.addressLine1);
				final TextView addressView1 = (TextView) addressLine1.findViewById(R.id.line);
				final EditText addressTxt1 = (EditText) addressLine1.findViewById(R.id.etShopName);
				final TextView addressError1 = (TextView) addressLine1.findViewById(R.id.error);

				if ((addressTxt1.getText().toString() != null && addressTxt1.getText().toString().length() > 0)) {
					address1 = addressTxt1.getText().toString();
					addressError1.setText("");
				} else {
					addressError1.setText("Address Line1 can't be empty");
					addressView1.setBackgroundResource(R.color.uniware_error);
					takeUserOutOfFragment = false;
				}

				final RelativeLayout addressLine2 = (RelativeLayout) rootView.findViewById(R.id.addressLine2);

				final TextView addressView2 = (TextView) addressLine2.findViewById(R.id.line);
				final EditText addressTxt2 = (EditText) addressLine2.findViewById(R.id.etShopName);
				String address2 = "";
				address2 = addressTxt2.getText().toString();

				final RelativeLayout state = (RelativeLayout) rootView.findViewById(R.id.state);
				final TextView stateView = (TextView) state.findViewById(R.id.line);
				final EditText stateTxt = (EditText) state.findViewById(R.id.etShopName);
				final TextView stateError = (TextView) state.findViewById(R.id.error);

				String stateCode = "";

				if (stateTxt.getText().toString() != null && stateTxt.getText().toString().length() > 0) {
					// The code comes from the tag, set either when prefilling from row or when a
					// state is picked in the dialog; the text only shows that a state was chosen.
					stateCode = (String) stateTxt.getTag();
					stateError.setText("");
				} else {
					stateError.setText("State can't be empty");
					stateView.setBackgroundResource(R.color.uniware_error);
					takeUserOutOfFragment = false;
				}

				final RelativeLayout city = (RelativeLayout) rootView.findViewById(R.id.city);
				final TextView cityView = (TextView) city.findViewById(R.id.line);
				final EditText cityTxt = (EditText) city.findViewById(R.id.etShopName);
				final TextView cityError = (TextView) city.findViewById(R.id.error);
				String cityName = "";

				if (cityTxt.getText().toString() != null && cityTxt.getText().toString().length() > 0) {
					cityName = cityTxt.getText().toString();
					cityError.setText("");
				} else {
					cityError.setText("City can't be empty");
					cityView.setBackgroundResource(R.color.uniware_error);
					takeUserOutOfFragment = false;
				}

				final RelativeLayout pincode = (RelativeLayout) rootView.findViewById(R.id.pincode);
				final TextView pincodeView = (TextView) pincode.findViewById(R.id.line);
				final EditText pincodeTxt = (EditText) pincode.findViewById(R.id.etShopName);
				final TextView pincodeError = (TextView) pincode.findViewById(R.id.error);
				String codeOfPin = pincodeTxt.getText().toString();
				String pinCode = "";

				// Exactly six digits: "560034" passes, "56003" fails on length and "5600a4" fails
				// the pattern.
				if (pincodeTxt.getText().toString() != null && (pincodeTxt.getText().toString().length() == 6) && (pincodeTxt.getText().toString().matches("[0-9]+"))) {

					pinCode = pincodeTxt.getText().toString();
					pincodeError.setText("");
				} else {
					pincodeError.setText("Pincode need to have 6 digits");
					pincodeView.setBackgroundResource(R.color.uniware_error);
					takeUserOutOfFragment = false;
				}

				final RelativeLayout phone = (RelativeLayout) rootView.findViewById(R.id.phone);
				final TextView phoneView = (TextView) phone.findViewById(R.id.line);
				final EditText phoneTxt = (EditText) phone.findViewById(R.id.etShopName);
				final TextView phoneError = (TextView) phone.findViewById(R.id.error);
				String phoneNumber = "";

				// Exactly ten digits, checked the same way as the pincode.
				if (phoneTxt.getText().toString() != null && (phoneTxt.getText().toString().length() == 10) && (phoneTxt.getText().toString().matches("[0-9]+"))) {
					phoneNumber = phoneTxt.getText().toString();
					phoneError.setText("");
				} else {
					phoneError.setText("Phone need to have 10 digits");
					phoneView.setBackgroundResource(R.color.uniware_error);
					takeUserOutOfFragment = false;
				}

				// The request is sent only when every check passed; both calls send "BILLING", the
				// name and email from the arguments rather than from the read-only fields, and the
				// country code "IN".
				if (takeUserOutOfFragment) {
					progressDialog.show();
					if (billingAddressType == 1) {
						addressManager.addBillingAddresses("BILLING", getArguments().getString("name"), getArguments().getString("email"), "IN", address1, address2, stateCode, cityName,
								pinCode, phoneNumber, new HandheldResponseListener<AddAddressResponse>() {
									@Override
									public void onSuccess(AddAddressResponse response, int status) {
										progressDialog.hide();
										openAccountPaymentMethodFragment(response);
									}

									@Override
									public void onFailure(Object response) {
										// On failure only the spinner closes, and the form keeps
										// what the user entered.
										progressDialog.hide();
									}
								});
					} else if (billingAddressType == 2) {

						// The edit call passes row.getCode() to name the address being changed, so
						// type 2 needs the "row" argument.
						addressManager.editBillingAddresses("BILLING", getArguments().getString("name"), getArguments().getString("email"), "IN", address1, address2, stateCode, cityName,
								pinCode, phoneNumber, row.getCode(), new HandheldResponseListener<AddAddressResponse>() {
									@Override
									public void onSuccess(final AddAddressResponse response, int status) {
										progressDialog.hide();
										openAccountPaymentMethodFragment(response);
									}

									@Override
									public void onFailure(Object response) {
										progressDialog.hide();
									}
								});
					}
				}
			}
		});

		// The spinner covers the loading of the state list.
		progressDialog.show();

		addressManager.getAccountsStates(new HandheldResponseListener<AccountsGetStatesResponse>() {
			@Override
			public void onSuccess(AccountsGetStatesResponse response, int status) {
				progressDialog.hide();

				states = response.getStates();
				Bundle args = new Bundle();
				args.putSerializable("states", states);

				// When editing, the saved state's code is looked up so its name is shown and the
				// code is kept in the tag, which lets the form pass validation without reopening
				// the dialog.
				if (row != null && row.getStateCode() != null) {
					for (int i = 0; i < states.size(); i++) {
						if (states.get(i).getCode().equals(row.getStateCode())) {
							state.setText(states.get(i).getName());
							state.setTag(row.getStateCode());
						}
					}
				}

				newFragment.setArguments(args);
			}

			@Override
			public void onFailure(Object response) {
				progressDialog.hide();
			}
		});
		return rootView;
	}

	/**
	 * Passes this fragment's own argument bundle, with "PartyAddressCode" added, so the payment
	 * screen also receives name, email, TotalAmount and the other values given to this form.
	 */
	private void openAccountPaymentMethodFragment(AddAddressResponse response) {
		AccountPaymentMethodFragment accountPaymentMethodFragment = new AccountPaymentMethodFragment();
		Bundle bundle = this.getArguments();
		bundle.putString("PartyAddressCode", response.getPartyAddress().getCode());
		accountPaymentMethodFragment.setArguments(bundle);

		// Pops the latest back-stack entry, then adds the payment screen as a new entry in place
		// of the container's content.
		this.getFragmentManager().popBackStack();

		FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, accountPaymentMethodFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the progress dialog together with the view so it does not stay on screen.
		progressDialog.dismiss();
	}

	/**
	 * Sets up one field group by id; each group holds a floating label (floatUsername), the
	 * EditText (etShopName) and an underline view (line). Name, email and country are filled and
	 * made non-focusable, and the address fields are prefilled from row when editing and get the
	 * shared focus and text listeners from Utils.
	 */
	private void addListeners(int id, View view) {
		final RelativeLayout layout = (RelativeLayout) view.findViewById(id);
		final FloatLabeledEditText userNameLabel = (FloatLabeledEditText) layout.findViewById(R.id.floatUsername);
		final EditText displayText = (EditText) layout.findViewById(R.id.etShopName);
		final TextView userNameBroder = (TextView) layout.findViewById(R.id.line);

		switch (id) {
			case R.id.name:
				userNameLabel.setHint("Name");
				displayText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				displayText.setText(this.getArguments().getString("name"));
				displayText.setFocusableInTouchMode(false);
				break;
			case R.id.email:
				userNameLabel.setHint("Email");
				displayText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				displayText.setText(this.getArguments().getString("email"));
				displayText.setFocusableInTouchMode(false);
				break;
			case R.id.addressLine1:
				userNameLabel.setHint("Address Line1");
				displayText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				if (row != null) {
					displayText.setText(row.getAddressLine1());
				}
				Utils.addFocusListener(userNameLabel, displayText, userNameBroder, getResources());
				Utils.addTextChangedListener(userNameLabel, displayText, userNameBroder, getResources());
				break;
			case R.id.addressLine2:
				userNameLabel.setHint("Address Line2(Optional)");
				displayText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				if (row != null) {
					displayText.setText(row.getAddressLine2());
				}
				Utils.addFocusListener(userNameLabel, displayText, userNameBroder, getResources());
				Utils.addTextChangedListener(userNameLabel, displayText, userNameBroder, getResources());
				break;
			case R.id.country:
				userNameLabel.setHint("Country");
				displayText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				displayText.setText("India");
				displayText.setFocusableInTouchMode(false);

				break;
			case R.id.state:
				this.state = displayText;
				userNameLabel.setHint("State");
				displayText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				// A null key listener blocks typing, so the state can only come from the dialog.
				displayText.setKeyListener(null);
				displayText.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// On finger-up the underline is highlighted like a focused field, then the
						// state dialog is shown.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							userNameBroder.setBackgroundResource(R.color.uniware_primary);
							ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
							params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
							userNameBroder.setLayoutParams(params);

							/* launch the fragment to select states */
							newFragment.setTargetFragment(EditBillingAddressFragment.this, 0);
							newFragment.show(getFragmentManager(), "test");
						}
						// Returns false so the touch still reaches the EditText's own handling.
						return false;
					}
				});
				break;
			case R.id.city:
				userNameLabel.setHint("City");
				displayText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				if (row != null) {
					displayText.setText(row.getCity());
				}
				Utils.addFocusListener(userNameLabel, displayText, userNameBroder, getResources());
				Utils.addTextChangedListener(userNameLabel, displayText, userNameBroder, getResources());
				break;
			case R.id.pincode:
				userNameLabel.setHint("Pincode");
				if (row != null && row.getPincode() != null) {
					displayText.setText(row.getPincode().trim());
				}
				displayText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				// DigitsKeyListener with no arguments accepts only the digits 0-9.
				displayText.setKeyListener(new DigitsKeyListener());
				Utils.addFocusListener(userNameLabel, displayText, userNameBroder, getResources());
				Utils.addTextChangedListener(userNameLabel, displayText, userNameBroder, getResources());
				break;
			case R.id.phone:
				userNameLabel.setHint("Phone");
				if (row != null && row.getPhone() != null) {
					displayText.setText(row.getPhone().trim());
				}
				displayText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				displayText.setKeyListener(new DigitsKeyListener());
				Utils.addFocusListener(userNameLabel, displayText, userNameBroder, getResources());
				Utils.addTextChangedListener(userNameLabel, displayText, userNameBroder, getResources());
				break;
			default:
				break;
		}
	}

	@Override
	public void methodToPassData(Object data) {
		// The position is an index into states, which matches the dialog's row order.
		Integer position = (Integer) data;

		RelativeLayout layout = (RelativeLayout) getView().findViewById(R.id.state);
		final EditText displayText = (EditText) layout.findViewById(R.id.etShopName);
		displayText.setText(states.get(position).getName());
		displayText.setTag(states.get(position).getCode());

		TextView userNameBroder = (TextView) layout.findViewById(R.id.line);
		// Puts the underline back to its unfocused colour and height, undoing the highlight set
		// when the field was touched.
		userNameBroder.setBackgroundResource(R.color.uniware_black_12opacity);
		ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
		params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
		userNameBroder.setLayoutParams(params);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen to analytics each time the fragment resumes.
		analyticsManager.setCurrentScreen(getActivity(), EditBillingAddressFragment.class.getSimpleName());
	}
}
