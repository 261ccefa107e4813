/*
 * Shows the patrol-management menu as a two-column grid and opens a sub-screen for the tapped
 * cell. initAction builds the NightPatrolAdapter, lays it out with a GridLayoutManager and a
 * divider, and routes item clicks by position through startFragment. The four targets are the
 * point, route, plan and report fragments.
 */
package com.evmevio.app.android.fragment.facility;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.adapter.facility.NightPatrolAdapter;
import com.evmevio.app.android.fragment.facility.nightpatrol.CircuitFragment;
import com.evmevio.app.android.fragment.facility.nightpatrol.ManageFragment;
import com.evmevio.app.android.fragment.facility.nightpatrol.PlanFragment;
import com.evmevio.app.android.fragment.facility.nightpatrol.ReportFragment;
import com.evmevio.app.android.utils.RecycleViewDivider;

public class NightPatrolFragment extends BaseFragment {
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private NightPatrolAdapter adapter;
    @Override
    public int getContentLayout() {
        return R.layout.night_patrol;
    }

    @Override
    protected void initTitle() {
        // The back button finishes the hosting activity, whereas the sub-screens opened from here
        // pop the fragment back stack instead.
        initTitleBar("巡更管理", "back", v -> {
            act.finish();
        });
    }

    @Override
    protected void initAction() {
        adapter = new NightPatrolAdapter(act);
        rcy.setLayoutManager(new GridLayoutManager(act, 2));
        rcy.addItemDecoration(new RecycleViewDivider(30, getResources().getColor(R.color.line)));
        rcy.setAdapter(adapter);
        // Only positions 0 to 3 have cases; a click on any other position matches nothing and does
        // nothing.
        adapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0://巡更点管理
                    startFragment(ManageFragment.class);
                    break;
                case 1://线路管理
                    startFragment(CircuitFragment.class);
                    break;
                case 2://巡更计划
                    startFragment(PlanFragment.class);
                    break;
                case 3://巡更报告
                    startFragment(ReportFragment.class);
                    break;
            }
        });
    }

}
