/*
 * Fills the apiService and profileManager fields of an existing HookerPresenter from two Dagger
 * providers. The constructor or create stores the providers once. Each injectMembers call asks
 * both providers again, so injecting the same presenter twice reassigns both fields.
 */
package br.com.misavo.thecrimsrio.hooker;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HookerPresenter_MembersInjector
    implements MembersInjector<HookerPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public HookerPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    // Assertions run only when the JVM enables them, so a null provider usually passes here and
    // fails later, when injectMembers calls get on it.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<HookerPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new HookerPresenter_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(HookerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }
}
