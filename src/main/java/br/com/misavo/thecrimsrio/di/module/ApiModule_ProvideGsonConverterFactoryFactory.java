/*
 * Hands the GsonConverterFactory from ApiModule.provideGsonConverterFactory to the Dagger graph,
 * calling the module anew on each get().
 */
package br.com.misavo.thecrimsrio.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final ApiModule module;

  public ApiModule_ProvideGsonConverterFactoryFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // A null from the module throws a NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(ApiModule module) {
    return new ApiModule_ProvideGsonConverterFactoryFactory(module);
  }
}
