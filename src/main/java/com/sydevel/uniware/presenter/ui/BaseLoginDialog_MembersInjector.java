/*
 * Sets the LoginManager field of a BaseLoginDialog from a Provider. create builds the injector,
 * and injectMembers asks the provider for an instance on each call and passes it to
 * injectLoginManager, which assigns the public field directly.
 */
package com.sydevel.uniware.presenter.ui;

import com.sydevel.uniware.domain.managers.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLoginDialog_MembersInjector implements MembersInjector<BaseLoginDialog> {
  private final Provider<LoginManager> loginManagerProvider;

  public BaseLoginDialog_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<BaseLoginDialog> create(
      Provider<LoginManager> loginManagerProvider) {
    return new BaseLoginDialog_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(BaseLoginDialog instance) {
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectLoginManager(
      BaseLoginDialog instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
