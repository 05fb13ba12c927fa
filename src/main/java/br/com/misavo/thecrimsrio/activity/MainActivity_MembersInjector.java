/*
 * Dagger member injector for MainActivity: it keeps one provider per injected field, and
 * injectMembers assigns a fresh get() result to both apiService and profileManager. The static
 * helpers set one field each and skip the null check.
 */
package br.com.misavo.thecrimsrio.activity;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public MainActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, at get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    return new MainActivity_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails at once, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }

  public static void injectApiService(
      MainActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectProfileManager(
      MainActivity instance, Provider<ProfileManager> profileManagerProvider) {
    instance.profileManager = profileManagerProvider.get();
  }
}
