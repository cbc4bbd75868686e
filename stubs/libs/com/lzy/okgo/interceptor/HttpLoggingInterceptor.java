// Stand-in for OkGo 3.0.x com.lzy.okgo.interceptor.HttpLoggingInterceptor. The app never calls setPrintLevel, so the
// library's level stays NONE and the interceptor passes every request straight through, logging nothing.
package com.lzy.okgo.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public HttpLoggingInterceptor(String tag) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
