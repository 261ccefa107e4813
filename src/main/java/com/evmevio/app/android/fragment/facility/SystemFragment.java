/*
 * Shows two system-device tabs in a ViewPager linked to a TabLayout. initAction wraps the fragment
 * array and the title array in a BaseViewPageAdapter on the child fragment manager and attaches it
 * to the pager. The TabLayout then builds its tabs from that pager.
 */
package com.evmevio.app.android.fragment.facility;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.adapter.BaseViewPageAdapter;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.fragment.facility.system.CorridorFragment;
import com.evmevio.app.android.fragment.facility.system.GateFragment;
import com.google.android.material.tabs.TabLayout;

public class SystemFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vPager)
    ViewPager viewPager;

    /**
     * Created once per SystemFragment instance when its fields initialize. Entry i is shown under
     * name[i].
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{
            new CorridorFragment(),
            new GateFragment()
    };
    private String[] name = new String[]{"门口机", "楼道机"};

    private BaseViewPageAdapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.system;
    }

    @Override
    protected void initTitle() {
        initTitleBar("系统设备", "back", v -> {
            act.finish();
        });
    }

    @Override
    protected void initAction() {
        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new BaseViewPageAdapter(getChildFragmentManager(), TAB_FRAGMENTS, name);
        viewPager.setAdapter(mAdapter);
        tab_layout.setupWithViewPager(viewPager);
        // The indicator spans the tab's content, not the full tab width.
        tab_layout.setTabIndicatorFullWidth(false);

    }
}
