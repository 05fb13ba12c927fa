/*
 * Builds the chain behind ApiService: logging interceptor, then OkHttpClient, then Retrofit with
 * an RxJava call adapter and a Gson converter. The base URL is fixed when the module is
 * constructed. Only ApiService is scoped, so the other providers build fresh objects each time one
 * is requested.
 */
package br.com.misavo.thecrimsrio.di.module

import br.com.misavo.thecrimsrio.request.ApiService
import br.com.misavo.thecrimsrio.request.LoggingInterceptor
import dagger.Module
import dagger.Provides
import dagger.Reusable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule(val baseUrl: String) {
    // Dependencies for constructing ApiService instance

    @Provides
    fun provideLoggingInterceptor(): LoggingInterceptor {
        return LoggingInterceptor()
    }

    @Provides
    fun provideOkHttpCache(loggingInterceptor: LoggingInterceptor): OkHttpClient {
        // addInterceptor registers an application interceptor, which sees each call once, even
        // when OkHttp follows redirects.
        return OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()
    }

    @Provides
    fun provideGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Provides
    fun provideRxJavaCallAdapterFactory(): RxJavaCallAdapterFactory {
        return RxJavaCallAdapterFactory.create()
    }

    @Provides
    fun provideRetrofit(rxJavaCallAdapterFactory: RxJavaCallAdapterFactory, gsonConverterFactory: GsonConverterFactory, okHttpClient: OkHttpClient): Retrofit {
        // Retrofit throws IllegalArgumentException at build time if a base URL with a path does
        // not end in "/".
        return Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build()
    }

    @Provides
    @Reusable
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
