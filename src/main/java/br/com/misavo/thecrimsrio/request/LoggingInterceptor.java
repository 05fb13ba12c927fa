/*
 * OkHttp interceptor that stamps each outgoing request with an x-api-key header from
 * HashGenerate.generate(), computed afresh per request. After the response arrives, it logs the
 * URL without its query and the HTTP method.
 */
package br.com.misavo.thecrimsrio.request;

import android.util.Log;

import br.com.misavo.thecrimsrio.helper.HashGenerate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor
{
    static String TAG = "ApiClient";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String hash = HashGenerate.generate();

        request = request.newBuilder().addHeader("x-api-key", hash).build();
        // Logging follows proceed, so a request that throws IOException is never logged.
        Response response = chain.proceed(request);
        //Debug Interceptor; the query is left out since it may carry tokens
        Log.d(TAG, String.valueOf(chain.request().url().newBuilder().query(null).build()));
        Log.d(TAG, chain.request().method());
        return response;
    }
}
