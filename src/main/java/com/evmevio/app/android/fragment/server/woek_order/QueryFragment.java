/*
 * Shows a prepared list of work orders passed in the arguments under "all", and opens one of three
 * pickers when a filter row is tapped. QueryPresenterCompl owns the list view and the picking. It
 * is created only when the list has rows.
 */
package com.evmevio.app.android.fragment.server.woek_order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.android.presenter.compl.QueryPresenterCompl;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.List;

public class QueryFragment extends BaseFragment {
    @BindView(R.id.ll_gzz) LinearLayout llGzz;//工作组
    @BindView(R.id.ll_lx) LinearLayout llLx;//类型
    @BindView(R.id.ll_zt) LinearLayout llZt;//状态
    @BindView(R.id.rcy) RecyclerView rcy;
    private QueryPresenterCompl compl;
    /**
     * Set from the arguments once in initAction and handed to the presenter.
     */
    private List<WorkOrderBean.DataBean> all;//全部数据

    @Override
    public int getContentLayout() {
        return R.layout.query;
    }

    @Override
    protected void initTitle() {
        initTitleBar("工单查询", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {
        // Without arguments nothing is set up and compl stays null.
        if(getArguments() != null) {
            all = (List<WorkOrderBean.DataBean>) getArguments().getSerializable("all");

            // An empty list shows a dialog and returns before the presenter exists, so no adapter
            // is attached.
            if(all.size() == 0){
                DialogUtil.starSureDialog(act, "暂无数据");
                return;
            }
            compl = new QueryPresenterCompl(act, all);
            compl.setAdapter(rcy);

        }
    }

    @OnClick({R.id.ll_gzz, R.id.ll_lx, R.id.ll_zt})
    public void onViewClicked(View view) {
        // no presenter when there was no data to show
        if (compl == null) {
            return;
        }
        // Clicks on ll_gzz, ll_lx and ll_zt each open their own presenter picker.
        switch (view.getId()) {
            case R.id.ll_gzz:
                compl.show_GZZ();
                break;
            case R.id.ll_lx:
                compl.show_LX();
                break;
            case R.id.ll_zt:
                compl.show_ZT();
                break;
        }
    }
}
