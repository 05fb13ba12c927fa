/*
 * Dagger members injector that sets the profileManager field of a ProfileAttributesFragment from a
 * Provider. It calls get() on every injection, so whether the same ProfileManager comes back
 * depends on the provider.
 */
package br.com.misavo.thecrimsrio.fragment;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileAttributesFragment_MembersInjector implements MembersInjector<ProfileAttributesFragment> {
    private final Provider<ProfileManager> profileManagerProvider;

    public ProfileAttributesFragment_MembersInjector(Provider<ProfileManager> profileManagerProvider) {
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
    }

    public static MembersInjector<ProfileAttributesFragment> create(
            Provider<ProfileManager> profileManagerProvider) {
        return new ProfileAttributesFragment_MembersInjector(profileManagerProvider);
    }

    @Override
    public void injectMembers(ProfileAttributesFragment instance) {
        // A null fragment is rejected with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        instance.profileManager = profileManagerProvider.get();
    }

    /**
     * Static variant that needs no injector instance. Unlike injectMembers it does no null check,
     * so a null instance throws on the field write.
     */
    public static void injectProfileManager(
            ProfileAttributesFragment instance, Provider<ProfileManager> profileManagerProvider) {
        instance.profileManager = profileManagerProvider.get();
    }
}
