/*
 * Assigns MyEquipAdapter.profileManager from a Dagger Provider. injectMembers, on an instance
 * built by create, rejects a null adapter. The static injectProfileManager does the same
 * assignment with no null check.
 */
package br.com.misavo.thecrimsrio.adapter;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEquipAdapter_MembersInjector implements MembersInjector<MyEquipAdapter> {
  private final Provider<ProfileManager> profileManagerProvider;

  public MyEquipAdapter_MembersInjector(Provider<ProfileManager> profileManagerProvider) {
    // Checked only when assertions are enabled at run time.
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<MyEquipAdapter> create(
      Provider<ProfileManager> profileManagerProvider) {
    return new MyEquipAdapter_MembersInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(MyEquipAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get call per adapter; whether instances are shared depends on how the provider is
    // bound.
    instance.profileManager = profileManagerProvider.get();
  }

  public static void injectProfileManager(
      MyEquipAdapter instance, Provider<ProfileManager> profileManagerProvider) {
    instance.profileManager = profileManagerProvider.get();
  }
}
