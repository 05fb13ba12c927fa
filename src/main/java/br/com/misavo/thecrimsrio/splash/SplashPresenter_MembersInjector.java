/*
 * Fills the apiService field of an existing SplashPresenter from a Provider, so the presenter can
 * be built elsewhere and get its dependency afterwards; create is a static shortcut for the
 * constructor.
 */
package br.com.misavo.thecrimsrio.splash;

import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SplashPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    // Checked only when JVM assertions are on; otherwise a null provider fails at the first
    // injectMembers call.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new SplashPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
