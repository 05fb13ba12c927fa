package br.com.misavo.thecrimsrio.request;

import android.content.Context;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.di.module.ApiModule;

/**
 * ApiService for code outside the Dagger graph, built by ApiModule from the same BASE_URL string
 * resource, so both reach the same server.
 */
public class ApiClient {

    /**
     * Read from the BASE_URL string resource when the class is first used, which is after the
     * application has been created.
     */
    public static final String BASE_URL = CustomApplication.getInstance().getString(R.string.BASE_URL);

    public ApiService service;

    public ApiClient(Context context) {
        ApiModule module = new ApiModule(context.getString(R.string.BASE_URL));
        service = module.provideApiService(module.provideRetrofit(
                module.provideRxJavaCallAdapterFactory(),
                module.provideGsonConverterFactory(),
                module.provideOkHttpCache(module.provideLoggingInterceptor())));
    }
}
