/*
 * Dagger MembersInjector for ManifestActivity: it holds one provider per injected field.
 * injectMembers first fills the fields declared in NavigationActivity through
 * NavigationActivity_MembersInjector's static helpers, then sets manifestManager. Each dependency
 * is fetched with Provider.get at injection time, so whether a call yields a shared or a new
 * instance depends on the bindings behind the providers.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManifestActivity_MembersInjector implements MembersInjector<ManifestActivity> {
  /**
   * The first seven providers feed the managers declared in NavigationActivity; the last one feeds
   * ManifestActivity.manifestManager.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<ManifestManager> manifestManagerProvider;

  /**
   * Only stores the providers; no dependency is fetched until injectMembers runs.
   */
  public ManifestActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<ManifestManager> manifestManagerProvider) {  
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.manifestManagerProvider = manifestManagerProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor; because every
   * parameter type differs, passing them in the wrong order does not compile.
   */
  public static MembersInjector<ManifestActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<ManifestManager> manifestManagerProvider) {  
    return new ManifestActivity_MembersInjector(uniwareConfigManagerProvider, putawayManagerProvider, facilityManagerProvider, logoutManagerProvider, tenantManagerProvider, permissionManagerProvider, memoryManagerProvider, manifestManagerProvider);
  }

  /**
   * Base-class fields are set before this class's own field. Every call fetches each dependency
   * again through Provider.get, so injecting the same activity twice replaces all eight fields.
   */
  @Override
  public void injectMembers(ManifestActivity instance) {  
    NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());  
    NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());  
    NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());  
    NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());  
    NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());  
    NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());  
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());  
    injectManifestManager(instance, manifestManagerProvider.get());  
  }
  
  /**
   * Assigns the public field directly from the same package; because it is static, this one field
   * can be set without building an injector.
   */
  public static void injectManifestManager(ManifestActivity instance, ManifestManager manifestManager) {
      instance.manifestManager = manifestManager;
  }

}
