/*
 * Builds Retrofit for the Dagger graph from three inputs, each taken from its own provider: the
 * RxJava call adapter factory, the Gson converter factory and the OkHttp client. Each get() asks
 * all three providers and hands the results to ApiModule.provideRetrofit, so whether the pieces
 * are new or shared depends on those providers.
 */
package br.com.misavo.thecrimsrio.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Asserts only run with JVM assertions on; without them a null provider shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert rxJavaCallAdapterFactoryProvider != null;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the call adapter, converter and client providers
    // are asked in that order; a null Retrofit from the module throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            rxJavaCallAdapterFactoryProvider.get(),
            gsonConverterFactoryProvider.get(),
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRetrofitFactory(
        module, rxJavaCallAdapterFactoryProvider, gsonConverterFactoryProvider, okHttpClientProvider);
  }
}
