/*
 * Base activity for screens that host fragments. onCreate hides the window title, sets the
 * subclass layout when getContentLayout is non-zero and binds ButterKnife views. It then calls
 * init, initGui and initAction in that order, so each hook can rely on the one before it. It also
 * offers toast helpers that share one Toast, and replaces fragments in a container that either
 * joins the back stack or empties it. Fragments can register in a list to be notified of key-down
 * events.
 */
package com.evmevio.basic.android.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.evmevio.basic.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ALBaseFragmentActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate before any hook runs; subclasses and the toast helpers use it as the
     * context.
     */
    public AppCompatActivity act;

    /**
     * 监听
     */
    protected List<ALBaseFragment> listKeyDownNotify = new ArrayList<>();//监听


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
        }
        // Runs after setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);//初始化注解
        init();
        initGui();
        initAction();
    }

    protected abstract int getContentLayout();

    protected abstract void init();

    protected abstract void initGui();

    protected abstract void initAction();

    protected String getResString(int id) {
        try {
            return getString(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }


    /**
     * 长时间显示Toast*
     *
     * @param msg
     */
    public void toastLong(String msg) {
        showToast(act, msg, Toast.LENGTH_LONG);
    }

    protected void toastLong(int resId) {
        showToast(act, getResString(resId), Toast.LENGTH_LONG);
    }


    /**
     * 短时间显示Toast*
     *
     * @param msg
     */
    public void toastShort(String msg) {
        showToast(act, msg, Toast.LENGTH_SHORT);
    }

    protected void toastShort(int resId) {
        showToast(act, getResString(resId), Toast.LENGTH_SHORT);
    }

    private Toast mToast = null;

    /**
     * 显示Toast
     *
     * @param context
     * @param text
     * @param duration
     */
    private void showToast(Context context, String text, int duration) {
        // One Toast is created on first use and then reused, so a new message replaces the text
        // shown instead of queueing another toast.
        if (mToast == null) {
            mToast = Toast.makeText(context, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public void changeFragment(Fragment from, boolean addToBackStack) {
        changeFragment(from, addToBackStack, false);
    }

    public void changeFragment(Fragment from, boolean addToBackStack, boolean isCommitNow) {
        changeFragment(R.id.fragments_contain, from, addToBackStack, isCommitNow);
    }

    /**
     * isCommitNow only turns on the open transition; the commit always goes through
     * commitAllowingStateLoss. When the change is not added to the back stack, all earlier entries
     * are popped, so there is no earlier transaction to return to.
     */
    public void changeFragment(int contain, Fragment from, boolean addToBackStack, boolean isCommitNow) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (isCommitNow) {//切换动画
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.replace(contain, from);
        if (addToBackStack) {
            ft.addToBackStack(null);
        } else {
            clearPopBackStack();
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 清除回退缓存栈
     */
    public void clearPopBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * 设置监听
     */
    public void registerKeyDownNotify(ALBaseFragment mKeyDownInterface) {
        // Null is ignored. Duplicates are not checked, so registering twice adds two entries, and
        // one removeKeyDownNotify call removes only the first.
        if (mKeyDownInterface != null)
            listKeyDownNotify.add(mKeyDownInterface);
    }


    public void removeKeyDownNotify(ALBaseFragment mKeyDownInterface) {
        if (listKeyDownNotify.contains(mKeyDownInterface))
            listKeyDownNotify.remove(mKeyDownInterface);
    }


}
