/*
 * After each response, merges its Set-Cookie name=value pairs into the stored cookie string, which
 * AddCookiesInterceptor sends later. Stored pairs load first and new ones apply after, so a new
 * value replaces an old one but keeps its position.
 */
package com.evmevio.app.service.http.cookies;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmevio.app.android.utils.SharedPreferenceUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存返回的Set-Cookie（name=value，按name合并）
 */
public class SaveCookiesInterceptor implements Interceptor {

    private final Context context;

    public SaveCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        if (!headers.isEmpty()) {
            SharedPreferences sp = context.getSharedPreferences(SharedPreferenceUtil.NAME, Context.MODE_PRIVATE);
            Map<String, String> cookies = new LinkedHashMap<>();
            String old = sp.getString("cookie", "");
            // An empty stored string splits into one empty piece, which put ignores.
            for (String pair : old.split("; ")) {
                put(cookies, pair);
            }
            for (String header : headers) {
                // Keeps only the text before the first semicolon, dropping attributes such as Path
                // and Expires. For example, stored a=1; b=2 with headers b=; Path=/ and c=3;
                // HttpOnly becomes a=1; c=3.
                put(cookies, header.split(";")[0].trim());
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : cookies.entrySet()) {
                sb.append(sb.length() > 0 ? "; " : "").append(e.getKey()).append('=').append(e.getValue());
            }
            sp.edit().putString("cookie", sb.toString()).commit();
        }
        return response;
    }

    //空值表示删除该cookie
    private void put(Map<String, String> cookies, String pair) {
        int i = pair.indexOf('=');
        // Skips pieces with no = or an empty name. A value containing = stays whole, since only
        // the first = splits.
        if (i <= 0) return;
        String value = pair.substring(i + 1);
        if (value.isEmpty()) {
            cookies.remove(pair.substring(0, i));
        } else {
            cookies.put(pair.substring(0, i), value);
        }
    }
}
