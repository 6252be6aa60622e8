/*
 * Sends billing-address and state-list calls for the current account to the accounts service and
 * reports each result through a HandheldResponseListener. Each public method has a private helper
 * build a request envelope: an API path, the method, a params list, a Content-Type header and a
 * body string holding the account code and address fields. It posts that envelope to the accounts
 * domain URL through the injected network request manager and parses the reply with Gson into a
 * typed response. A success goes to callback.onSuccess with 14. A server error plays a sound,
 * shows its first description as a toast and passes it to onFailure, a parse failure reports
 * "Wrong response", and transport errors go to the inherited onFailure.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.AddressRequest;
import com.sydevel.uniware.domain.models.server.request.AddressRequestBody;
import com.sydevel.uniware.domain.models.server.response.AccountsGetStatesResponse;
import com.sydevel.uniware.domain.models.server.response.AddAddressResponse;
import com.sydevel.uniware.domain.models.server.response.DisableAddressResponse;
import com.sydevel.uniware.domain.models.server.response.GetAccountDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PartyAddress;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddressManager extends UniwareManager {

    /**
     * Kept for the URL lookup and for the error sounds and toasts shown in the response listeners.
     */
    private Context context;

    /**
     * Set during construction by the application component; every public method posts its request
     * through it.
     */
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    /**
     * Supplies the account code written into the account-details, disable, edit and add request
     * bodies.
     */
    @Inject
    public AccountsManager accountsManager;

    /**
     * Per-instance logger; it logs request bodies and raw responses at debug level, and the raw
     * response plus the exception message at error level when parsing fails.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * super(context) runs first, then the context is stored, then the application component
     * injects this instance. The application singleton must therefore be set up before any
     * AddressManager is built.
     */
    public AddressManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Fetches account details for the current account. Success here also needs both an account and
     * its party in the reply; a reply without either counts as a failure with a fixed message.
     */
    public void getBillingAddresses(final HandheldResponseListener callback) {
        // Starts as an empty object, so if building the request throws JSONException the POST is
        // still sent, with body "{}".
        JSONObject jsonRequestObject = new JSONObject();
        try {
            jsonRequestObject = prepareBillingAddressRequest();
            LOG.debug("getBillingAddresses requestBody {}", jsonRequestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every call in this class posts to the same accounts domain; the API path to run is
        // carried inside the envelope's url field.
        String url = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                jsonRequestObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responsestring) {
                        LOG.debug("getBillingAddresses response {}", responsestring);
                        try {
                            // Parses with the inherited gson field, which the other request
                            // helpers in this class may have replaced; a malformed reply throws
                            // and lands in the catch below.
                            GetAccountDetailsResponse response = gson
                                    .fromJson(responsestring, GetAccountDetailsResponse.class);
                            // isSuccessful picks the branch, and a successful reply must also
                            // carry a non-null party before onSuccess is called.
                            if (response.isSuccessful()) {
                                if (response.getAccount() != null && response.getAccount().getParty() != null) {
                                    LOG.debug("response is success");
                                    // Every success path in this class passes 14 as the second
                                    // argument.
                                    callback.onSuccess(response, 14);
                                } else {
                                    LOG.debug("response is not  success");
                                    SoundUtils.playErrorSound(context);
                                    ToastUtils.showErrorMessage(context, "Account/Party cannot be null");
                                    callback.onFailure("Account/Party cannot be null");
                                }
                            } else {
                                // Only the first error is reported; a null or empty error list
                                // throws here and ends in the catch as "Wrong response".
                                CommonResponse.Error err = (CommonResponse.Error) response.getErrors().get(0);
                                SoundUtils.playErrorSound(context);
                                ToastUtils.showErrorMessage(context, err.getDescription());
                                callback.onFailure(err.getDescription());
                            }
                        } catch (Exception e) {
                            // Catches any exception from the branches above, including one thrown
                            // by the callback itself, so a throwing onSuccess is followed by
                            // onFailure("Wrong response"); no sound or toast is shown on this
                            // path.
                            LOG.error(responsestring);
                            LOG.error(e.getMessage());
                            callback.onFailure("Wrong response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hands the Volley error, the URL and the callback to the inherited
                        // onFailure.
                        onFailure(error, url, callback);
                    }
                }
        );
    }

    /**
     * Builds the envelope for data/api/accountDetails/get. The body is serialized to a string
     * first, and then the whole envelope is serialized and reparsed, so the body arrives as a JSON
     * string value rather than a nested object.
     */
    private JSONObject prepareBillingAddressRequest() throws JSONException {
        AddressRequest request = new AddressRequest();
        request.setUrl("data/api/accountDetails/get");
        request.setMethod("POST");
        // Build the params
        AddressRequest.Param paramHeader = request.new Param();
        paramHeader.setName("");
        paramHeader.setValue("");
        List<AddressRequest.Param> headerList = new ArrayList<>();
        headerList.add(paramHeader);
        request.setParams(headerList);
        // Build the headers
        AddressRequest.Param param = request.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> list = new ArrayList<>();
        list.add(param);
        request.setHeaders(list);
        AddressRequestBody addressRequestBody = new AddressRequestBody();
        // The only body field for this call; the account code is read when the request is built,
        // not when the reply arrives.
        addressRequestBody.setAccountCode(accountsManager.getAccountCode());

        // Local pretty-printing Gson; unlike the other helpers, this one leaves the inherited gson
        // field untouched.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        request.setBody(gson.toJson(addressRequestBody));
        String jsonStrReq = gson.toJson(request);
        // Reparsing yields a JSONObject, whose toString() in the caller drops the pretty-printing
        // whitespace of the envelope, though not the newlines inside the body string.
        return new JSONObject(jsonStrReq);
    }

    /**
     * Disables the party address given by deleteAddressCode. Success needs only isSuccessful(),
     * and the catch logs just the raw response.
     */
    public void disableBillingAddress(String deleteAddressCode, final HandheldResponseListener callback) {
        JSONObject jsonRequestObject = new JSONObject();
        try {
            jsonRequestObject = prepareDeleteBillingAddressRequest(deleteAddressCode);
            LOG.debug("disableBillingAddress requestBody {}", jsonRequestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                jsonRequestObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        LOG.debug("disableBillingAddress response {}", responseString);
                        try {
                            // Parsed with the inherited gson field, which
                            // prepareDeleteBillingAddressRequest has just set to a plain Gson.
                            DisableAddressResponse response = gson.fromJson(responseString, DisableAddressResponse.class);
                            if (response.isSuccessful()) {
                                callback.onSuccess(response, 14);
                            } else {
                                // Same first-error rule as getBillingAddresses: an empty error
                                // list ends in the catch below.
                                CommonResponse.Error err = (CommonResponse.Error) response.getErrors().get(0);
                                SoundUtils.playErrorSound(context);
                                ToastUtils.showErrorMessage(context, err.getDescription());
                                callback.onFailure(err.getDescription());
                            }
                        } catch (Exception e) {
                            // Unlike the other listeners, this one logs only the raw response, not
                            // the exception message.
                            LOG.error(responseString);
                            callback.onFailure("Wrong response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, callback);
                    }
                }
        );
    }

    /**
     * The body names the account, the party and the address to disable. Party code and account
     * code are both taken from the account code.
     */
    private JSONObject prepareDeleteBillingAddressRequest(String deleteAddressCode) throws JSONException {
        AddressRequestBody addressRequestBody = new AddressRequestBody();
        addressRequestBody.setAccountCode(accountsManager.getAccountCode());
        addressRequestBody.setPartyCode(accountsManager.getAccountCode());
        addressRequestBody.setPartyAddressCode(deleteAddressCode);


        AddressRequest request = new AddressRequest();
        request.setUrl("data/api/disablePartyAddress");
        request.setMethod("POST");
        // Build the params
        AddressRequest.Param paramHeader = request.new Param();
        paramHeader.setName("");
        paramHeader.setValue("");
        List<AddressRequest.Param> headerList = new ArrayList<>();
        headerList.add(paramHeader);
        request.setParams(headerList);
        // Build the headers
        AddressRequest.Param param = request.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> list = new ArrayList<>();
        list.add(param);
        request.setHeaders(list);
        // Assigns the inherited gson field, which the response listeners use as well. It is
        // pretty-printing for the body, then replaced by a plain Gson for the envelope, and the
        // plain one stays in the field afterwards.
        gson = new GsonBuilder().setPrettyPrinting().create();
        request.setBody(gson.toJson(addressRequestBody));
        gson = new Gson();
        String jsonStrReq = gson.toJson(request);
        return new JSONObject(jsonStrReq);
    }

    /**
     * Updates the address identified by addressCode with every field given. Replies are parsed as
     * AddAddressResponse and handled the same way as in addBillingAddresses.
     */
    public void editBillingAddresses(String addressType, String addressName, String addressEmail, String addressCountryCode,
                                     String addressLine1, String addressLine2, String stateCode, String addressCity, String addressPinCode, String addressPhone,
                                     String addressCode, final HandheldResponseListener callback) {
        JSONObject jsonRequestObject = new JSONObject();
        try {
            // If this throws JSONException, the empty object created above is still sent.
            jsonRequestObject = getEditBillingAddressRequest(addressType, addressName, addressEmail, addressCountryCode,
                    addressLine1, addressLine2, stateCode, addressCity, addressPinCode, addressPhone, addressCode);
            LOG.debug("editBillingAddresses requestBody {}", jsonRequestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                jsonRequestObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        LOG.debug("editBillingAddresses response {}", responseString);
                        try {
                            // Parses with the inherited gson field, which
                            // getEditBillingAddressRequest left pretty-printing; that setting
                            // changes output only, not parsing.
                            AddAddressResponse response = gson.fromJson(responseString, AddAddressResponse.class);
                            if (response.isSuccessful()) {
                                callback.onSuccess(response, 14);
                            } else {
                                CommonResponse.Error err = (CommonResponse.Error) response.getErrors().get(0);
                                SoundUtils.playErrorSound(context);
                                ToastUtils.showErrorMessage(context, err.getDescription());
                                callback.onFailure(err.getDescription());
                            }
                        } catch (Exception e) {
                            LOG.error(responseString);
                            LOG.error(e.getMessage());
                            callback.onFailure("Wrong response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, callback);
                    }
                }
        );
    }

    /**
     * Builds the same body as the add request plus the address code, and targets
     * data/api/editPartyAddress.
     */
    private JSONObject getEditBillingAddressRequest(String addressType, String addressName,
                                                    String addressEmail, String addressCountryCode, String addressLine1,
                                                    String addressLine2, String stateCode, String addressCity, String addressPinCode,
                                                    String addressPhone, String addressCode) throws JSONException {
        AddressRequestBody addressRequestBody = new AddressRequestBody();
        addressRequestBody.setAccountCode(accountsManager.getAccountCode());
        // Party code is taken from the account code, as in the disable and add requests.
        addressRequestBody.setPartyCode(accountsManager.getAccountCode());
        PartyAddress partyAddress = new PartyAddress();
        partyAddress.setAddressType(addressType);
        partyAddress.setName(addressName);
        partyAddress.setEmail(addressEmail);
        partyAddress.setCountryCode(addressCountryCode);
        partyAddress.setAddressLine1(addressLine1);
        partyAddress.setAddressLine2(addressLine2);
        partyAddress.setStateCode(stateCode);
        partyAddress.setCity(addressCity);
        partyAddress.setPincode(addressPinCode);
        partyAddress.setPhone(addressPhone);
        addressRequestBody.setPartyAddress(partyAddress);
        partyAddress.setCode(addressCode);

        AddressRequest request = new AddressRequest();
        request.setUrl("data/api/editPartyAddress");
        request.setMethod("POST");
        // Build the params
        AddressRequest.Param paramHeader = request.new Param();
        paramHeader.setName("");
        paramHeader.setValue("");
        List<AddressRequest.Param> headerList = new ArrayList<>();
        headerList.add(paramHeader);
        request.setParams(headerList);
        // Build the headers
        AddressRequest.Param param = request.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> list = new ArrayList<>();
        list.add(param);
        request.setHeaders(list);
        // Leaves the inherited gson field pretty-printing; both the body string and the envelope
        // are serialized with it.
        gson = new GsonBuilder().setPrettyPrinting().create();
        request.setBody(gson.toJson(addressRequestBody));
        String jsonStrReq = gson.toJson(request);
        return new JSONObject(jsonStrReq);
    }

    /**
     * Creates a new billing address for the current account; it has no address code, so the server
     * must assign one.
     */
    public void addBillingAddresses(String addressType, String addressName,
                                    String addressEmail, String addressCountryCode, String addressLine1,
                                    String addressLine2, String stateCode, String addressCity, String addressPinCode,
                                    String addressPhone, final HandheldResponseListener callback) {
        JSONObject jsonRequestObject = new JSONObject();
        try {
            // As in the other methods, a JSONException here still sends the empty object.
            jsonRequestObject = getAddBillingAddressRequest(addressType, addressName, addressEmail,
                    addressCountryCode, addressLine1, addressLine2, stateCode, addressCity, addressPinCode, addressPhone);
            LOG.debug("addBillingAddresses requestBody {}", jsonRequestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                jsonRequestObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        LOG.debug("addBillingAddresses response {}", responseString);
                        try {
                            AddAddressResponse response = gson.fromJson(responseString, AddAddressResponse.class);
                            if (response.isSuccessful()) {
                                callback.onSuccess(response, 14);
                            } else {
                                CommonResponse.Error err = (CommonResponse.Error) response.getErrors().get(0);
                                SoundUtils.playErrorSound(context);
                                ToastUtils.showErrorMessage(context, err.getDescription());
                                callback.onFailure(err.getDescription());
                            }
                        } catch (Exception e) {
                            LOG.error(responseString);
                            LOG.error(e.getMessage());
                            callback.onFailure("Wrong response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, callback);
                    }
                }
        );
    }

    /**
     * Builds the add envelope for data/api/addPartyAddress; the body holds the account code, the
     * party code and a PartyAddress carrying every field given.
     */
    private JSONObject getAddBillingAddressRequest(String addressType, String addressName,
                                                   String addressEmail, String addressCountryCode, String addressLine1,
                                                   String addressLine2, String stateCode, String addressCity, String addressPinCode,
                                                   String addressPhone) throws JSONException {
        AddressRequestBody addressRequestBody = new AddressRequestBody();
        addressRequestBody.setAccountCode(accountsManager.getAccountCode());
        addressRequestBody.setPartyCode(accountsManager.getAccountCode());
        PartyAddress partyAddress = new PartyAddress();
        partyAddress.setAddressType(addressType);
        partyAddress.setName(addressName);
        partyAddress.setEmail(addressEmail);
        partyAddress.setCountryCode(addressCountryCode);
        partyAddress.setAddressLine1(addressLine1);
        partyAddress.setAddressLine2(addressLine2);
        partyAddress.setStateCode(stateCode);
        partyAddress.setCity(addressCity);
        partyAddress.setPincode(addressPinCode);
        partyAddress.setPhone(addressPhone);
        // The PartyAddress is set without a code, which is the only body difference from the edit
        // request.
        addressRequestBody.setPartyAddress(partyAddress);


        AddressRequest request = new AddressRequest();
        request.setUrl("data/api/addPartyAddress");
        request.setMethod("POST");
        // Build the params
        AddressRequest.Param paramHeader = request.new Param();
        paramHeader.setName("");
        paramHeader.setValue("");
        List<AddressRequest.Param> headerList = new ArrayList<>();
        headerList.add(paramHeader);
        request.setParams(headerList);
        // Build the headers
        AddressRequest.Param param = request.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> list = new ArrayList<>();
        list.add(param);
        request.setHeaders(list);
        // Replaces the inherited gson field with a default compact Gson, which the response
        // listener then uses for parsing.
        gson = new GsonBuilder().create();
        request.setBody(gson.toJson(addressRequestBody).replaceAll("\"", "\\\""));
        String jsonStrReq = gson.toJson(request);
        return new JSONObject(jsonStrReq);
    }

    /**
     * Fetches the list of states; the country is fixed inside getAccountsStatesRequest, so no
     * parameter selects it.
     */
    public void getAccountsStates(final HandheldResponseListener callback) {
        JSONObject jsonRequestObject = new JSONObject();
        try {
            jsonRequestObject = getAccountsStatesRequest();
            LOG.debug("getAccountsStates requestBody {}", jsonRequestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                jsonRequestObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        LOG.debug("getAccountsStates response {}", responseString);
                        try {
                            // Parsed as AccountsGetStatesResponse with the compact Gson the
                            // request helper just put in the gson field.
                            AccountsGetStatesResponse response = gson.fromJson(responseString, AccountsGetStatesResponse.class);
                            if (response.isSuccessful()) {
                                callback.onSuccess(response, 14);
                            } else {
                                CommonResponse.Error err = (CommonResponse.Error) response.getErrors().get(0);
                                SoundUtils.playErrorSound(context);
                                ToastUtils.showErrorMessage(context, err.getDescription());
                                callback.onFailure(err.getDescription());
                            }
                        } catch (Exception e) {
                            LOG.error(responseString);
                            LOG.error(e.getMessage());
                            callback.onFailure("Wrong response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, callback);
                    }
                }
        );
    }

    /**
     * The only request whose body does not read accountsManager; it carries just a country code.
     */
    private JSONObject getAccountsStatesRequest() throws JSONException {
        AddressRequest request = new AddressRequest();
        request.setUrl("data/api/meta/getStates");
        request.setMethod("POST");
        // Build the params
        AddressRequest.Param paramHeader = request.new Param();
        paramHeader.setName("");
        paramHeader.setValue("");
        List<AddressRequest.Param> headerList = new ArrayList<>();
        headerList.add(paramHeader);
        request.setParams(headerList);
        // Build the headers
        AddressRequest.Param param = request.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> list = new ArrayList<>();
        list.add(param);
        request.setHeaders(list);
        AddressRequestBody addressRequestBody = new AddressRequestBody();
        // Fixed country code; callers of getAccountsStates cannot choose another.
        addressRequestBody.setCountryCode("IN");
        // Also replaces the inherited gson field with a compact Gson, as in the add request.
        gson = new GsonBuilder().create();
        request.setBody(gson.toJson(addressRequestBody).replaceAll("\"", "\\\""));
        String jsonStrReq = gson.toJson(request);
        return new JSONObject(jsonStrReq);
    }

    /**
     * A compile-time constant, so the instance LOG field above already sees its value although it
     * is declared earlier.
     */
    private static final String TAG = "AddressManager";
}
