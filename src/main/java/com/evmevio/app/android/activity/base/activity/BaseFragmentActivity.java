/*
 * Base for fragment-hosting activities such as MainActivity: init stores the MyApplication
 * instance and the ApiController from RetrofitClient, so subclasses can reach both through app and
 * apiController.
 */
package com.evmevio.app.android.activity.base.activity;

import android.widget.LinearLayout;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.service.ApiController;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.evmevio.basic.android.activity.ALBaseFragmentActivity;

/**
 * Activity 公共模块
 */
public abstract class BaseFragmentActivity extends ALBaseFragmentActivity {

    protected MyApplication app;
    protected LinearLayout title_bar_ll;
    protected ApiController apiController;

    @Override
    protected void init() {
        app = (MyApplication) this.getApplication();
        apiController = RetrofitClient.create().getApiController();
    }
}
