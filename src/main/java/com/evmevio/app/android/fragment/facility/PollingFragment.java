/*
 * Shows the inspection-management menu as a two-column grid and opens one sub-screen per tapped
 * cell. initAction creates the PollingAdapter, gives it a GridLayoutManager and a divider, and
 * routes its clicks by position. Position 0 opens the equipment list, 1 ClubFragment, 2
 * ProjectFragment, and 3 the inspection records in BaogaoFragment.
 */
package com.evmevio.app.android.fragment.facility;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.adapter.facility.PollingAdapter;
import com.evmevio.app.android.fragment.facility.polling.BaogaoFragment;
import com.evmevio.app.android.fragment.facility.polling.ClubFragment;
import com.evmevio.app.android.fragment.facility.polling.EquipmentFragment;
import com.evmevio.app.android.fragment.facility.polling.ProjectFragment;
import com.evmevio.app.android.utils.RecycleViewDivider;

public class PollingFragment extends BaseFragment {

    @BindView(R.id.rcy)
    RecyclerView rcy;

    private PollingAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.polling;
    }

    @Override
    protected void initTitle() {
        // Back finishes the whole host activity rather than popping a fragment.
        initTitleBar("巡检管理", "back", v -> {
            act.finish();
        });
    }

    @Override
    protected void initAction() {
        adapter = new PollingAdapter(act);
        rcy.setLayoutManager(new GridLayoutManager(act, 2));
        rcy.addItemDecoration(new RecycleViewDivider(30, getResources().getColor(R.color.line)));
        rcy.setAdapter(adapter);
        // Positions outside 0 to 3 match no case and are ignored.
        adapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0://设备列表
                    startFragment(EquipmentFragment.class);
                    break;
                case 1:
                    startFragment(ClubFragment.class);
                    break;
                case 2:
                    startFragment(ProjectFragment.class);
                    break;
                case 3://巡检记录
                    startFragment(BaogaoFragment.class);
                    break;
            }
        });
    }

}
