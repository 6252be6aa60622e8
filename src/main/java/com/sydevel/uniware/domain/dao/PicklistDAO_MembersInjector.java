/*
 * Fills PicklistDAO's three public injected fields, pickbucketDAO, gson and picklistItemDAO, from
 * providers. injectMembers takes one instance from each provider on every call, in that order, and
 * assigns it through static setters that can also be called on their own with ready instances.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistDAO_MembersInjector implements MembersInjector<PicklistDAO> {
  private final Provider<PickbucketDAO> pickbucketDAOProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<PicklistItemDAO> picklistItemDAOProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PicklistDAO_MembersInjector(
      Provider<PickbucketDAO> pickbucketDAOProvider, Provider<Gson> gsonProvider,
      Provider<PicklistItemDAO> picklistItemDAOProvider) {
    this.pickbucketDAOProvider = pickbucketDAOProvider;
    this.gsonProvider = gsonProvider;
    this.picklistItemDAOProvider = picklistItemDAOProvider;
  }

  public static MembersInjector<PicklistDAO> create(
      Provider<PickbucketDAO> pickbucketDAOProvider, Provider<Gson> gsonProvider,
      Provider<PicklistItemDAO> picklistItemDAOProvider) {
      return new PicklistDAO_MembersInjector(
          pickbucketDAOProvider, gsonProvider, picklistItemDAOProvider);
  }

  /**
   * The providers are asked again on every call, so whether repeated injections share instances
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(PicklistDAO instance) {
    injectPickbucketDAO(instance, pickbucketDAOProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPicklistItemDAO(instance, picklistItemDAOProvider.get());
  }

  public static void injectPickbucketDAO(PicklistDAO instance, PickbucketDAO pickbucketDAO) {
    instance.pickbucketDAO = pickbucketDAO;
  }

  public static void injectGson(PicklistDAO instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPicklistItemDAO(PicklistDAO instance, PicklistItemDAO picklistItemDAO) {
    instance.picklistItemDAO = picklistItemDAO;
  }
}
