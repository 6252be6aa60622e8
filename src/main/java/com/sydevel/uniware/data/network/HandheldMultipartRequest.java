/*
 * Sends a multipart body as a Volley POST and delivers the server's reply, decoded to a string, to
 * a listener. getHeaders adds authorization and facility values read from shared preferences.
 * getBodyContentType and getBody both draw on the same HttpEntity. parseNetworkResponse turns the
 * raw bytes into text, and on success Volley passes that text to deliverResponse.
 */
package com.sydevel.uniware.data.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * POSTs a multipart entity and hands the response body on as text.
 */
public class HandheldMultipartRequest<T> extends Request<T> {

    private final Context context;
    /**
     * The entity supplies both the Content-Type header and the serialized bytes, so the two always
     * describe the same body.
     */
    private final HttpEntity entity;
    private final Response.Listener<T> listener;

    public HandheldMultipartRequest(final Context context, final String url, final HttpEntity entity,
            final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.context = context;
        this.entity = entity;
        this.listener = listener;
    }

    /**
     * Same auth and facility headers as UniwareJsonRequest. The content type comes from the entity.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", UniwareSharedPreference.getString(context, "AuthorizationKey", ""));
        // The preference key for the facility is itself a string resource. Both headers fall back
        // to an empty string when nothing is stored.
        headers.put("Facility", UniwareSharedPreference.getString(context,
                context.getString(R.string.current_facility), ""));
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            entity.writeTo(outputStream);
        } catch (final IOException e) {
            // getBody may only throw AuthFailureError, so a failed write is wrapped in one and
            // Volley reports it through the error listener.
            throw new AuthFailureError("Unable to write multipart body", e);
        }
        return outputStream.toByteArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(final NetworkResponse response) {
        try {
            // The charset is taken from the response's Content-Type header, and Volley's default
            // is used when the header names none.
            final String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The cast is unchecked, so callers need T to be String. Cache headers parsed from the
            // response are kept for Volley's cache.
            return Response.success((T) body, HttpHeaderParser.parseCacheHeaders(response));
        } catch (final Exception e) {
            // Any decoding failure becomes a ParseError, which goes to the error listener instead
            // of deliverResponse.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(final T response) {
        listener.onResponse(response);
    }
}
