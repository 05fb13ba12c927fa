/*
 * Dagger members injector that assigns ThiefLocalFragment's profileManager field from a Provider,
 * calling get() on every injection.
 */
package br.com.misavo.thecrimsrio.fragment;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThiefLocalFragment_MembersInjector implements MembersInjector<ThiefLocalFragment> {
    private final Provider<ProfileManager> profileManagerProvider;

    public ThiefLocalFragment_MembersInjector(Provider<ProfileManager> profileManagerProvider) {
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
    }

    public static MembersInjector<ThiefLocalFragment> create(
            Provider<ProfileManager> profileManagerProvider) {
        return new ThiefLocalFragment_MembersInjector(profileManagerProvider);
    }

    @Override
    public void injectMembers(ThiefLocalFragment instance) {
        // A null target is rejected before the provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        instance.profileManager = profileManagerProvider.get();
    }

    /**
     * Static helper that injects the single field directly, without the null check that
     * injectMembers performs.
     */
    public static void injectProfileManager(
            ThiefLocalFragment instance, Provider<ProfileManager> profileManagerProvider) {
        instance.profileManager = profileManagerProvider.get();
    }
}
