/*
 * Replaces the default socket factory for HttpsURLConnection instances created after this call
 * with one from a new TLS context, so call it before opening connections.
 */
package com.sydevel.uniware.presenter.util;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpsUrlHostVerify {
    public static void verifyUrlHost() {
        // Keeps the platform's default trust managers and hostname verification
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            LogsUtils.logException(e);
        }
    }
}
