/*
 * Base for the app's fragments: init stores the MyApplication instance and an ApiController, the
 * network callbacks update isWIFI, and helpers find a view by id to read or set text, add
 * listeners, set paint flags, load an image or hide the title bar. isLogin reports whether the app
 * holds a login object.
 */
package com.evmevio.app.android.activity.base.fragment;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.service.ApiController;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.evmevio.basic.utils.image.ImageLoaderUtils;

/**
 * Activity 公共模块
 */

public abstract class BaseFragment extends ALBaseFragment {

    protected MyApplication app;
    protected LinearLayout title_bar_ll;
    protected ApiController apiController;
    /**
     * Holds the latest network callback result: true after hasNet, false after noNet, and false
     * before either.
     */
    protected boolean isWIFI = false;

    @Override
    protected void init() {
        app = (MyApplication) act.getApplication();
        apiController = RetrofitClient.create().getApiController();
    }

    @Override
    protected void noNet() {
        isWIFI = false;
    }

    @Override
    protected void hasNet() {
        isWIFI = true;
    }

    public void setNoneTitleBar(){
        // GONE hides the inherited titleBar and frees its space in the layout.
        titleBar.setVisibility(View.GONE);
    }

    /** 快速双击验证 **/
    private boolean fastClick() {
        long lastClick = 0;
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * Each helper casts findViewById's result to the type it needs, so the id must name a view of
     * that type.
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
        TextView tv = (TextView) findViewById(viewId);
        // Paint.setFlags replaces the whole flag set, so any flag not in flag is cleared.
        tv.getPaint().setFlags(flag);
    }

    public void setUrlImg(Context context, int viewId, String imgURL) {
        ImageView view = (ImageView) findViewById(viewId);
        // Loading the URL into the view is left to ImageLoaderUtils.DownLoadPic.
        ImageLoaderUtils.DownLoadPic(context, imgURL, view);
    }

    public boolean isLogin(){
        // Logged in means app.getLogin() returned a non-null value.
        return app.getLogin() != null;
    }
}
