/*
 * Binds patrol plan entries into plan_item rows with name, point group, date range and a status
 * label, and makes each row's detail view open a detail screen. The fragment given to the
 * constructor goes to the base class. The click handler later uses it to start PlanDetailFragment,
 * passing the row's bean in a Bundle under the key "PlanBean".
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.PlanBean;
import com.evmevio.app.android.fragment.facility.nightpatrol.plan.PlanDetailFragment;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 *  巡更计划
 *
 */
public class PlanAdapter extends BaseRecycleAdapter<PlanBean.DataBean> {
    /**
     * The fragment is handed to the base class, and convert later calls startFragment on the
     * inherited fragment field when the detail view is tapped.
     */
    public PlanAdapter(Context ctx, ALBaseFragment fragment) {
        super(ctx,fragment);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.plan_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        PlanBean.DataBean bean = list.get(position);
        holder.setText(com.evmevio.app.property.R.id.displayName, bean.getDisplayName());
        holder.setText(R.id.pointGroupName, bean.getPointGroupName());
        // The dates are joined by plain concatenation, so a start of "2020-01-01" and an end of
        // "2020-02-01" give "2020-01-01至2020-02-01".
        String time = bean.getStartDate() + "至" + bean.getEndDate();
        holder.setText(R.id.time, time);
        TextView status = (TextView) holder.getView(R.id.status);
        // Status codes 0, 1, 2, 8 and 9 each set a label and a background drawable. Codes 3 to 7
        // and any other value set neither.
        if (bean.getStatus() == 0){
            status.setText("新建");
            status.setBackgroundResource(R.drawable.tv_bg_lv);
        }else if (bean.getStatus() == 1){
            status.setText("启用");
            status.setBackgroundResource(R.drawable.tv_bg_lan);
        }else if (bean.getStatus() == 2){
            status.setText("禁用");
            status.setBackgroundResource(R.drawable.tv_bg_fen);
        }else if (bean.getStatus() == 8){
            status.setText("暂停");
            status.setBackgroundResource(R.drawable.tv_bg_huang);
        }else if (bean.getStatus() == 9){
            status.setText("删除");
            status.setBackgroundResource(R.drawable.tv_bg_hui);
        }

        // The lambda captures the bean bound to this row, so a tap passes that entry.
        // putSerializable needs DataBean to be Serializable, and the detail fragment must read the
        // same "PlanBean" key.
        holder.setOnClickListener(R.id.detail, v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PlanBean", bean);
            fragment.startFragment(PlanDetailFragment.class, bundle);
        });
    }
}
