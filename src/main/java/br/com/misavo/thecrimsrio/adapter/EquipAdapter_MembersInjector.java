/*
 * Sets the profileManager field of an EquipAdapter from a Dagger Provider. This happens either
 * through the MembersInjector returned by create or through the static injectProfileManager, which
 * skips the null check.
 */
package br.com.misavo.thecrimsrio.adapter;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipAdapter_MembersInjector implements MembersInjector<EquipAdapter> {
  private final Provider<ProfileManager> profileManagerProvider;

  public EquipAdapter_MembersInjector(Provider<ProfileManager> profileManagerProvider) {
    // The assert only fires when the runtime has assertions enabled.
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<EquipAdapter> create(
      Provider<ProfileManager> profileManagerProvider) {
    return new EquipAdapter_MembersInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(EquipAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so the provider decides whether adapters share one manager.
    instance.profileManager = profileManagerProvider.get();
  }

  public static void injectProfileManager(
      EquipAdapter instance, Provider<ProfileManager> profileManagerProvider) {
    instance.profileManager = profileManagerProvider.get();
  }
}
