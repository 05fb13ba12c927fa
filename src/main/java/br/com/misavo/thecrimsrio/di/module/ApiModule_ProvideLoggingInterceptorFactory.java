/*
 * Gives the Dagger graph the LoggingInterceptor built by ApiModule.provideLoggingInterceptor; each
 * get() calls the module again.
 */
package br.com.misavo.thecrimsrio.di.module;

import br.com.misavo.thecrimsrio.request.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLoggingInterceptorFactory implements Factory<LoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideLoggingInterceptorFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoggingInterceptor get() {
    // The module must not return null: checkNotNull turns that into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoggingInterceptor> create(ApiModule module) {
    return new ApiModule_ProvideLoggingInterceptorFactory(module);
  }
}
