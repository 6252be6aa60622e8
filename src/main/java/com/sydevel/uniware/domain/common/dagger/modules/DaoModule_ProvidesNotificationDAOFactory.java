/*
 * Yields NotificationDAO instances from a DaoModule and a Provider of DBHelper. get goes through
 * provideInstance, which obtains the helper, and then through proxyProvidesNotificationDAO. That
 * last step calls the module and guards against a null return.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.NotificationDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesNotificationDAOFactory implements Factory<NotificationDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesNotificationDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  public NotificationDAO get() {  
    // No caching happens here; each call repeats the helper lookup and the module call.
    return provideInstance(module, dbHelperProvider);  
  }

  public static NotificationDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    // The provider is asked for a DBHelper on each call, so the helper it returns at that moment
    // is the one the new DAO gets.
    return proxyProvidesNotificationDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesNotificationDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesNotificationDAOFactory(module, dbHelperProvider);
  }

  public static NotificationDAO proxyProvidesNotificationDAO(DaoModule instance, DBHelper dbHelper) {
    return Preconditions.checkNotNull(instance.providesNotificationDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
