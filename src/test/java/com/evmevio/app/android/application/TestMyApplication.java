package com.evmevio.app.android.application;

import com.evmevio.app.service.http.config.HttpConfig;
import com.evmevio.app.service.http.retrofit.RetrofitClient;

import java.io.IOException;
import java.lang.reflect.Field;

import backend.StubBackend;

/**
 * Robolectric runs this in place of MyApplication: it points the app at the stand-in backend
 * (reset to its seed) before onCreate builds RetrofitClient, and drops an earlier test's client.
 */
public class TestMyApplication extends MyApplication {
    public static StubBackend backend;

    @Override
    public void onCreate() {
        try {
            if (backend == null) {
                backend = StubBackend.start();
            } else {
                backend.reset();
            }
            HttpConfig.BASE_URL = backend.baseUrl();
            HttpConfig.URL_other = backend.otherUrl();
            Field client = RetrofitClient.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(null, null);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
