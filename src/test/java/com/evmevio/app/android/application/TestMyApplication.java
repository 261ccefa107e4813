package com.evmevio.app.android.application;

import com.evmevio.app.service.http.config.HttpConfig;
import com.evmevio.app.service.http.retrofit.RetrofitClient;

import java.lang.reflect.Field;

import backend.StubBackend;

/**
 * Robolectric runs this in place of MyApplication: it points the app at the stand-in backend
 * before onCreate builds RetrofitClient, and drops the client of an earlier test's application.
 */
public class TestMyApplication extends MyApplication {
    public static StubBackend backend;

    @Override
    public void onCreate() {
        if (backend == null) {
            backend = StubBackend.start();
        }
        HttpConfig.BASE_URL = backend.baseUrl();
        HttpConfig.URL_other = backend.otherUrl();
        try {
            Field client = RetrofitClient.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
