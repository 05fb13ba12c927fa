/*
 * Hands the dependency graph the ProfileManager returned by AppModule.provideProfileManager,
 * calling the module again on every get.
 */
package br.com.misavo.thecrimsrio.di.module;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProfileManagerFactory implements Factory<ProfileManager> {
  private final AppModule module;

  public AppModule_ProvideProfileManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileManager get() {
    // A null result is rejected with a NullPointerException carrying this message instead of being
    // passed on.
    return Preconditions.checkNotNull(
        module.provideProfileManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileManager> create(AppModule module) {
    return new AppModule_ProvideProfileManagerFactory(module);
  }
}
