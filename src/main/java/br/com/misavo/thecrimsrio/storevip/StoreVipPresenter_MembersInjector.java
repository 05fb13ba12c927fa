/*
 * Sets the apiService and profileManager fields of an already built StoreVipPresenter from two
 * Providers, which are stored at construction and read again on every injectMembers call, so one
 * injector can serve many presenters; create builds it from the same two providers.
 */
package br.com.misavo.thecrimsrio.storevip;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreVipPresenter_MembersInjector
    implements MembersInjector<StoreVipPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public StoreVipPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<StoreVipPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new StoreVipPresenter_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(StoreVipPresenter instance) {
    // A null presenter is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers anew; whether presenters share an instance depends on how those
    // providers are scoped.
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }
}
