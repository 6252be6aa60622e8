/*
 * Sends shipping-manifest requests to the server and keeps the current manifest's code, channel
 * and shipping-provider code in shared preferences. Each request method builds a JSON body, posts
 * it through the injected network request manager to a URL from URLFactory, and parses the reply
 * with Gson. A successful reply goes to the HandheldResponseListener with a fixed integer api
 * type; a server error goes to it as the first error's description, after a toast and sometimes a
 * sound. Transport errors go to the inherited onFailure along with the URL and callback. Most
 * bodies read the stored manifest code when the request is built, so setManifestCode must come
 * first; sendManifestItemDetailsRequest stores the channel and provider that
 * getManifestShippingPackages later reads.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.AddShippingPackageResponse;
import com.sydevel.uniware.domain.models.server.response.CloseManifestResponse;
import com.sydevel.uniware.domain.models.server.response.CreateManifestResponse;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.FetchChannelResponse;
import com.sydevel.uniware.domain.models.server.response.FetchShippingProvidersResponse;
import com.sydevel.uniware.domain.models.server.response.ManifestItemsDetailResponse;
import com.sydevel.uniware.domain.models.server.response.ManifestUrlResponse;
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;
import com.sydevel.uniware.domain.models.server.response.RemoveShippingPackageResponse;
import com.sydevel.uniware.domain.models.server.response.VendorDTOResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestManager extends UniwareManager {

    @Inject
    public Gson gson;
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public DataTableManager dataTableManager;
    @Inject
    public AuthManager authManager;
    private String TAG = ManifestManager.class.getSimpleName();
    /**
     * The logger name is the simple class name with a "Uniware_" prefix, so these log lines can be
     * filtered apart from other managers.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * The same context is used for preferences, string resources, toasts, sounds and the external
     * files directory; the preference accessors further down pass its application context instead.
     */
    private Context context;

    /**
     * The superclass constructor runs first, then dependency injection. The context is stored only
     * after injection, which is fine because nothing in the injection step reads this field.
     */
    public ManifestManager(Context mcontext) {
        super(mcontext);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        context = mcontext;

    }

    /**
     * Posts the stored signature for the current manifest, with signee name and mobile read from
     * preference keys named by string resources. On success the listener gets a null payload and
     * api type 39. If a put throws JSONException, the exception is only logged and the request
     * still goes out with whatever fields were added before it.
     */
    public void addSignatureRequest(final HandheldResponseListener callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("shippingManifestCode", getManifestCode());
            body.put("signatureImage",
                    UniwareSharedPreference.getString(context, "Signature"));
            body.put("signeeName",
                    UniwareSharedPreference.getString(context, context.getString(R.string.msg_sinature_name)));
            body.put("signeeMobile",
                    UniwareSharedPreference.getString(context, context.getString(R.string.msg_sinature_mobile)));
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("addSignatureRequest requestbody {}", body.toString());
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_ADD_SIGNATURE);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
                if (commonResponse != null) {
                    if (commonResponse.isSuccessful()) {
                        ToastUtils.showSuccessMessage(context, commonResponse.getMessage());
                        callback.onSuccess(null, 39);
                    } else {
                        // An unsuccessful reply is taken to carry at least one error, and only the
                        // first one is reported.
                        CommonResponse.Error error = commonResponse.getErrors().get(0);
                        SoundUtils.notify(context, true);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                    // The stored signature is cleared after any reply that parses, success or
                    // server error, and also on a transport error below, so a retry needs a
                    // freshly captured signature. A reply that parses to null leaves the signature
                    // in place.
                    UniwareSharedPreference.putString(context, "Signature", "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UniwareSharedPreference.putString(context, "Signature", "");
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Closes the current manifest; success reports a null payload with api type 40. The toast
     * shows the returned current status only when both the status object and its text are present.
     */
    public void closeManifestRequest(final HandheldResponseListener callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("shippingManifestCode", getManifestCode());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("closeManifestRequest requestbody {}", body.toString());
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_CLOSE);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CloseManifestResponse closeManifestResponse = gson.fromJson(response, CloseManifestResponse.class);
                if (closeManifestResponse.isSuccessful()) {
                    CloseManifestResponse.ShippingManifestStatus status = closeManifestResponse.getShippingManifestStatus();
                    if (status != null && status.getCurrentStatus() != null)
                        ToastUtils.showSuccessMessage(context, status.getCurrentStatus());
                    callback.onSuccess(null, 40);
                } else {
                    // When an unsuccessful reply has a null error list, neither listener method
                    // runs, so the caller gets no completion signal for that reply.
                    if (closeManifestResponse.getErrors() != null) {
                        CommonResponse.Error error = closeManifestResponse.getErrors().get(0);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        SoundUtils.notify(context, true);
                        callback.onFailure(error.getDescription());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Hands the work to the data table manager with the arguments in a different order: search
     * key, tab, manifest codes, channel code, then statuses.
     */
    public void getManifestList(ArrayList<String> manifestcodes, ArrayList<String> manifeststatus, String channelCode, int manifesttab, String searchKey, final HandheldResponseListener<DataTableResponse> callback) {
        dataTableManager.getManifestList(searchKey, manifesttab, manifestcodes, channelCode, manifeststatus, callback);
    }

    public void getManifestShippingPackages(HandheldResponseListener<DataTableResponse> callback) {
        // Uses the channel stored by setCurrentManifestChannel, which
        // sendManifestItemDetailsRequest sets, so the package list reflects the manifest whose
        // details were last fetched. The other arguments are fixed at 0, an empty string and null.
        dataTableManager.getManifestShippingPackages(0, getCurrentManifestChannel(), "", null, callback);
    }

    /**
     * Asks the server for the current manifest's PDF location and passes the URL string to the
     * listener with api type 41. This method does not fetch or store the file itself.
     */
    public void downloadManifestPdf(final HandheldResponseListener callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("shippingManifestCode", getManifestCode());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("downloadManifestPdf requestBody {}", body.toString());
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_FETCH_PDF);
            uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ManifestUrlResponse manifestUrlResponse = gson.fromJson(response, ManifestUrlResponse.class);
                    if (manifestUrlResponse.isSuccessful()) {
                        String manifestUrl = manifestUrlResponse.getManifestUrl();
                        callback.onSuccess(manifestUrl, 41);
                    } else {
                        CommonResponse.Error error = manifestUrlResponse.getErrors().get(0);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        SoundUtils.notify(context, true);
                        callback.onFailure(error.getDescription());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onFailure(error, url, callback);
                }
            });

    }

    /**
     * Sends an empty JSON object as the body and returns the channel list with api type 42. Unlike
     * the manifest calls, a server error here shows a toast but plays no sound.
     */
    public void fetchChannelsRequest(final HandheldResponseListener callback) {
        LOG.debug("fetchChannelsRequest");
        JSONObject body = new JSONObject();
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_FETCH_CHANNELS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                FetchChannelResponse fetchChannelResponse = gson.fromJson(response, FetchChannelResponse.class);
                if (fetchChannelResponse != null) {
                    if (fetchChannelResponse.isSuccessful()) {
                        List<FetchChannelResponse.Channel> channelslist = fetchChannelResponse.getChannels();
                        callback.onSuccess(channelslist, 42);
                    } else {
                        CommonResponse.Error error = fetchChannelResponse.getErrors().get(0);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Same shape as fetchChannelsRequest, but for the vendor list; the raw reply is logged and the
     * vendors go to the listener with api type 43.
     */
    public void getVendors(final HandheldResponseListener callback) {
        LOG.debug("getVendors");
        JSONObject body = new JSONObject();
        final String url = URLFactory.getDomain(context, URLFactory.VENDOR_LIST);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("getVendors {}",response);
                VendorDTOResponse vendorDTOResponse = gson.fromJson(response, VendorDTOResponse.class);
                if (vendorDTOResponse != null) {
                    if (vendorDTOResponse.isSuccessful()) {
                        List<VendorDTOResponse.Vendor> vendorslist = vendorDTOResponse.getVendors();
                        callback.onSuccess(vendorslist, 43);
                    } else {
                        CommonResponse.Error error = vendorDTOResponse.getErrors().get(0);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Unlike the other methods, the callback comes first and the channel code second. The body
     * carries only the channel code, so the providers returned apply to that channel.
     */
    public void fetchShippingProviderRequest(final HandheldResponseListener callback, String channelcode) {
        JSONObject body = new JSONObject();
        try {
            body.put("channelCode", channelcode);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("fetchShippingProviderRequest requestbody {}", body.toString());
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_FETCH_SHIPPING_PROVIDERS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                FetchShippingProvidersResponse fetchShippingProvidersResponse = gson.fromJson(response, FetchShippingProvidersResponse.class);
                if (fetchShippingProvidersResponse != null) {
                    if (fetchShippingProvidersResponse.isSuccessful()) {
                        List<FetchShippingProvidersResponse.ShippingProvider> shippingproviderslist = fetchShippingProvidersResponse.getShippingProviders();
                        callback.onSuccess(shippingproviderslist, 44);
                    } else {
                        CommonResponse.Error error = fetchShippingProvidersResponse.getErrors().get(0);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        // On a server error the listener's onFailure gets null rather than the
                        // description; the message reaches the user only through the toast on the
                        // line above.
                        callback.onFailure(null);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * The caller builds the full body. On success the new manifest code goes to the listener with
     * api type 45, but it is not stored here, so the caller must call setManifestCode before any
     * method that reads the stored code.
     */
    public void createManifestRequest(final HandheldResponseListener callback, JSONObject body) {
        LOG.debug("createManifestRequest requestbody {}", body.toString());
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_CREATE);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CreateManifestResponse createManifestResponse = gson.fromJson(response, CreateManifestResponse.class);
                if (createManifestResponse != null) {
                    if (createManifestResponse.isSuccessful()) {

                        ToastUtils.showSuccessMessage(context, createManifestResponse.getShippingManifestCode()+" created");
                        callback.onSuccess(createManifestResponse.getShippingManifestCode(), 45);
                    } else {
                        CommonResponse.Error error = createManifestResponse.getErrors().get(0);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);

            }
        });
    }

    /**
     * Fetches the details of the stored manifest. The body comes from
     * getManifestItemDetailsRequestBody, whose only field is the manifest code.
     */
    public void sendManifestItemDetailsRequest(final HandheldResponseListener callback) {
        JSONObject jsonObject = null;
        try {
            jsonObject = getManifestItemDetailsRequestBody();
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("sendManifestItemDetailsRequest requestbody {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("sendManifestItemDetailsRequest {}",response);
                ManifestItemsDetailResponse sendManifestItemDetailsResponse = gson.fromJson(response, ManifestItemsDetailResponse.class);

                if (sendManifestItemDetailsResponse != null) {
                    if (sendManifestItemDetailsResponse.isSuccessful()) {
                        // Saving the manifest's channel and shipping-provider code here is what
                        // later lets getManifestShippingPackages and
                        // getCurrentManifestShippingProvider work on this manifest. The full
                        // response then goes to the listener with api type 46.
                        setCurrentManifestChannel(sendManifestItemDetailsResponse.getShippingManifest().getChannel());
                        setCurrentManifestShippingProvider(sendManifestItemDetailsResponse.getShippingManifest().getShippingProviderCode());
                        callback.onSuccess(sendManifestItemDetailsResponse, 46);
                    } else {
                        CommonResponse.Error error = sendManifestItemDetailsResponse.getErrors().get(0);
                        SoundUtils.notify(context, true);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }


    /**
     * Builds the details request body. It throws JSONException instead of catching it, so the
     * caller decides how to handle the failure.
     */
    private JSONObject getManifestItemDetailsRequestBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("shippingManifestCode", getManifestCode());
        return body;

    }

    /**
     * Sends one add request per code, all at once, and calls the outer callback a single time,
     * when the last reply arrives. The copy in localShippingPackages tracks which codes are still
     * waiting, and each reply removes its own code.
     */
    public void addShippingPackagesToManifest(List<String> shippingpackagecodes, final HandheldResponseListener callback) {
        LOG.debug("addShippingPackageToManifest");
        final List<String> localShippingPackages = new ArrayList<>();
        localShippingPackages.addAll(shippingpackagecodes);
        // For example, with codes A, B and C: A succeeds and B, C remain; C fails and B remains; B
        // succeeds, the list is empty, and the outer callback gets B's response. Only the last
        // reply's payload is delivered. With an empty input list no request is sent and the
        // callback never runs.
        for (String shippingpackagecode : shippingpackagecodes) {

            addShippingPackageToManifest(shippingpackagecode, new HandheldResponseListener<AddShippingPackageResponse>() {
                @Override
                public void onSuccess(AddShippingPackageResponse resp, int apiType) {
                    // List.remove drops one occurrence at a time, so a code passed twice is
                    // counted twice and needs two replies before the batch completes.
                    localShippingPackages.remove(shippingpackagecode);
                    if (localShippingPackages.isEmpty()) {
                        LOG.debug("success addShippingPackageToManifest return to fragment");
                        callback.onSuccess(resp, 47);
                    }
                }

                @Override
                public void onFailure(Object response) {
                    localShippingPackages.remove(shippingpackagecode);
                    if (localShippingPackages.isEmpty()) {
                        LOG.debug("failure addShippingPackageToManifest return to fragment");
                        // A failure on the last pending code is still reported through onSuccess,
                        // with the error description as the payload and api type 47. The caller
                        // must check the payload's type to tell the two outcomes apart.
                        callback.onSuccess(response, 47);
                    }
                }
            });
        }
    }

    /**
     * Adds a single package or AWB to the stored manifest and reports the parsed response with api
     * type 47. A reply that parses to null runs neither listener method, so inside a batch that
     * code stays pending and the outer callback is never called.
     */
    public void addShippingPackageToManifest(String shippingpackagecode, final HandheldResponseListener callback) {
        String addShippingPackageToManifestRequestBody = getAddShippingpackagetoManifestRequestBody(shippingpackagecode);
        LOG.debug("addShippingPackageToManifest requestbody {}", addShippingPackageToManifestRequestBody);
        final String url = URLFactory.getDomain(context, URLFactory.SHIPPING_MANIFEST_ADD_SHIPPING_PACKAGE);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, addShippingPackageToManifestRequestBody, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AddShippingPackageResponse addShippingPackageResponse = gson.fromJson(response, AddShippingPackageResponse.class);
                if (addShippingPackageResponse != null)
                    if (addShippingPackageResponse.isSuccessful()) {
                        callback.onSuccess(addShippingPackageResponse, 47);
                    } else {
                        CommonResponse.Error error = addShippingPackageResponse.getErrors().get(0);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Builds the add body from the stored manifest code and the given code, sent under the
     * awbOrShipmentCode field. A JSONException is logged and whatever was built so far is still
     * returned.
     */
    private String getAddShippingpackagetoManifestRequestBody(String shippingpackagecode) {
        JSONObject body = new JSONObject();
        try {
            body.put("shippingManifestCode", getManifestCode());
            body.put("awbOrShipmentCode", shippingpackagecode);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        return body.toString();
    }

    /**
     * Deletes every entry in the app-specific external Downloads directory, not only manifest
     * PDFs. getExternalFilesDir can return null when external storage is unavailable, so that case
     * is checked first. Delete results are ignored, and File.delete does not remove a directory
     * that still has contents.
     */
    public void deleteOldDownlodedManifest() {
        LOG.debug("deleteOldDownlodedManifest");
        File downloadFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadFolder != null && downloadFolder.exists()) {
            if (downloadFolder.listFiles() != null) {
                for (File file : downloadFolder.listFiles()) {
                    file.delete();
                }
            }
        }

    }
    /**
     * Reads the current manifest code from shared preferences under a key named by a string
     * resource. Every request body built from the stored code reads it at build time, so changing
     * it affects only requests built afterwards.
     */
    public String getManifestCode() {
        String manifestCode = UniwareSharedPreference.getString(context.getApplicationContext(), context.getString(R.string.current_manifest_code));
        LOG.debug("getManifestCode {}", manifestCode);
        return manifestCode;
    }
    /**
     * Stores the code that the signature, close, PDF, details, add and remove requests will use.
     */
    public void setManifestCode(String manifestCode) {
        LOG.debug("setManifestCode {}", manifestCode);
        UniwareSharedPreference.putString(context.getApplicationContext(), context.getString(R.string.current_manifest_code), manifestCode);
    }
    /**
     * Fetches channels from a different endpoint than fetchChannelsRequest and parses the reply as
     * an orders filter response. The channels go to the listener with api type 6, and a server
     * error is also logged at error level.
     */
    public void getChannelsList(final HandheldResponseListener callback) {
        JSONObject body = new JSONObject();
        LOG.debug("getChannelsList requestbody {}", body.toString());
        final String url = URLFactory.getDomain(context, URLFactory.GET_CHANNELS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                OrdersFilterResponse ordersFilterResponse = gson.fromJson(response.toString(), OrdersFilterResponse.class);
                if (ordersFilterResponse != null) {
                    if (ordersFilterResponse.isSuccessful()) {
                        callback.onSuccess(ordersFilterResponse.getChannels(), 6);
                    } else {
                        CommonResponse.Error error = ordersFilterResponse.getErrors().get(0);
                        SoundUtils.notify(context, true);
                        LOG.error("getChannelsList {}", error.getDescription());
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * This body sends the stored code under manifestCode, not the shippingManifestCode key the
     * other requests use. Success reports the parsed response with api type 61.
     */
    public void removeShippingPackageFromManifest(final String shippingPackageCode, final HandheldResponseListener callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("manifestCode", getManifestCode());
            body.put("shippingPackageCode", shippingPackageCode);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("removeShippingPackageFromManifest requestbody {}", body.toString());
        final String url = URLFactory.getDomain(context, URLFactory.REMOVE_SHIPPING_PACKAGE);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, body.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                RemoveShippingPackageResponse removeShippingPackageResponse = gson.fromJson(response.toString(), RemoveShippingPackageResponse.class);
                if (removeShippingPackageResponse != null) {
                    if (removeShippingPackageResponse.isSuccessful()) {
                        callback.onSuccess(removeShippingPackageResponse, 61);
                    } else {
                        CommonResponse.Error error = removeShippingPackageResponse.getErrors().get(0);
                        SoundUtils.notify(context, true);
                        LOG.error("removeShippingPackageFromManifest {}", error.getDescription());
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Returns the channel code saved by setCurrentManifestChannel, which
     * sendManifestItemDetailsRequest calls on each successful reply.
     */
    public String getCurrentManifestChannel() {
        String currentManifestChannel = UniwareSharedPreference.getString(context.getApplicationContext(), context.getString(R.string.current_manifest_channel_code));
        LOG.debug("getCurrentManifestChannel {}", currentManifestChannel);
        return currentManifestChannel;
    }

    public void setCurrentManifestChannel(String channelCode) {
        LOG.debug("setCurrentManifestChannel {}", channelCode);
        UniwareSharedPreference.putString(context.getApplicationContext(), context.getString(R.string.current_manifest_channel_code), channelCode);
    }

    /**
     * Returns the shipping-provider code saved from the most recent successful manifest details
     * reply, read from a preference key named by a string resource.
     */
    public String getCurrentManifestShippingProvider() {
        String currentManifestShippingProvider = UniwareSharedPreference.getString(context.getApplicationContext(), context.getString(R.string.current_manifest_shipping_provider_code));
        LOG.debug("getCurrentManifestShippingProvider {}", currentManifestShippingProvider);
        return currentManifestShippingProvider;
    }

    /**
     * Called by sendManifestItemDetailsRequest, and can be called directly; the value persists in
     * shared preferences across instances of this manager.
     */
    public void setCurrentManifestShippingProvider(String shippingProviderCode) {
        LOG.debug("setCurrentManifestShippingProvider {}", shippingProviderCode);
        UniwareSharedPreference.putString(context.getApplicationContext(), context.getString(R.string.current_manifest_shipping_provider_code), shippingProviderCode);
    }
}
