/*
 * Dagger members injector for FightFragment. It holds one Provider for ApiService and one for
 * ProfileManager, and injectMembers assigns the result of each provider's get() to the fragment's
 * package-visible fields. create is its factory, and the two static methods each set a single
 * field. A null fragment throws NullPointerException, while the constructor's null checks are
 * asserts and run only when assertions are enabled.
 */
package br.com.misavo.thecrimsrio.fragment;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FightFragment_MembersInjector implements MembersInjector<FightFragment> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ProfileManager> profileManagerProvider;

  public FightFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<FightFragment> create(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    return new FightFragment_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(FightFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a new object depends on how the provider is scoped.
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }

  public static void injectApiService(
      FightFragment instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectProfileManager(
      FightFragment instance, Provider<ProfileManager> profileManagerProvider) {
    instance.profileManager = profileManagerProvider.get();
  }
}
