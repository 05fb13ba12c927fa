/*
 * Fills a LoginPresenter's apiService and profileManager fields from the two providers given to
 * the constructor or to create. The presenter must already exist. injectMembers assigns apiService
 * first and then profileManager, fetching from each provider on every call.
 */
package br.com.misavo.thecrimsrio.login;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector
    implements MembersInjector<LoginPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public LoginPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    // This check holds only with assertions enabled. Without them a null provider is stored, and
    // the failure moves to the first injectMembers call.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new LoginPresenter_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }
}
