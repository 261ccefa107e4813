/*
 * Base fragment that wraps each subclass layout below a shared title bar. It caches the combined
 * view so it survives view recreation, and runs init, initTitle and initAction only when that view
 * is newly built. Its host must be an ALBaseFragmentActivity. Through it the fragment receives key
 * events while resumed, asks for fragment swaps, and registers a connectivity receiver from
 * onCreate to onDestroy that calls hasNet or noNet. Title-bar, toast and launcher helpers mirror
 * ALBaseActivity, adding a launcher for ThirdActivity.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmevio.basic.R;
import com.evmevio.basic.logs.Logs;
import com.evmevio.basic.view.TitleBarView;

public abstract class ALBaseFragment extends Fragment {

    /**
     * Set in onAttach and null before it; most helpers below go through it.
     */
    public ALBaseFragmentActivity act = null;

    private Unbinder unbinder;

    /**
     * True when onCreateView built a fresh view and false when it reused the cached one;
     * onActivityCreated reads it.
     */
    protected boolean isFirstLoad = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not an ALBaseFragmentActivity makes this cast throw ClassCastException.
        act = (ALBaseFragmentActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 添加网络改变的广播接收者
        // Registered on the host through act, which onAttach has already set because attach comes
        // before onCreate; onDestroy removes it.
        act.registerReceiver(netReceiver, mFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Key events are forwarded only while resumed: onPause removes this fragment from the
        // host's list.
        act.registerKeyDownNotify(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        act.removeKeyDownNotify(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        act.unregisterReceiver(netReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is reused by the next onCreateView, and a view that still has a parent
        // can't be added to a new one, so it is detached here.
        ViewGroup vp = (ViewGroup) view.getParent();
        if (vp != null) {
            vp.removeView(view);
        }
        // Clears the bindings made in onCreateView; a new binding is made each time the view is
        // created.
        unbinder.unbind();
    }

    /**
     * Default ignores the key and returns false; subclasses override it to handle keys the host
     * forwards while this fragment is resumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected TitleBarView toolbar;
    /**
     * Only the subclass layout, without the title bar; findViewById searches this.
     */
    private View contentView = null;
    protected View titleBar = null;
    /**
     * The combined title bar and content layout, kept across onDestroyView so later onCreateView
     * calls return it.
     */
    protected View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout(act);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 添加标题栏
        if (null == view) {
            // Inflated with attachToRoot false because it is added to the LinearLayout by hand
            // just below.
            titleBar = inflater.inflate(R.layout.title_bar, container, false);

            toolbar = (TitleBarView) titleBar.findViewById(R.id.toolbar);
            linearLayout.addView(titleBar);
            // 添加内容布局
            linearLayout.addView(contentView = inflater.inflate(getContentLayout(), container, false));
            view = linearLayout;
            isFirstLoad = true;
        } else {
            // The cached view is returned as is, so onActivityCreated will skip init, initTitle
            // and initAction and keep earlier state.
            isFirstLoad = false;
        }
        // Binding runs on each call, fresh or cached view, matching the unbind in onDestroyView.
        unbinder = ButterKnife.bind(ALBaseFragment.this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isFirstLoad) {
            init();
            initTitle();
            initAction();
        }

    }

    public abstract int getContentLayout();

    /**
     * 初始化控件
     */
    protected abstract void init();

    /**
     * 按钮事件
     */
    protected abstract void initAction();

    //初始化标题栏
    protected abstract void initTitle();

    public <T extends View> T findViewById(int id) {
        // Views in the title bar are not found here, and null comes back before onCreateView. The
        // unchecked cast means a wrong T fails with ClassCastException at the caller's assignment.
        return null == contentView ? null : (T) contentView.findViewById(id);
    }

    //页面之间跳转
    public void startFragment(Class<?> cls) {
        startFragment(cls, null);
    }

    /**
     * Returns false only when newInstance throws InstantiationException or IllegalAccessException.
     * A class that is not an ALBaseFragment throws ClassCastException, which is not caught.
     */
    public boolean startFragment(Class<?> cls, Bundle params) {
        boolean isSuccess = false;
        try {
            // newInstance needs an accessible no-argument constructor; params, when given, become
            // the new fragment's arguments.
            ALBaseFragment fragment = (ALBaseFragment) cls.newInstance();// 实例化目的Fragment
            if (null != params)
                fragment.setArguments(params);// 给目的Fragment准备数据


            act.changeFragment(fragment, true);
            isSuccess = true;

        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }


    //activicty 跳转
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * The bundle's entries are copied into the intent as extras, and the launch goes through the
     * host activity.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(act, clz);
        if (bundle != null) intent.putExtras(bundle);
        act.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
    public void FragmentGoForResult(Context context, Class<? extends ALBaseFragment> fragmentClz,int requestCode) {
        FragmentGoForResult(context ,fragmentClz, null,requestCode);
    }
    /**
     * Builds the same CommonActivity intent as FragmentGo, with context as the source. It starts
     * it from this fragment, so the result comes back to this fragment's onActivityResult with
     * requestCode.
     */
    public void FragmentGoForResult(Context context, Class<? extends ALBaseFragment> fragmentClz, Bundle bundle,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, CommonActivity.class);
        if (bundle == null) {
            Bundle b = new Bundle();
            b.putSerializable("fragment", fragmentClz);
            intent.putExtra("bundle", b);
        } else {
            bundle.putSerializable("fragment", fragmentClz);
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent,requestCode);
    }

    //标题栏
    public void initTitleBar(String  title) {
        // toolbar is set in onCreateView, so these helpers work from init, initTitle or
        // initAction, which run after it.
        toolbar.setTitle(title);
    }

    //标题栏
    public void initTitleBar(String  title, String lefttext, View.OnClickListener leftclick) {
        toolbar.setTitle(title);
        toolbar.setLeftAction(lefttext,leftclick); // 设置左边的文字和事件
    }

    public void initTitleBar(String  title, String lefttext, View.OnClickListener leftclick, String  right, View.OnClickListener rightclick) {
       toolbar.setTitle(title);
       toolbar.setLeftAction(lefttext,leftclick); // 设置左边的文字和事件
       toolbar.setRightAction(right, rightclick);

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
     * One Toast, made with the host as context, is reused, so each new message replaces the
     * current toast's text and duration.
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

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void FragmentGo(Class<? extends ALBaseFragment> fragmentClz) {
        FragmentGo(fragmentClz, null);
    }

    /**
     * The fragment class goes under key "fragment" in a Bundle stored as extra "bundle". A
     * caller-supplied bundle is written to directly, not copied.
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
    public void ThirdFragmentGo(Class<? extends ALBaseFragment> fragmentClz) {
        ThirdFragmentGo(fragmentClz, null);
    }

    public void ThirdFragmentGo(Class<? extends ALBaseFragment> fragmentClz, Bundle bundle) {
        Intent intent = new Intent();
        // Same shape as FragmentGo, aimed at ThirdActivity.
        intent.setClass(act, ThirdActivity.class);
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
                // The service is looked up through act, which is set for as long as this receiver
                // is registered.
                ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null result means no active network and takes the noNet branch.
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // 如果当前的网络连接成功并且网络连接可用
                if (null != activeNetInfo && activeNetInfo.isAvailable()) {
                    String name = activeNetInfo.getTypeName();
                    Logs.e("mark", "当前网络名称：" + name);
                    hasNet();
                } else {
                    Logs.e("mark", "没有可用网络");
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
