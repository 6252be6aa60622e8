/*
 * Converts objects to and from JSON strings with one Gson instance, which the constructor creates
 * itself instead of receiving it by injection.
 */
package com.sydevel.uniware.data.cache;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Unified class which takes care of serializing and deserializing objects
 */

@Singleton
public class Serializer {

    private final Gson gson;

    @Inject
    Serializer() {
        gson = new Gson();
    }

    /**
     * Passing clazz makes Gson serialize by that declared type rather than by the object's runtime
     * class.
     */
    public String serialize(Object object, Class clazz) {
        return gson.toJson(object, clazz);
    }

    public <T> T deserialize(String string, Class<T> classOfT) {
        return gson.fromJson(string, classOfT);
    }
}
