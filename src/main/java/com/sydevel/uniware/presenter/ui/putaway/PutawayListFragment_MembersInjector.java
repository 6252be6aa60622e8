/*
 * Dagger members injector for PutawayListFragment. It keeps one Provider for each of the five
 * injected fields. injectMembers asks each provider for a value and assigns it straight to the
 * fragment's public field, so those fields cannot be private. The static inject methods set one
 * field apiece and can be called on their own.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayListFragment_MembersInjector implements MembersInjector<PutawayListFragment> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether instances are
   * reused depends on how the provider is scoped.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<PutawayManager> putawayManagerProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;
  private final Provider<MemoryManager> memoryManagerProvider;

  public PutawayListFragment_MembersInjector(
    Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<MemoryManager> memoryManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
  }

  /**
   * Static factory that only forwards the five providers to the constructor, in the same order.
   */
  public static MembersInjector<PutawayListFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<MemoryManager> memoryManagerProvider) {
    return new PutawayListFragment_MembersInjector(
        analyticsManagerProvider, putawayManagerProvider, permissionManagerProvider,
      uniwareConfigManagerProvider, memoryManagerProvider);
  }

  /**
   * Assigns the fields in declaration order; a provider that throws leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(PutawayListFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPutawayManager(instance, putawayManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectMemoryManager(instance, memoryManagerProvider.get());
  }

  /**
   * The field is assigned directly, with no null check, so a null value from the provider is
   * stored as-is.
   */
  public static void injectAnalyticsManager(PutawayListFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPutawayManager(PutawayListFragment instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }

  public static void injectPermissionManager(PutawayListFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectUniwareConfigManager(PutawayListFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectMemoryManager(PutawayListFragment instance, MemoryManager memoryManager) {
    instance.memoryManager = memoryManager;
  }
}
