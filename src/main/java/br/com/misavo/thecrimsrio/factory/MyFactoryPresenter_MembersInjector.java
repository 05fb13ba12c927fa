/*
 * Sets the apiService and profileManager fields of an existing MyFactoryPresenter, taking each
 * value from a provider stored at construction; create is a static shortcut for that constructor.
 */
package br.com.misavo.thecrimsrio.factory;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFactoryPresenter_MembersInjector
    implements MembersInjector<MyFactoryPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public MyFactoryPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    // Null providers are caught only when assertions are enabled; otherwise the
    // NullPointerException comes later, when injectMembers calls get on them.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<MyFactoryPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    return new MyFactoryPresenter_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(MyFactoryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must not be private in MyFactoryPresenter, and
    // each call overwrites any earlier values.
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }
}
