/*
 * Starts a PayUmoney SDK payment from the redirection form the server sends back.
 * startPayUMoneyTransaction configures PayUmoneyConfig. getPaymentParams then uses fillData to
 * pick the needed fields out of the form's parameter list, builds the SDK's PaymentParam with
 * empty UDF fields, and attaches the server-supplied hash before the result goes to
 * PayUmoneyFlowManager. Any exception in that chain is logged and shown as an error toast. The
 * class also holds helpers that build fixed sandbox fields and compute a SHA-512 merchant hash on
 * the device from a salt.
 */
package com.sydevel.uniware.domain.managers;

import android.app.Activity;
import android.content.Context;

import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.enums.ui.PayuEnvironment;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.PayOnlineResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayUMoneyManager extends UniwareManager {
    /**
     * fillData stores values under these keys after matching them, ignoring case, against the
     * server's parameter names; the UDF constants are not matched there.
     */
    public static final String AMOUNT = "Amount";
    public static final String PRODUCTINFO = "ProductInfo";
    public static final String MERCHANT_ID = "MerchantId";
    public static final String KEY = "key";
    public static final String SURL = "SURL";
    public static final String FURL = "FURL";
    public static final String TRANSACTION_ID = "TxnId";
    public static final String HASH = "hash";
    public static final String FIRST_NAME = "firstName";
    public static final String EMAIL = "Email";
    public static final String PHONE = "Phone";
    public static final String UDF1 = "UDF1";
    public static final String UDF2 = "UDF2";
    public static final String UDF3 = "UDF3";
    public static final String UDF4 = "UDF4";
    public static final String UDF5 = "UDF5";
    public static final String UDF6 = "UDF6";
    public static final String UDF7 = "UDF7";
    public static final String UDF8 = "UDF8";
    public static final String UDF9 = "UDF9";
    public static final String UDF10 = "UDF10";

    private static final String TAG = PayUMoneyManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Kept so the catch block in startPayUMoneyTransaction can show a toast.
     */
    private Context context;


    public PayUMoneyManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Returns the SHA-512 digest as lowercase hex, 128 characters for the 64-byte digest; the
     * input bytes use the platform default charset. If SHA-512 is unavailable, the exception is
     * logged and an empty string comes back.
     */
    private static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();

            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0 to 255, e.g. -1 becomes "ff";
                // single-digit results get a leading zero, so 0x0A is written "0a" and every byte
                // takes exactly two characters.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }

        } catch (NoSuchAlgorithmException nsae) {
            LogsUtils.logException(nsae);
        }
        return hexString.toString();
    }

    private PayUmoneySdkInitializer.PaymentParam getPaymentParams(PayOnlineResponse payOnlineResponse) throws Exception {
        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
        // Fields the form lacks are absent from the map, so get returns null for them.
        HashMap<String, String> fields = fillData(payOnlineResponse.getRedirectionForm().getParameters());
        // String.valueOf turns a missing amount into the text "null", while the other setters
        // receive null unchanged.
        builder.setAmount(String.valueOf(fields.get(AMOUNT)))
                .setTxnId(fields.get(TRANSACTION_ID))
                .setPhone(fields.get(PHONE))
                .setProductName(fields.get(PRODUCTINFO))
                .setFirstName(fields.get(FIRST_NAME))
                .setEmail(fields.get(EMAIL))
                .setsUrl(fields.get(SURL))
                .setfUrl(fields.get(FURL))
                .setUdf1("")
                .setUdf2("")
                .setUdf3("")
                .setUdf4("")
                .setUdf5("")
                .setUdf6("")
                .setUdf7("")
                .setUdf8("")
                .setUdf9("")
                .setUdf10("")
                .setIsDebug(false)
                .setKey(fields.get(KEY))
                .setMerchantId(fields.get(MERCHANT_ID));

        PayUmoneySdkInitializer.PaymentParam paymentParam = builder.build();
        // The hash comes from the server's HASH parameter and is set after build rather than
        // computed on the device.
        paymentParam.setMerchantHash(fields.get(HASH));
        LOG.debug("Got hash from server");
        return paymentParam;
    }

    private HashMap<String, String> fillData(List<PayOnlineResponse.Parameter> parameters) {
        HashMap<String, String> fields = new HashMap<>();

        // When a name appears twice, the last value wins; names matching no constant are dropped;
        // a null name throws NullPointerException, which the catch in startPayUMoneyTransaction
        // handles.
        for (PayOnlineResponse.Parameter parameter : parameters) {
            if (parameter.getName().equalsIgnoreCase(SURL)) {
                fields.put(SURL, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(FURL)) {
                fields.put(FURL, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(PRODUCTINFO)) {
                fields.put(PRODUCTINFO, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(KEY)) {
                fields.put(KEY, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(AMOUNT)) {
                fields.put(AMOUNT, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(FIRST_NAME)) {
                fields.put(FIRST_NAME, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(EMAIL)) {
                fields.put(EMAIL, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(PHONE)) {
                fields.put(PHONE, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(TRANSACTION_ID)) {
                fields.put(TRANSACTION_ID, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(HASH)) {
                fields.put(HASH, parameter.getValue());
            } else if (parameter.getName().equalsIgnoreCase(MERCHANT_ID)) {
                fields.put(MERCHANT_ID, parameter.getValue());
            }
        }
        return fields;
    }

    /**
     * Fixed sandbox values; the transaction id is the current time in milliseconds, so calls in
     * different milliseconds get different ids. No HASH entry is set.
     */
    private HashMap<String, String> fillDebuggingData() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(SURL, PayuEnvironment.SANDBOX.surl());
        fields.put(FURL, PayuEnvironment.SANDBOX.furl());
        fields.put(PRODUCTINFO, "product_info");
        fields.put(KEY, PayuEnvironment.SANDBOX.merchant_Key());
        fields.put(AMOUNT, "10");
        fields.put(FIRST_NAME, "SampleBuyer");
        fields.put(EMAIL, "sample.buyer@mail.example");
        fields.put(PHONE, "5550100000");
        fields.put(TRANSACTION_ID, String.valueOf(System.currentTimeMillis()));
        fields.put(MERCHANT_ID, PayuEnvironment.SANDBOX.merchant_ID());
        return fields;
    }

    private PayUmoneySdkInitializer.PaymentParam createServerHash(PayUmoneySdkInitializer.PaymentParam paymentParam) {
        // The params map is read by the SDK's own key names; any name missing from it adds the
        // text "null" to the hashed string.
        HashMap<String, String> paymentParams = paymentParam.getParams();
        String key = paymentParams.get("key") + "|";
        String txnid = paymentParams.get("txnid") + "|";
        String amount = paymentParams.get("amount") + "|";
        String productInfo = paymentParams.get("productInfo") + "|";
        String firstName = paymentParams.get("firstName") + "|";
        String email = paymentParams.get("email") + "|";
        String udf1 = paymentParams.get("udf1") + "|";
        String udf2 = paymentParams.get("udf2") + "|";
        String udf3 = paymentParams.get("udf3") + "|";
        String udf4 = paymentParams.get("udf4") + "|";
        // The hashed text is key|txnid|amount|productInfo|firstName|email|udf1 through udf5, then
        // six more pipes and the salt; e.g. key K, txnid T1, amount 10, product P, name N, email E
        // and empty UDFs give K|T1|10|P|N|E followed by eleven pipes and then the salt.
        String udf5 = paymentParams.get("udf5") + "||||||";
        String salt = "<PAYU_SALT>";
        String text = key + txnid + amount + productInfo + firstName + email + udf1 + udf2 + udf3 + udf4 + udf5 + salt;
        String sha512 = hashCal(text);
        LOG.debug("local hash {}", sha512);
        // The local digest replaces any hash already on paymentParam, and the same object is
        // returned.
        paymentParam.setMerchantHash(sha512);
        return paymentParam;
    }

    /**
     * Builds the same pipe-joined string as createServerHash, but takes the salt from
     * PayuEnvironment.SANDBOX and does not log the result.
     */
    private PayUmoneySdkInitializer.PaymentParam calculateServerSideHashAndInitiatePayment(PayUmoneySdkInitializer.PaymentParam paymentParam) {
        HashMap<String, String> paymentParams = paymentParam.getParams();
        String key = paymentParams.get("key") + "|";
        String txnid = paymentParams.get("txnid") + "|";
        String amount = paymentParams.get("amount") + "|";
        String productInfo = paymentParams.get("productInfo") + "|";
        String firstName = paymentParams.get("firstName") + "|";
        String email = paymentParams.get("email") + "|";
        String udf1 = paymentParams.get("udf1") + "|";
        String udf2 = paymentParams.get("udf2") + "|";
        String udf3 = paymentParams.get("udf3") + "|";
        String udf4 = paymentParams.get("udf4") + "|";
        String udf5 = paymentParams.get("udf5") + "||||||";
        String salt = PayuEnvironment.SANDBOX.salt();
        String text = key + txnid + amount + productInfo + firstName + email + udf1 + udf2 + udf3 + udf4 + udf5 + salt;
        String sha512 = hashCal(text);
        paymentParam.setMerchantHash(sha512);
        return paymentParam;
    }

    public void startPayUMoneyTransaction(PayOnlineResponse payOnlineResponse, Activity activity) {
        LOG.debug("startPayUMoneyTransaction {}", payOnlineResponse.toString());
        // The config is applied before the flow starts, on every call.
        setUpPayUMoneyConfig();
        try {
            // the merchant hash comes from the server response
            PayUmoneyFlowManager.startPayUMoneyFlow(getPaymentParams(payOnlineResponse), activity, R.style.AppTheme_default, false);
        } catch (Exception e) {
            // Failures from fillData, the builder or the flow start are reported three ways: the
            // exception log, an error toast with the message and the class logger.
            LogsUtils.logException(e);
            ToastUtils.showErrorMessage(context, e.getMessage());
            LOG.error(e.getMessage());
        }
    }

    private void setUpPayUMoneyConfig() {
        LOG.debug("setUpPayUMoneyConfig");
        // The settings go on the object returned by getInstance rather than on a new instance.
        PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();
        payUmoneyConfig.setDoneButtonText("Back to Uniware");
        payUmoneyConfig.setPayUmoneyActivityTitle("Sydevel");
        payUmoneyConfig.disableExitConfirmation(false);
    }

}
