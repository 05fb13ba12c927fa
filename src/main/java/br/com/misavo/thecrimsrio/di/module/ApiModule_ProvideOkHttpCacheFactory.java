/*
 * Hands the dependency graph an OkHttpClient built by ApiModule.provideOkHttpCache, passing it
 * whatever LoggingInterceptor the stored provider returns on each get call.
 */
package br.com.misavo.thecrimsrio.di.module;

import br.com.misavo.thecrimsrio.request.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpCacheFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  public ApiModule_ProvideOkHttpCacheFactory(
      ApiModule module, Provider<LoggingInterceptor> loggingInterceptorProvider) {
    // The asserts run only when assertions are enabled; otherwise a null argument shows up later,
    // when get is called.
    assert module != null;
    this.module = module;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module is turned into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApiModule module, Provider<LoggingInterceptor> loggingInterceptorProvider) {
    return new ApiModule_ProvideOkHttpCacheFactory(module, loggingInterceptorProvider);
  }
}
