/*
 * Supplies three independent OkHttp interceptors: one sets JSON Accept and Content-Type headers,
 * one logs each exchange, and one reroutes requests tagged with a url_name header to a second
 * host. Each returns a lambda that rebuilds or inspects the request and passes it on through
 * chain.proceed.
 */
package com.evmevio.app.service.http.logs;

import com.evmevio.app.service.http.config.HttpConfig;
import com.evmevio.basic.logs.Logs;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头、日志、多域名拦截器
 */
public class HttpLoggingUtil {

    private static final String TAG = "HttpLog";
    private static final String JSON = "application/json; charset=UTF-8";

    //JSON请求头；自带类型的请求体（如multipart）不改Content-Type
    public static Interceptor HeaderInterceptor() {
        return chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder().header("Accept", JSON);
            if (request.body() == null || request.body().contentType() == null) {
                builder.header("Content-Type", JSON);
            }
            return chain.proceed(builder.build());
        };
    }

    public static Interceptor LogInterceptor() {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // The line is logged after proceed so the status is known; peekBody copies at most
            // 4096 bytes and leaves the body unread for the converter. A line reads like GET <url>
            // -> 200 {...}.
            Logs.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " " + response.peekBody(4096).string());
            return response;
        };
    }

    //请求头 url_name: other 的请求改发到 HttpConfig.URL_other
    public static Interceptor BaseUrlInterceptor() {
        return chain -> {
            Request request = chain.request();
            if ("other".equals(request.header("url_name"))) {
                HttpUrl other = HttpUrl.parse(HttpConfig.URL_other);
                // Only scheme, host and port change, so the path and query of the first URL are
                // kept; url_name is stripped before the request is sent.
                HttpUrl url = request.url().newBuilder().scheme(other.scheme()).host(other.host()).port(other.port()).build();
                request = request.newBuilder().removeHeader("url_name").url(url).build();
            }
            return chain.proceed(request);
        };
    }
}
