/*
 * Builds the app's Retrofit service proxy. An OkHttp client gets the same timeout for connect,
 * read and write, plus a chain of interceptors. A Retrofit instance rooted at HttpConfig.BASE_URL
 * gets the custom Gson converter and the RxJava 2 call adapter. The ApiController implementation
 * is then reached through create().getApiController(). The instance cached by create keeps the
 * HttpConfig values read when it was built.
 */
package com.evmevio.app.service.http.retrofit;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.service.ApiController;
import com.evmevio.app.service.http.config.HttpConfig;
import com.evmevio.app.service.http.cookies.AddCookiesInterceptor;
import com.evmevio.app.service.http.cookies.SaveCookiesInterceptor;
import com.evmevio.app.service.http.gson.MyGsonConverterFactory;
import com.evmevio.app.service.http.logs.HttpLoggingUtil;
import com.evmevio.basic.logs.Logs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Service init
 */
public class RetrofitClient {

    private static RetrofitClient client;
    private ApiController apiController;

    /**
     * Builds the shared instance on the first call that finds the field null and returns that same
     * instance on later calls.
     */
    public static RetrofitClient create() {
        if (client == null) {
            synchronized (RetrofitClient.class) {
                client = new RetrofitClient();
            }
        }
        return client;
    }

    public ApiController getApiController() {
        return apiController;
    }

    public RetrofitClient() {
        // HTTP_TIME is in milliseconds, so 30000 gives 30 s per phase. OkHttp runs application
        // interceptors in the order added, from the header interceptor first to BaseUrlInterceptor
        // last, so reordering them changes what each one sees.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .addInterceptor(HttpLoggingUtil.HeaderInterceptor())
                .addInterceptor(new AddCookiesInterceptor(MyApplication.getInstance()))
                .addInterceptor(new SaveCookiesInterceptor(MyApplication.getInstance()))
                .addInterceptor(HttpLoggingUtil.LogInterceptor())
                .addInterceptor(HttpLoggingUtil.BaseUrlInterceptor())
                .build();
        // The RxJava 2 adapter lets ApiController methods return Observables such as the ones
        // APPRestClient.post subscribes to.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .addConverterFactory(MyGsonConverterFactory.create())
                //使用RxJava异步回调的适配器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        Logs.d("版本数据++++++"+okHttpClient);
        // Retrofit.create returns a dynamic proxy implementing ApiController; each call on it
        // builds a request through the client configured above.
        apiController = mRetrofit.create(ApiController.class);
    }

}
