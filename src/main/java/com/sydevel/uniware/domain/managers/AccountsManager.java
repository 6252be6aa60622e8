/*
 * Wraps the account and billing calls of the Uniware backend. Balance, usage statistics and usage
 * history are posted straight to their own endpoints. Order creation, sale order transactions,
 * payment redirection forms and cheque completion are all posted to the single P_ACCOUNTS URL
 * inside an AddressRequest envelope that names the inner path, method, headers and body. Every
 * reply is parsed with the inherited gson into a typed response; a server-reported error plays an
 * error sound, shows the first error's description as a toast and passes that description to the
 * HandheldResponseListener. The payment flows chain calls: createSaleOrderTransaction runs first,
 * its codes and the payment mode are written to shared preferences, and only then does cheque
 * completion or the redirection-form request (followed by the PayUMoney hand-off) run. Order and
 * transaction bodies carry the account code read from shared preferences, so setAccountCode has to
 * have stored it first.
 */
package com.sydevel.uniware.domain.managers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.AddressRequest;
import com.sydevel.uniware.domain.models.server.request.ChequePaymentRequest;
import com.sydevel.uniware.domain.models.server.request.SaleOrderCodeRequestBody;
import com.sydevel.uniware.domain.models.server.request.SaleOrderRequestBody;
import com.sydevel.uniware.domain.models.server.response.AccountSummaryStatisticsResponse;
import com.sydevel.uniware.domain.models.server.response.ChequePaymentResponse;
import com.sydevel.uniware.domain.models.server.response.GetAccountBalanceResponse;
import com.sydevel.uniware.domain.models.server.response.PayOnlineResponse;
import com.sydevel.uniware.domain.models.server.response.SaleOrderCodeResponse;
import com.sydevel.uniware.domain.models.server.response.SaleOrderResponse;
import com.sydevel.uniware.domain.models.server.response.UsageHistoryResponse;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Relies on its superclass for the gson field used to parse and build bodies and for the
 * three-argument onFailure that every request uses for transport errors.
 */
public class AccountsManager extends UniwareManager {

    /**
     * Only used to build the logger name, giving "Uniware_AccountsManager".
     */
    private static final String TAG = AccountsManager.class.getSimpleName();
    /**
     * Shared-preference keys for the latest transaction; each successful
     * createSaleOrderTransaction in a payment flow overwrites all three, so they describe only the
     * most recent transaction.
     */
    private final static String CURRENT_ACCOUNT_SALE_ORDER_CODE = "CURRENT_ACCOUNT_SALE_ORDER_CODE";
    private final static String CURRENT_ACCOUNT_SALE_ORDER_TRANSACTION_CODE = "CURRENT_ACCOUNT_SALE_ORDER_TRANSACTION_CODE";
    private static final String ACCOUNT_MODE_OF_PAYMENT = "ACCOUNT_MODE_OF_PAYMENT";
    /**
     * Preference key for the account code; getAccountCode reads it while building every order and
     * transaction body.
     */
    public final static String ACCOUNT_CODE = "AccountCode";

    /**
     * Constants are sent and stored through name(), so renaming one changes the paymentMode string
     * the server receives; this class itself sends only CHEQUE and ONLINE.
     */
    public enum PaymentMode {
        CREDIT_CARD, NETBANKING, DEBIT_CARD, ONLINE, CHEQUE
    }

    /**
     * Shares its name prefix with TAG, giving log lines from this manager the name
     * Uniware_AccountsManager.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * The Context given to the constructor, used for URL lookup, shared preferences, toasts and
     * error sounds.
     */
    private Context context;

    /**
     * Set by the injection in the constructor, not by the constructor arguments; null until that
     * call returns.
     */
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    /**
     * Receives the PayOnlineResponse and Activity when a gateway payment is launched.
     */
    @Inject
    public PayUMoneyManager payUMoneyManager;


    public AccountsManager(Context context) {
        super(context);
        this.context = context;

        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Posts an empty JSON object, "{}", to BALANCE_GET and reports success with api code 11 so a
     * shared listener can tell this reply apart.
     */
    public void getAccountsSummary(final HandheldResponseListener callback) {
        final String methodNameUrl = URLFactory.getDomain(context, URLFactory.BALANCE_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, methodNameUrl, new JSONObject().toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                LOG.debug("getAccountsSummary response {}", responseString);
                GetAccountBalanceResponse response = gson.fromJson(responseString, GetAccountBalanceResponse.class);
                // No try block wraps this handler, so a reply gson cannot parse, or an
                // unsuccessful reply whose error list has no entries, throws out of onResponse
                // instead of reaching callback.onFailure.
                if (response.isSuccessful())
                    callback.onSuccess(response, 11);
                else {
                    CommonResponse.Error error = response.getErrors().get(0);
                    SoundUtils.playErrorSound(context);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(error.getDescription());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport-level failures (timeouts, HTTP errors) skip the parsing above and go
                // to the inherited handler together with the URL that was called.
                onFailure(volleyError, methodNameUrl, callback);
            }
        });
    }

    /**
     * Same shape as getAccountsSummary, against USAGE_STATISTICS_GET, with api code 12.
     */
    public void getUsageStatistics(final HandheldResponseListener callback) {
        final String methodNameUrl = URLFactory.getDomain(context, URLFactory.USAGE_STATISTICS_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, methodNameUrl, new JSONObject().toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                LOG.debug("getUsageStatistics response {}", responseString);
                AccountSummaryStatisticsResponse response = gson.fromJson(responseString, AccountSummaryStatisticsResponse.class);
                // Only the first server error is shown and forwarded; any further entries are
                // ignored.
                if (response.isSuccessful())
                    callback.onSuccess(response, 12);
                else {
                    CommonResponse.Error error = response.getErrors().get(0);
                    SoundUtils.playErrorSound(context);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(error.getDescription());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFailure(volleyError, methodNameUrl, callback);
            }
        });
    }

    /**
     * Creates a single-item sale order for the stored account, wrapped in an envelope for
     * data/api/saleOrder/create, and reports the SaleOrderCodeResponse with api code 14.
     */
    public void createAccountsSaleOrder(String productCode, long quantity, final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        // If building the body throws, the exception is only logged and the empty object created
        // above is posted as "{}".
        try {
            requestBody = prepareCreateAccountSaleOrderRequest(productCode, quantity);
            LOG.debug("createAccountsSaleOrder requestBody {}", requestBody);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        final String methodNameUrl = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, methodNameUrl, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponseString) {
                LOG.debug("createAccountsSaleOrder response {}", jsonResponseString);
                try {
                    SaleOrderCodeResponse response = gson.fromJson(jsonResponseString, SaleOrderCodeResponse.class);
                    // storeSaleOrderResponse runs before the listener is told of success.
                    if (response.isSuccessful()) {
                        storeSaleOrderResponse(response);
                        callback.onSuccess(response, 14);
                    } else {
                        CommonResponse.Error error = response.getErrors().get(0);
                        SoundUtils.playErrorSound(context);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                } catch (Exception e) {
                    LOG.error(jsonResponseString);
                    callback.onFailure("Wrong response");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFailure(volleyError, methodNameUrl, callback);
            }
        });
    }

    /**
     * Builds the inner sale order with exactly one item, e.g. productCode P1 and quantity 3 give
     * saleOrderItems [{P1, 3}], and wraps it in the envelope.
     */
    private JSONObject prepareCreateAccountSaleOrderRequest(String productCode, long quantity) throws JSONException {
        SaleOrderCodeRequestBody saleOrderCodeRequestBody = new SaleOrderCodeRequestBody();
        SaleOrderCodeRequestBody.SaleOrder saleOrder = saleOrderCodeRequestBody.new SaleOrder();
        saleOrder.setAccountCode(getAccountCode());

        SaleOrderCodeRequestBody.SaleOrderItem saleOrderItem = saleOrderCodeRequestBody.new SaleOrderItem();
        saleOrderItem.setProductCode(productCode);
        saleOrderItem.setQuantity(quantity);
        List<SaleOrderCodeRequestBody.SaleOrderItem> saleOrderItems = new ArrayList<>();
        saleOrderItems.add(saleOrderItem);

        saleOrder.setSaleOrderItems(saleOrderItems);
        saleOrderCodeRequestBody.setSaleOrder(saleOrder);

        // The envelope tells the P_ACCOUNTS endpoint which inner API to call; only a Content-Type
        // header is set and no params list.
        AddressRequest addressRequest = new AddressRequest();
        addressRequest.setUrl("data/api/saleOrder/create");
        addressRequest.setMethod("POST");
        AddressRequest.Param param = addressRequest.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> headers = new ArrayList<>();
        headers.add(param);
        addressRequest.setHeaders(headers);

        // The inner request body is sent as a JSON string with escaped quotes
        addressRequest.setBody(gson.toJson(saleOrderCodeRequestBody).replaceAll("\"", "\\\""));
        // Serializing the envelope turns the inner body into a JSON string value; parsing it back
        // into a JSONObject lets the caller pass it as toString() like every other body.
        String requestBodyString = gson.toJson(addressRequest);
        return new JSONObject(requestBodyString);
    }


    /**
     * Registers a payment transaction for an existing sale order with the given billing address,
     * amount, mode name and optional attributes; both payment flows call it first and read the
     * sale order code, transaction code and account code from its SaleOrderResponse.
     */
    private void createSaleOrderTransaction(String billingAddressCode, double amount, String saleOrderCode, String paymentMode, final List<SaleOrderRequestBody.Attribute1> attribute1s, final List<SaleOrderRequestBody.Attribute2> attribute2s, final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            // On JSONException the body stays "{}", so the server receives an empty request rather
            // than the call being abandoned.
            requestBody = prepareCreateSaleOrderTransactionRequest(billingAddressCode, amount, saleOrderCode, paymentMode, attribute1s, attribute2s);
            LOG.debug("createSaleOrderTransaction requestBody {}", requestBody);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        final String methodNameUrl = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, methodNameUrl, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponseString) {
                LOG.debug("createSaleOrderTransaction response {}", jsonResponseString);
                try {
                    SaleOrderResponse response = gson.fromJson(jsonResponseString, SaleOrderResponse.class);
                    if (response.isSuccessful()) {
                        callback.onSuccess(response, 14);
                    } else {
                        CommonResponse.Error error = response.getErrors().get(0);
                        SoundUtils.playErrorSound(context);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    LOG.error(jsonResponseString);
                    callback.onFailure("Wrong response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFailure(volleyError, methodNameUrl, callback);
            }
        });
    }

    /**
     * The account code comes from preferences, not from the arguments, so it always matches the
     * currently stored account.
     */
    private JSONObject prepareCreateSaleOrderTransactionRequest(String billingAddressCode, double amount, String saleOrderCode, String paymentMode, List<SaleOrderRequestBody.Attribute1> attribute1s, List<SaleOrderRequestBody.Attribute2> attribute2s) throws JSONException {
        SaleOrderRequestBody saleOrderRequestBody = new SaleOrderRequestBody();
        SaleOrderRequestBody.SaleOrderTransaction saleOrderRequest = saleOrderRequestBody.new SaleOrderTransaction();
        saleOrderRequest.setAccountCode(getAccountCode());
        saleOrderRequest.setBillingAddressCode(billingAddressCode);
        saleOrderRequest.setTransactionAmount(amount);
        saleOrderRequest.setSaleOrderCode(saleOrderCode);
        saleOrderRequest.setPaymentMode(paymentMode);

        // Both attribute lists go into one untyped list, first list first; e.g. two Attribute1
        // entries and a null Attribute2 list give a list of two.
        List<Object> attributes = new ArrayList<>();
        if (attribute1s != null && !attribute1s.isEmpty())
            attributes.addAll(attribute1s);
        if (attribute2s != null && !attribute2s.isEmpty())
            attributes.addAll(attribute2s);

        // With no attributes at all the field is set to null rather than an empty list, and the
        // default Gson built below omits null fields, so attributes is left out of the inner body.
        if (attributes.isEmpty())
            saleOrderRequest.setAttributes(null);
        else
            saleOrderRequest.setAttributes(attributes);
        saleOrderRequestBody.setSaleOrderTransaction(saleOrderRequest);

        AddressRequest addressRequest = new AddressRequest();
        addressRequest.setUrl("data/api/createSaleOrderTransaction");
        addressRequest.setMethod("POST");
        AddressRequest.Param param = addressRequest.new Param();
        // The envelope's params list carries one entry with an empty name and value.
        param.setName("");
        param.setValue("");
        List<AddressRequest.Param> params = new ArrayList<>();
        params.add(param);
        addressRequest.setParams(params);
        param = addressRequest.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> headers = new ArrayList<>();
        headers.add(param);
        addressRequest.setHeaders(headers);
        // This replaces the shared gson field with a default instance; from here on every parse
        // and serialization by this object, including the response handlers of other requests,
        // uses it.
        gson = new GsonBuilder().create();
        addressRequest.setBody(gson.toJson(saleOrderRequestBody).replaceAll("\"", "\\\""));
        String requestBodyString = gson.toJson(addressRequest);
        return new JSONObject(requestBodyString);
    }

    /**
     * Requests the payment redirection form for a transaction code; the PayOnlineResponse it
     * yields is what the gateway hand-off consumes, reported with api code 14.
     */
    private void getRedirectionForm(String saleOrderTransactionCode, final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = getRedirectionFormRequest(saleOrderTransactionCode);
            LOG.debug("getRedirectionForm requestBody {}", requestBody);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        final String methodNameUrl = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, methodNameUrl, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponseString) {
                LOG.debug("getRedirectionForm response {}", jsonResponseString);
                try {
                    PayOnlineResponse response = gson.fromJson(jsonResponseString, PayOnlineResponse.class);
                    if (response.isSuccessful()) {
                        callback.onSuccess(response, 14);
                    } else {
                        CommonResponse.Error error = response.getErrors().get(0);
                        SoundUtils.playErrorSound(context);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                } catch (Exception e) {
                    LOG.error(jsonResponseString);
                    LogsUtils.logException(e);
                    callback.onFailure("Wrong response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFailure(volleyError, methodNameUrl, callback);
            }
        });
    }

    /**
     * Unlike the other builders, the inner body is a hand-built JSONObject, not a serialized
     * request model.
     */
    private JSONObject getRedirectionFormRequest(String saleOrderTransactionCode) throws JSONException {
        AddressRequest addressRequest = new AddressRequest();
        addressRequest.setUrl("data/api/getRedirectionForm");
        addressRequest.setMethod("POST");
        AddressRequest.Param param = addressRequest.new Param();
        param.setName("");
        param.setValue("");
        // The params list is set empty here, whereas the transaction and cheque envelopes carry
        // one blank entry.
        addressRequest.setParams(new ArrayList<AddressRequest.Param>());
        param = addressRequest.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> headers = new ArrayList<>();
        headers.add(param);
        addressRequest.setHeaders(headers);

        JSONObject requestBodyJSON = new JSONObject();
        try {
            // A failing put is logged and leaves the body as "{}".
            requestBodyJSON.put("saleOrderTransactionCode", saleOrderTransactionCode);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        addressRequest.setBody(requestBodyJSON.toString().replaceAll("\"", "\\\""));
        String requestBodyString = gson.toJson(addressRequest);
        return new JSONObject(requestBodyString);
    }

    /**
     * Asks for usage between the same calendar day one year earlier and today, both as yyyy-MM-dd,
     * and reports success with api code 13.
     */
    public void getUsageHistory(final HandheldResponseListener callback) {
        Date date = new Date();
        Calendar fromCalendar = Calendar.getInstance();
        // The Calendar works on a copy, so moving it back a year leaves date as the end of the
        // range.
        fromCalendar.setTime((Date) date.clone());
        fromCalendar.add(Calendar.YEAR, -1);
        Date fromDate = fromCalendar.getTime();
        String startDate = DateUtils.parseDateWithMilliSeconds(fromDate.getTime(), "yyyy-MM-dd");
        String endDate = DateUtils.parseDateWithMilliSeconds(date.getTime(), "yyyy-MM-dd");

        JSONObject requestBodyJSON = new JSONObject();
        try {
            // Sends {"daterange": {"start": ..., "end": ...}}; if this throws, an empty object is
            // posted.
            requestBodyJSON.put("daterange", new JSONObject().put("start", startDate).put("end", endDate));
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        LOG.debug("getUsageHistory requestBody {}", requestBodyJSON.toString());
        final String methodNameUrl = URLFactory.getDomain(context, URLFactory.USAGE_HISTORY);

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, methodNameUrl, requestBodyJSON.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                LOG.debug("getUsageHistory response {}", responseString);
                UsageHistoryResponse response = gson.fromJson(responseString, UsageHistoryResponse.class);
                if (response.isSuccessful())
                    callback.onSuccess(response, 13);
                else {
                    CommonResponse.Error error = response.getErrors().get(0);
                    SoundUtils.playErrorSound(context);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(error.getDescription());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFailure(volleyError, methodNameUrl, callback);
            }
        });
    }

    /**
     * Completes a cheque payment for the given account, sale order and transaction codes through
     * data/api/chequeTxnCompleteMobile; startChequeTransaction supplies them from the transaction
     * it just created.
     */
    private void completeChequeTransaction(String accountCode, String saleOrderCode, String saleOrderTransactionCode, final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            // A build failure leaves "{}" as the body, which is still posted.
            requestBody = getCompleteChequeTransactionRequest(accountCode, saleOrderCode, saleOrderTransactionCode);
            LOG.debug("completeChequeTransaction requestBody {}", requestBody);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        final String methodNameUrl = URLFactory.getDomain(context, URLFactory.P_ACCOUNTS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, methodNameUrl, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponseString) {
                LOG.debug("completeChequeTransaction response {}", jsonResponseString);
                try {
                    ChequePaymentResponse response = gson.fromJson(jsonResponseString, ChequePaymentResponse.class);
                    if (response.isSuccessful()) {
                        callback.onSuccess(response, 14);
                    } else {
                        CommonResponse.Error error = response.getErrors().get(0);
                        SoundUtils.playErrorSound(context);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                } catch (Exception e) {
                    LOG.error(jsonResponseString);
                    LogsUtils.logException(e);
                    callback.onFailure("Wrong response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFailure(volleyError, methodNameUrl, callback);
            }
        });
    }

    /**
     * The account code here is the one passed in, taken from the server's transaction reply, not
     * the one in preferences.
     */
    private JSONObject getCompleteChequeTransactionRequest(String accountCode, String saleOrderCode, String saleOrderTransactionCode) throws JSONException {
        ChequePaymentRequest chequePaymentRequest = new ChequePaymentRequest();
        chequePaymentRequest.setAccountCode(accountCode);
        chequePaymentRequest.setSaleOrderCode(saleOrderCode);
        chequePaymentRequest.setSaleOrderTransactionCode(saleOrderTransactionCode);

        AddressRequest addressRequest = new AddressRequest();
        addressRequest.setUrl("data/api/chequeTxnCompleteMobile");
        addressRequest.setMethod("POST");
        AddressRequest.Param param = addressRequest.new Param();
        param.setName("");
        param.setValue("");
        List<AddressRequest.Param> params = new ArrayList<>();
        params.add(param);
        addressRequest.setParams(params);
        param = addressRequest.new Param();
        param.setName("Content-Type");
        param.setValue("application/json");
        List<AddressRequest.Param> headers = new ArrayList<>();
        headers.add(param);
        addressRequest.setHeaders(headers);
        // Replaces the shared gson with a default instance, with the same effect on later calls as
        // in prepareCreateSaleOrderTransactionRequest.
        gson = new GsonBuilder().create();
        addressRequest.setBody(gson.toJson(chequePaymentRequest).replaceAll("\"", "\\\""));
        String requestBodyString = gson.toJson(addressRequest);
        return new JSONObject(requestBodyString);
    }

    /**
     * Two requests in sequence: a CHEQUE transaction is created, then completed with the codes
     * from its reply; the listener hears once, with the ChequePaymentResponse and api code 14, or
     * with "Failure".
     */
    public void startChequeTransaction(String billingAddressCode, double amount, String saleOrderCode, final List<SaleOrderRequestBody.Attribute1> attribute1s, final List<SaleOrderRequestBody.Attribute2> attribute2s, final HandheldResponseListener<ChequePaymentResponse> callback) {
        createSaleOrderTransaction(billingAddressCode, amount, saleOrderCode, PaymentMode.CHEQUE.name(), attribute1s, attribute2s, new HandheldResponseListener<SaleOrderResponse>() {
            @Override
            public void onSuccess(SaleOrderResponse response, int apiCode) {
                // The stored codes come from the server's reply, and they are written before
                // completion is attempted, so they stay in preferences even when completion fails.
                setSaleOrderCode(response.getSaleOrderTransaction().getSaleOrderCode());
                setSaleOrderTransactionCode(response.getSaleOrderTransaction().getCode());
                setPaymentMode(PaymentMode.CHEQUE.name());
                // Completion only starts once creation succeeded; a failed creation never reaches
                // this call.
                completeChequeTransaction(response.getSaleOrderTransaction().getAccountCode(), response.getSaleOrderTransaction().getSaleOrderCode(), response.getSaleOrderTransaction().getCode(), new HandheldResponseListener<ChequePaymentResponse>() {
                    @Override
                    public void onSuccess(ChequePaymentResponse response, int apiCode) {
                        callback.onSuccess(response, 14);
                    }

                    @Override
                    public void onFailure(Object errorResponse) {
                        // The detailed message is replaced by "Failure"; for server-reported
                        // errors the inner call has already shown it as a toast.
                        callback.onFailure("Failure");
                    }
                });
            }

            @Override
            public void onFailure(Object errorResponse) {
                callback.onFailure("Failure");
            }
        });
    }

    /**
     * Same chain as the cheque flow, but with ONLINE as the mode and the redirection form as the
     * second request.
     */
    private void startOnlineTransaction(String billingAddressCode, double amount, String saleOrderCode, final List<SaleOrderRequestBody.Attribute1> attribute1s, final List<SaleOrderRequestBody.Attribute2> attribute2s, final HandheldResponseListener<PayOnlineResponse> callback) {
        LOG.debug("startOnlineTransaction {}");
        createSaleOrderTransaction(billingAddressCode, amount, saleOrderCode, PaymentMode.ONLINE.name(), attribute1s, attribute2s, new HandheldResponseListener<SaleOrderResponse>() {
            @Override
            public void onSuccess(SaleOrderResponse response, int apiCode) {
                setSaleOrderCode(response.getSaleOrderTransaction().getSaleOrderCode());
                setSaleOrderTransactionCode(response.getSaleOrderTransaction().getCode());
                setPaymentMode(PaymentMode.ONLINE.name());
                // Only the transaction code is needed to fetch the redirection form.
                getRedirectionForm(response.getSaleOrderTransaction().getCode(), new HandheldResponseListener<PayOnlineResponse>() {
                    @Override
                    public void onSuccess(PayOnlineResponse response, int apiCode) {
                        callback.onSuccess(response, 14);
                    }

                    @Override
                    public void onFailure(Object errorResponse) {
                        callback.onFailure("Failure");
                    }
                });
            }

            @Override
            public void onFailure(Object errorResponse) {
                // Any failure of the creation step, including "Wrong response", reaches the caller
                // as "Failure".
                callback.onFailure("Failure");
            }
        });
    }

    /**
     * Returns the sale order code saved by the last successful payment flow.
     */
    public String getSaleOrderCode() {
        return UniwareSharedPreference.getString(context, CURRENT_ACCOUNT_SALE_ORDER_CODE);
    }

    public void setSaleOrderCode(String saleOrderCode) {
        LOG.debug("setSaleOrderCode {}", saleOrderCode);
        UniwareSharedPreference.putString(context, CURRENT_ACCOUNT_SALE_ORDER_CODE, saleOrderCode);
    }

    public String getSaleOrderTransactionCode() {
        return UniwareSharedPreference.getString(context, CURRENT_ACCOUNT_SALE_ORDER_TRANSACTION_CODE);
    }

    /**
     * Private, so only the payment flows in this class write the transaction code.
     */
    private void setSaleOrderTransactionCode(String saleOrderTransactionCode) {
        LOG.debug("setSaleOrderTransactionCode {}", saleOrderTransactionCode);
        UniwareSharedPreference.putString(context, CURRENT_ACCOUNT_SALE_ORDER_TRANSACTION_CODE, saleOrderTransactionCode);
    }

    public String getPaymentMode() {
        return UniwareSharedPreference.getString(context, ACCOUNT_MODE_OF_PAYMENT);
    }

    /**
     * Callers may overwrite the stored mode; the payment flows also set it after each transaction
     * is created.
     */
    public void setPaymentMode(String paymentMode) {
        LOG.debug("setPaymentMode {}", paymentMode);
        UniwareSharedPreference.putString(context, ACCOUNT_MODE_OF_PAYMENT, paymentMode);
    }

    /**
     * Read for every order and transaction body, so its value decides which account those requests
     * act on.
     */
    public String getAccountCode() {
        String accountCode = UniwareSharedPreference.getString(context, ACCOUNT_CODE);
        LOG.debug("getAccountCode {}", accountCode);
        return accountCode;
    }

    /**
     * Has to be called before createAccountsSaleOrder or any payment flow, since their bodies read
     * the account code from preferences.
     */
    public void setAccountCode(String accountCode) {
        UniwareSharedPreference.putString(context, ACCOUNT_CODE, accountCode);
    }

    /**
     * Runs the online flow and, once the redirection form arrives, launches the PayUMoney payment
     * on the given Activity before passing the same response and api code to the listener.
     */
    public void startGatewayTransaction(String billingAddressCode, double amount, String saleOrderCode, final List<SaleOrderRequestBody.Attribute1> attribute1s, final List<SaleOrderRequestBody.Attribute2> attribute2s, final Activity activity, final HandheldResponseListener<PayOnlineResponse> callback) {
        LOG.debug("startGatewayTransaction");
        startOnlineTransaction(billingAddressCode, amount, saleOrderCode, attribute1s, attribute2s, new HandheldResponseListener<PayOnlineResponse>() {
            @Override
            public void onSuccess(PayOnlineResponse response, int apiCode) {
                // The gateway is launched first, so the listener's onSuccess runs after the
                // payment screen has been requested.
                startGatewayTransaction(response, activity);
                callback.onSuccess(response, apiCode);
            }

            @Override
            public void onFailure(Object errorResponse) {
                callback.onFailure("Failure");
            }
        });
    }

    /**
     * Can be called directly with a PayOnlineResponse already in hand; it only forwards the
     * response and Activity to payUMoneyManager.
     */
    public void startGatewayTransaction(PayOnlineResponse response, Activity activity) {
        LOG.debug("startGatewayTransaction");
        payUMoneyManager.startPayUMoneyTransaction(response, activity);
    }

    private void storeSaleOrderResponse(SaleOrderCodeResponse response) {
    }
}
