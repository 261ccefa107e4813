/*
 * Base activity that fixes the order of startup work. It removes the window title, sets the
 * subclass layout and binds ButterKnife views. It then calls init, initGui and initAction, and
 * finally listens for connectivity changes, which it reports through hasNet or noNet. It also
 * offers title-bar helpers, one reused toast, a one-second guard on startActivity, and launchers
 * that open a fragment class inside CommonActivity or OrderActivity.
 */
package com.evmevio.basic.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.evmevio.basic.logs.Logs;
import com.evmevio.basic.view.TitleBarView;

public abstract class ALBaseActivity extends AppCompatActivity {

    /**
     * act and ctx are both set to this in onCreate and stay null before it, so constructors and
     * field initializers can't rely on them.
     */
    public Activity act;
    public Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        act = this;
        ctx = this;

        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
        if (getContentLayout() != 0) {
            this.setContentView(getContentLayout());
        }

        // Binding runs after setContentView so the annotated views can be found in the layout.
        ButterKnife.bind(this);// 给activity绑定butterknife

        // 初始化
        init();

        // 初始化Gui
        initGui();

        // 初始化事件
        initAction();

        // Paired with the unregister in onDestroy, as in ALBaseFragment.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * 获得视图布局
     */
    protected abstract int getContentLayout();

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 初始化控件
     */
    protected abstract void initGui();

    /**
     * 初始化事件
     */
    protected abstract void initAction();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
        // bind returns an Unbinder, and calling unbind on it clears the bound view fields.
        ButterKnife.bind(this).unbind();
    }

    /**
     * Each call adds a new TitleBarView filling titleContainer; nothing already in the container
     * is removed first. The second overload also sets the right-hand text and click action.
     */
    public void initTitleBar(String  title, LinearLayout titleContainer, String lefttext, View.OnClickListener leftclick) {
        TitleBarView mTitleBarView = new TitleBarView(act);
        titleContainer.addView(mTitleBarView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTitleBarView.setTitle(title);
        mTitleBarView.setLeftAction(lefttext,leftclick); // 设置左边的文字和事件
    }

    public void initTitleBar(String  title, LinearLayout titleContainer, String lefttext, View.OnClickListener leftclick,String  right, View.OnClickListener rightclick) {
        TitleBarView mTitleBarView = new TitleBarView(act);
        titleContainer.addView(mTitleBarView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTitleBarView.setTitle(title);
        mTitleBarView.setLeftAction(lefttext,leftclick); // 设置左边的文字和事件
        mTitleBarView.setRightAction(right, rightclick);

    }

    //资源文件相关
    protected String getResString(int resId) {
        return getString(resId);
    }

    public void toastLong(String msg) {
        showToast(act, msg, Toast.LENGTH_LONG);
    }

    protected void toastLong(int resId) {
        showToast(act, getResString(resId), Toast.LENGTH_LONG);
    }

    public void toastShort(String msg) {
        showToast(act, msg, Toast.LENGTH_SHORT);
    }

    protected void toastShort(int resId) {
        showToast(act, getResString(resId), Toast.LENGTH_SHORT);
    }

    private Toast mToast = null;

    /**
     * One Toast is created with the first context and reused, so a new message replaces the text
     * and duration of the current toast rather than queuing another.
     */
    private void showToast(Context context, String text, int duration) {
        if (null == mToast) {
            mToast = Toast.makeText(context, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    /**
     * 判断是否重复点击
     **/

    private long lastClickTime;

    /**
     * Only an accepted call updates lastClickTime. Example: calls at 0, 500 and 1000 ms give
     * false, true and false, because at 1000 the gap is exactly 1000, not below it. A gap of 0 or
     * less also counts as accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch through this activity passes this guard, FragmentGo and OrderFragmentGo
        // included. A launch within one second of another accepted isFastDoubleClick call is
        // dropped with only a log line.
        if (isFastDoubleClick()) {
            Logs.d("BaseActivity", "startActivity() 重复调用");
            return;
        }
        super.startActivity(intent);
    }

    public void FragmentGo(Class<? extends ALBaseFragment> fragmentClz) {
        FragmentGo(fragmentClz, null);
    }

    /**
     * The fragment class travels under key "fragment" inside a Bundle stored as extra "bundle". A
     * caller's bundle gets that key written into it, not into a copy.
     */
    public void FragmentGo(Class<? extends ALBaseFragment> fragmentClz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(act, CommonActivity.class);
        if (bundle == null) {
            Bundle b = new Bundle();
            b.putSerializable("fragment", fragmentClz);
            intent.putExtra("bundle", b);
        } else {
            bundle.putSerializable("fragment", fragmentClz);
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public void OrderFragmentGo(Class<? extends ALBaseFragment> fragmentClz) {
        OrderFragmentGo(fragmentClz, null);
    }

    public void OrderFragmentGo(Class<? extends ALBaseFragment> fragmentClz, Bundle bundle) {
        Intent intent = new Intent();
        // Same shape as FragmentGo, aimed at OrderActivity.
        intent.setClass(act, OrderActivity.class);
        if (bundle == null) {
            Bundle b = new Bundle();
            b.putSerializable("fragment", fragmentClz);
            intent.putExtra("bundle", b);
        } else {
            bundle.putSerializable("fragment", fragmentClz);
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {// 监控网络的广播接收者

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null with no active network, and that case takes
                // the noNet branch.
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // 如果当前的网络连接成功并且网络连接可用
                if (null != activeNetInfo && activeNetInfo.isAvailable()) {
                    String name = activeNetInfo.getTypeName();
                    Logs.e("mark", "当前网络名称：" + name);
                    // hasNet runs on every broadcast that finds a usable network, so subclasses
                    // can get it several times in a row.
                    hasNet();
                } else {
                    noNet();
                }
            }
        }
    };

    /**
     * 有网络
     */
    protected abstract void hasNet();

    /**
     * 没有网络
     */
    protected abstract void noNet();
}
