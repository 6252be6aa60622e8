/*
 * Checks a host name against an SSL session by handing it to the platform's default
 * HttpsURLConnection verifier, and logs only approvals.
 */
package com.sydevel.uniware.data.network;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class NullHostNameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        final boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        if (verified) {
            Log.i("RestUtilImpl", "Approving certificate for " + hostname);
        }
        // The default verifier's answer is returned unchanged, so a rejection there is a rejection
        // here.
        return verified;
    }
}
