/*
 * Binds each patrol report entry from the inherited list into a baogao_item row showing the plan
 * name, perform date, a work time range and a colored status label. The row count follows the list
 * size. convert reads the entry at the given position, so the list must hold at least that many
 * entries.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.BaogaoBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 * 巡更报告
 */
public class BaogaoAdapter extends BaseRecycleAdapter<BaogaoBean.DataBean> {
    public BaogaoAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.baogao_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        BaogaoBean.DataBean bean = list.get(position);
        holder.setText(R.id.planName, bean.getPlanName());
        holder.setText(R.id.performDate, bean.getPerformDate());
        // The range is built by plain string concatenation around the "至" separator, so a start of
        // "08:00" and an end of "10:00" give "08:00至10:00", and a null end prints as "null".
        String str = bean.getWorkStartTime() + "至" + bean.getWorkEndTime();
        holder.setText(R.id.time, str);
        TextView pointStatus = (TextView) holder.getView(R.id.pointStatus);
        // Status codes 0 to 4 each pick a label and a background drawable, and codes 2 and 4 share
        // tv_bg_lan. Any other code sets neither, so the view keeps whatever it already showed.
        if (bean.getStatus() == 0) {
            pointStatus.setText("处理中");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_fen);
        } else if (bean.getStatus() == 1) {
            pointStatus.setText("超时自动关闭");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_huang);
        } else if (bean.getStatus() == 2) {
            pointStatus.setText("任务超时完成");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_lan);
        } else if (bean.getStatus() == 3) {
            pointStatus.setText("超时未完成");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_lv);
        } else if (bean.getStatus() == 4) {
            pointStatus.setText("正常完成");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_lan);
        }
    }
}
