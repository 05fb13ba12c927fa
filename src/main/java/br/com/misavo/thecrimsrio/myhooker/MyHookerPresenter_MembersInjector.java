/*
 * Injects a MyHookerPresenter with an ApiService and a ProfileManager taken from providers held in
 * final fields. Callers build the injector through create or the constructor, then call
 * injectMembers on each presenter. Both fields are overwritten on every call.
 */
package br.com.misavo.thecrimsrio.myhooker;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyHookerPresenter_MembersInjector
    implements MembersInjector<MyHookerPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public MyHookerPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<MyHookerPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new MyHookerPresenter_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(MyHookerPresenter instance) {
    // A null presenter raises a NullPointerException with a fixed message instead of failing at
    // the first field write, and neither provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }
}
