/*
 * Dagger module that supplies one Gson with default settings for the singleton scope.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GsonModule {

    public GsonModule() {
    }

    @Provides
    @Singleton
    public Gson getGson() {
        return new Gson();
    }
}
