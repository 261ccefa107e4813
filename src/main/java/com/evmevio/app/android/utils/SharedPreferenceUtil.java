/*
 * Each call fetches the single app-private preferences file NAME through the application context
 * and writes synchronously with commit. Strings are stored directly, and lists as Gson JSON
 * strings under a tag.
 */
package com.evmevio.app.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.android.eneity.PatrolLogListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的SharedPreferences存取（一个文件）
 */
public class SharedPreferenceUtil {

    /**
     * The cookie interceptors open this same file by name.
     */
    public static final String NAME = "evmevio_app";

    private static SharedPreferences sp() {
        return MyApplication.getCtx().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    //key不存在时返回null
    public static String getInfoFromShared(String key) {
        return sp().getString(key, null);
    }

    public static void setInfoToShared(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    //保存List（JSON）
    public <T> void setDataList(String tag, List<T> list) {
        setInfoToShared(tag, new Gson().toJson(list));
    }

    //读取List，不存在时返回空列表
    public List<PatrolLogListBean> getDataList(String tag) {
        String json = getInfoFromShared(tag);
        if (json == null) {
            return new ArrayList<>();
        }
        // Whatever element type was saved, it is read back as PatrolLogListBean. JSON null gives
        // null, which becomes an empty list; malformed JSON throws.
        List<PatrolLogListBean> list = new Gson().fromJson(json, new TypeToken<List<PatrolLogListBean>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
