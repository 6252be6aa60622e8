/*
 * Wraps a Gson instance taken from the application component to turn objects into JSON text and
 * back, returning null instead of throwing when the input is malformed. The constructor performs
 * the injection itself, and every method relies on gson having been set by it.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.sydevel.uniware.UniwareApplication;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class GsonManager {
    @Inject
    public Gson gson;
    private Context context;

    public GsonManager(Context context){
        this.context = context;
        // Sets the @Inject gson field; gson is null until this line runs, so UniwareApplication
        // must already be set up when a GsonManager is built.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public String toJson(Object src, Type typeOfSrc){
        return gson.toJson(src, typeOfSrc);
    }

    public String toJson(Object src){
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT){
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public <T> T fromJson(String json, Type typeOfT){
        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }


    public <T> T parseNetworkResponse(JsonElement jsonElement, Class<T> classOfT){
        try {
            return gson.fromJson(jsonElement, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public <T> T parseNetworkResponse(String json, Class<T> classOfT){
        return parseNetworkResponse("", json, classOfT);
    }

    public <T> T parseNetworkResponse(String tag, String json, Class<T> classOfT){
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
