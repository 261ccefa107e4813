/*
 * Before each request, reads the cookie string that SaveCookiesInterceptor stores under cookie. If
 * it is non-empty, it is sent as the Cookie header.
 */
package com.evmevio.app.service.http.cookies;

import android.content.Context;

import com.evmevio.app.android.utils.SharedPreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上保存的Cookie
 */
public class AddCookiesInterceptor implements Interceptor {

    private final Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = context.getSharedPreferences(SharedPreferenceUtil.NAME, Context.MODE_PRIVATE).getString("cookie", null);
        if (cookie != null && !cookie.isEmpty()) {
            // header() replaces any Cookie header already on the request instead of adding a
            // second one.
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        return chain.proceed(request);
    }
}
