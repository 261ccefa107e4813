/*
 * Shows one patrol task's details from a KeepWatchBean.DataBean passed in the fragment arguments.
 * The header fields and a coloured status label are filled straight from that bean.
 * KeepWatchDetailCompl is given the list view and the status, then asked to load the rows for the
 * bean's id.
 */
package com.evmevio.app.android.fragment.server.patrol;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.KeepWatchBean;
import com.evmevio.app.android.presenter.compl.KeepWatchDetailCompl;

public class KeepWatchDetailFragment extends BaseFragment {
    @BindView(R.id.rcy) RecyclerView rcy;
    private KeepWatchDetailCompl compl;
    private KeepWatchBean.DataBean bean;

    @Override
    public int getContentLayout() {
        return R.layout.patrol_detail;
    }

    @Override
    protected void initTitle() {
        initTitleBar("任务详情", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {
        // The arguments must hold a serializable DataBean under the key "KeepWatchBean"; the cast
        // and every later read of bean depend on it.
        bean = (KeepWatchBean.DataBean) getArguments().getSerializable("KeepWatchBean");

        int status = bean.getStatus();

        compl = new KeepWatchDetailCompl(act);
        // The adapter is set up with the status before getData is called with the id, so the list
        // exists before the load begins.
        compl.setAdapter(rcy, status);

        compl.getData(bean.getId());


        setText(R.id.planName, bean.getPlanName());
        setText(R.id.workTime, bean.getWorkStartTime() + "至" + bean.getWorkEndTime());
        setText(R.id.performDate, bean.getPerformDate());
        setText(R.id.interval, bean.getInterval() + "次/天");


        TextView status_tv = (TextView) findViewById(R.id.status);
        // Status codes 0 to 4 each pick a label and a background drawable; any other value leaves
        // the status view as the layout defines it.
        if (status == 0) {
            status_tv.setText("处理中");
            status_tv.setBackgroundResource(R.drawable.tv_bg_fen);
        } else if (status == 1) {
            status_tv.setText("超时自动关闭");
            status_tv.setBackgroundResource(R.drawable.tv_bg_huang);
        } else if (status == 2) {
            status_tv.setText("任务超时完成");
            status_tv.setBackgroundResource(R.drawable.tv_bg_qing);
        } else if (status == 3) {
            status_tv.setText("超时未完成");
            status_tv.setBackgroundResource(R.drawable.tv_bg_lv);
        } else if (status == 4) {
            status_tv.setText("已完成");
            status_tv.setBackgroundResource(R.drawable.tv_bg_lan);
        }
    }
}
