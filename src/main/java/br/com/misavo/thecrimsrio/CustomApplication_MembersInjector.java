/*
 * Fills CustomApplication's @Inject fields from two Providers. injectMembers sets both apiService
 * and profileManager, each from its own get() call. The static helpers set just one field from a
 * given Provider. The constructor asserts only take effect when the JVM has assertions enabled.
 */
package br.com.misavo.thecrimsrio;

import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomApplication_MembersInjector implements MembersInjector<CustomApplication> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ProfileManager> profileManagerProvider;

  public CustomApplication_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<CustomApplication> create(
      Provider<ApiService> apiServiceProvider, Provider<ProfileManager> profileManagerProvider) {
    return new CustomApplication_MembersInjector(apiServiceProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(CustomApplication instance) {
    // A null target fails with an explicit message instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check, so a null instance throws on the field
   * assignment.
   */
  public static void injectApiService(
      CustomApplication instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectProfileManager(
      CustomApplication instance, Provider<ProfileManager> profileManagerProvider) {
    instance.profileManager = profileManagerProvider.get();
  }
}
