/*
 * Sets the single profileManager field of an existing HospitalPresenter from a provider kept since
 * construction, and reads that provider again on every injectMembers call.
 */
package br.com.misavo.thecrimsrio.hospital;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalPresenter_MembersInjector
    implements MembersInjector<HospitalPresenter> {
  private final Provider<ProfileManager> profileManagerProvider;

  public HospitalPresenter_MembersInjector(
      Provider<ProfileManager> profileManagerProvider) {
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<HospitalPresenter> create(
      Provider<ProfileManager> profileManagerProvider) {
    return new HospitalPresenter_MembersInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(HospitalPresenter instance) {
    // A null target is rejected before the provider is touched, so no value is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileManager = profileManagerProvider.get();
  }
}
