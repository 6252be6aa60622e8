/*
 * Supplies fixed payment-gateway settings and copies server-provided payment parameters into a
 * post-data map under canonical key names.
 */
package com.sydevel.uniware.presenter.util;

import com.sydevel.uniware.domain.models.server.response.PayOnlineResponse;

import java.util.HashMap;
import java.util.List;

public class PayUUtils {
    /**
     * Keys of the post-data map; fillData stores values under exactly these spellings, whatever
     * case the server used.
     */
    public static final String SURL = "SURL";
    public static final String FURL = "FURL";
    public static final String PRODUCTINFO = "ProductInfo";
    public static final String AMOUNT = "Amount";
    public static final String FIRST_NAME = "firstName";
    public static final String EMAIL = "Email";
    public static final String PHONE = "Phone";
    public static final String TRANSACTION_ID = "TxnId";
    public static final String KEY = "key";
    public static final String HASH = "hash";
    public static final String MERCHANT_ID = "MerchantId";

    /**
     * This getter and the next two each return a fixed literal; none of them reads any
     * configuration.
     */
    public static String getSalt() {
        return "YOUR_PAYU_SALT";
    }

    public static String getKey() {
        return "YOUR_PAYU_KEY";
    }

    public static String getMerchantId() {
        return "YOUR_PAYU_MERCHANT_ID";
    }

    /**
     * Returns null; in this class the transaction id reaches postData only through the TxnId
     * parameter copied by fillData.
     */
    public static String getTransactionId() {
        return null;
    }

    /**
     * Fixed success and failure callback URLs, independent of any SURL or FURL value that fillData
     * copies from the server.
     */
    public static String getSurl() {
        return "https://payu.herokuapp.com/success";
    }

    public static String getFurl() {
        return "https://payu.herokuapp.com/failure";
    }

    /**
     * Matches each parameter name case-insensitively against ten known keys and stores its value
     * under the constant's spelling, e.g. a parameter named "txnid" lands under "TxnId". Unknown
     * names, including MerchantId, are ignored, and a repeated name overwrites the earlier value.
     * A null name throws NullPointerException at equalsIgnoreCase. postData is modified in place.
     */
    public static void fillData(List<PayOnlineResponse.Parameter> parameters, HashMap<String, String> postData) {
        for (PayOnlineResponse.Parameter parameter : parameters) {
            if (parameter.getName().equalsIgnoreCase(SURL)) {
                postData.put(SURL, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(FURL)) {
                postData.put(FURL, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(PRODUCTINFO)) {
                postData.put(PRODUCTINFO, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(KEY)) {
                postData.put(KEY, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(AMOUNT)) {
                postData.put(AMOUNT, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(FIRST_NAME)) {
                postData.put(FIRST_NAME, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(EMAIL)) {
                postData.put(EMAIL, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(PHONE)) {
                postData.put(PHONE, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(TRANSACTION_ID)) {
                postData.put(TRANSACTION_ID, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(HASH)) {
                postData.put(HASH, parameter.getValue());
            }

        }
    }
}
