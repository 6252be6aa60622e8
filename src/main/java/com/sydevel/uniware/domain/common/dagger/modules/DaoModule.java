/*
 * Builds each data-access object of the app from the DBHelper that Dagger injects into every
 * provider method. Each method is @Singleton, so within a component that includes this module at
 * most one DAO of each type is created and then reused. Dagger calls a provider only the first
 * time its type is requested, after first resolving the DBHelper argument. The DAOs are not built
 * in any fixed order here. Each DAO receives only the DBHelper, never the Context held by the
 * module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import android.content.Context;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.CycleCountDAO;
import com.sydevel.uniware.domain.dao.DisallowedShelvesDAO;
import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.NonBarcodedItemDAO;
import com.sydevel.uniware.domain.dao.NotificationDAO;
import com.sydevel.uniware.domain.dao.PickbucketDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;
import com.sydevel.uniware.domain.dao.PutawayDAO;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;
import com.sydevel.uniware.domain.dao.PutawayStatusDAO;
import com.sydevel.uniware.domain.dao.PutbackItemDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;
import com.sydevel.uniware.domain.dao.ZoneDAO;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DaoModule {

  private Context context;

  public DaoModule(Context context) {
    this.context = context;
  }

  /* DAOs */
  @Provides
  @Singleton
  public ItemDAO providesItemDAO(DBHelper dbHelper)  {
    // Every provider in this class has this shape: wrap the injected DBHelper in a new DAO.
    // Because the result of new is never null, the non-null check in the matching factory always
    // passes for these methods.
    return new ItemDAO(dbHelper);
  }

  @Provides
  @Singleton
  public DisallowedShelvesDAO providesDisallowedShelvesDAO(DBHelper dbHelper) {
    return new DisallowedShelvesDAO(dbHelper);
  }

  @Provides
  @Singleton
  public ScannedItemsDAO providesScannedItemsDAO(DBHelper dbHelper) {
    return new ScannedItemsDAO(dbHelper);
  }

  @Provides
  @Singleton
  public CycleCountDAO providesCycleCountDAO(DBHelper dbHelper) {
    return new CycleCountDAO(dbHelper);
  }

  @Provides
  @Singleton
  public NonBarcodedItemDAO providesNonBarcodedItemDAO(DBHelper dbHelper) {
    return new NonBarcodedItemDAO(dbHelper);
  }

  @Provides
  @Singleton
  public PicklistDAO providesPicklistDAO(DBHelper dbHelper) {
    return new PicklistDAO(dbHelper);
  }

  @Provides
  @Singleton
  public PicklistItemDAO providesPicklistItemDAO(DBHelper dbHelper) {
    return new PicklistItemDAO(dbHelper);
  }

  @Provides
  @Singleton
  public PickbucketDAO providesPickbucketDAO(DBHelper dbHelper) {
    return new PickbucketDAO(dbHelper);
  }

  @Provides
  @Singleton
  public PutawayDAO providesPutawayDAO(DBHelper dbHelper) {
    return new PutawayDAO(dbHelper);
  }

  @Provides
  @Singleton
  public NotificationDAO providesNotificationDAO(DBHelper dbHelper) {
    return new NotificationDAO(dbHelper);
  }

  @Provides
  @Singleton
  public PutbackItemDAO providesPutbackItemDAO(DBHelper dbHelper) {
    return new PutbackItemDAO(dbHelper);
  }

  @Provides
  @Singleton
  public PutawayStatusDAO providesPutawayStatusDAO(DBHelper dbHelper) {
    return new PutawayStatusDAO(dbHelper);
  }

  @Provides
  @Singleton
  public PutawayItemDAO providesPutawayItemDAO(DBHelper dbHelper) {
    return new PutawayItemDAO(dbHelper);
  }

  @Provides
  @Singleton
  public UniwareMetaDAO providesUniwareDAO(DBHelper dbHelper) {
    // Dagger matches providers by return type, not by method name, so this method is the binding
    // that answers every request for UniwareMetaDAO.
    return new UniwareMetaDAO(dbHelper);
  }

  @Provides
  @Singleton
  public ZoneDAO providesZoneDAO(DBHelper dbHelper) {
    return new ZoneDAO(dbHelper);
  }
  @Provides
  @Singleton
  public PicklistUserAssignmentDAO providesPicklistUserAssignmentDAO(DBHelper dbHelper) {
    // Each DAO type is bound only once in this module. A second provider returning the same type
    // would stop the object graph from building, with a duplicate-binding error.
    return new PicklistUserAssignmentDAO(dbHelper);
  }
}
