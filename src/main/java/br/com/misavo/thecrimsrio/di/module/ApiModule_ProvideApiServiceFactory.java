/*
 * Hands ApiService to the Dagger graph: each get() takes a Retrofit from retrofitProvider and
 * passes it to ApiModule.provideApiService.
 */
package br.com.misavo.thecrimsrio.di.module;

import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument fails
    // later, in get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // A null from the module becomes a NullPointerException carrying this message, never a null
    // result.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }
}
