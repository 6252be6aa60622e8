/*
 * Dagger module that creates the DBHelper from the Context given to its constructor. @Singleton
 * lets a component with matching scope hold one shared DBHelper.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import android.content.Context;

import com.sydevel.uniware.data.db.DBHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DatabaseModule {
    private Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public DBHelper providesBaseDBHelper() {
        return new DBHelper(context);
    }
}
