/*
 * Supplies the RxJavaCallAdapterFactory that ApiModule.provideRxJavaCallAdapterFactory makes,
 * asking the module again on every get().
 */
package br.com.misavo.thecrimsrio.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class ApiModule_ProvideRxJavaCallAdapterFactoryFactory implements Factory<RxJavaCallAdapterFactory> {
  private final ApiModule module;

  public ApiModule_ProvideRxJavaCallAdapterFactoryFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    // A null result from the module is not passed on: checkNotNull throws a NullPointerException
    // with this text.
    return Preconditions.checkNotNull(
        module.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJavaCallAdapterFactory> create(ApiModule module) {
    return new ApiModule_ProvideRxJavaCallAdapterFactoryFactory(module);
  }
}
