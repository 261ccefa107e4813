/*
 * Shows the main screen: a TabLayout and a ViewPager kept in step, with tabs built by
 * MainPresenterCompl from the title and icon arrays and pages served by BaseViewPageAdapter.
 * initAction uses the presenter that initGui creates, so initGui must run first. The back key is
 * taken over so that two presses within 2000 ms end the process.
 */
package com.evmevio.app.android.activity;

import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.activity.BaseFragmentActivity;
import com.evmevio.app.android.activity.base.adapter.BaseViewPageAdapter;
import com.evmevio.app.android.fragment.home.HomeFragment;
import com.evmevio.app.android.fragment.home.MineFragment;
import com.evmevio.app.android.presenter.compl.MainPresenterCompl;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MainActivity extends BaseFragmentActivity {
    private MainPresenterCompl compl;
    private TabLayout mTabLayout;
    private BaseViewPageAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * Titles, icons and fragments are matched by index, so tab i shows page i; change all three
     * together.
     */
    private final String[] TAB_TITLES = new String[]{"工作台", "我的"};
    private final int[] TAB_IMGS = new int[]{R.drawable.main_tab_img, R.drawable.main_tab_img1};
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new HomeFragment(), new MineFragment()};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initGui() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_botom);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        compl = new MainPresenterCompl(act);
        compl.sendXunGen();
    }

    @Override
    protected void initAction() {
        RxPermissions rxPermissions = new RxPermissions(this);
        compl.setTabs(mTabLayout, act.getLayoutInflater(), TAB_TITLES, TAB_IMGS);
        mAdapter = new BaseViewPageAdapter(getSupportFragmentManager(), TAB_FRAGMENTS);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);
        // Swiping moves the selected tab; the next line makes tapping a tab move the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        compl.requestPermissions(rxPermissions);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 skips the auto-repeats sent while the key is held; returning true stops
        // the default back action.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;

    public void exit() {
        // exitTime starts at 0, so the first press always shows the hint. Presses at t and t+1500
        // exit, since 1500 is not over 2000; at t+2500 the hint shows again and the timer
        // restarts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }
}
