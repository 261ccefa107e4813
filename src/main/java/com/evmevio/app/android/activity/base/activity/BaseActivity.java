/*
 * Base for the app's plain activities: init stores the MyApplication instance and an ApiController
 * taken from RetrofitClient, and short helpers look a view up by id, cast it, and then read or set
 * its text or attach listeners.
 */
package com.evmevio.app.android.activity.base.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.service.ApiController;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.evmevio.basic.android.activity.ALBaseActivity;

/**
 * Activity 公共模块
 */

public abstract class BaseActivity extends ALBaseActivity {

    protected MyApplication app;
    protected ApiController apiController;

    @Override
    protected void init() {
        app = (MyApplication) this.getApplication();
        apiController = RetrofitClient.create().getApiController();
    }

    /**
     * Both network callbacks do nothing here; subclasses may override them.
     */
    @Override
    protected void noNet() {

    }

    @Override
    protected void hasNet() {

    }

    /**
     * Each helper casts findViewById's result to the type it needs, so the id must name a view of
     * that type in the current layout.
     */
    public void setText(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }

    public String getTextView(int id) {
        TextView textView = (TextView) findViewById(id);
        return textView.getText().toString();
    }

    public String getEditText(int id) {
        EditText textView = (EditText) findViewById(id);
        return textView.getText().toString();
    }

    public void setOnClick(int viewId, View.OnClickListener listener) {
        View tv = findViewById(viewId);
        tv.setOnClickListener(listener);
    }

    public void addTextWatcher(int viewId, TextWatcher watcher) {
        EditText et = (EditText) findViewById(viewId);
        et.addTextChangedListener(watcher);
    }

    /**
     * TextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
     * TextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线设置
     *
     * @param viewId
     * @param flag
     */
    public void setFlags(int viewId, int flag) {
        // Paint.setFlags replaces the whole flag set rather than adding to it, so any flag not
        // included in flag is cleared.
        TextView tv = (TextView) findViewById(viewId);
        tv.getPaint().setFlags(flag);
    }
}
