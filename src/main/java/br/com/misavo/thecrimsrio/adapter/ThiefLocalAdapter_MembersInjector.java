/*
 * Sets ThiefLocalAdapter's profileManager field from a Dagger provider. create simply wraps the
 * provider. injectMembers rejects a null adapter, then assigns a fresh provider.get() result.
 * injectProfileManager does the same for a provider passed in, without the null check.
 */
package br.com.misavo.thecrimsrio.adapter;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThiefLocalAdapter_MembersInjector
    implements MembersInjector<ThiefLocalAdapter> {
  private final Provider<ProfileManager> profileManagerProvider;

  public ThiefLocalAdapter_MembersInjector(Provider<ProfileManager> profileManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces at the
    // first get() call.
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<ThiefLocalAdapter> create(
      Provider<ProfileManager> profileManagerProvider) {
    return new ThiefLocalAdapter_MembersInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(ThiefLocalAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileManager = profileManagerProvider.get();
  }

  public static void injectProfileManager(
      ThiefLocalAdapter instance, Provider<ProfileManager> profileManagerProvider) {
    instance.profileManager = profileManagerProvider.get();
  }
}
