// Stand-in for the PayUmoney SDK class of the same name: no package registry here serves the
// PayUmoney SDK. There is no payment gateway behind it, so no payment is ever made: starting the
// flow fails with an exception, and the caller reports that message to the user.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;

import com.payumoney.core.PayUmoneySdkInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayUmoneyFlowManager {
    private static final Logger LOG = LoggerFactory.getLogger(PayUmoneyFlowManager.class);

    private PayUmoneyFlowManager() {
    }

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity, int theme, boolean overrideResultScreen) {
        LOG.warn("payment {} of {} not made: no payment gateway", paymentParam.getParams().get("txnid"), paymentParam.getParams().get("amount"));
        throw new IllegalStateException("Payment not made: the payment gateway is not available");
    }
}
