/*
 * Renders KeepWatchBean items as keep_watch_item rows. Each row shows the plan name, the work time
 * range, the perform date, four device counts and a status badge. The status code chooses both the
 * badge text and its background drawable.
 */
package com.evmevio.app.android.adapter.server;

import android.content.Context;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.KeepWatchBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class KeepWatchAdapter extends BaseRecycleAdapter{

    public KeepWatchAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.keep_watch_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }


    @Override
    public void convert(BaseViewHolder holder, int position) {
        KeepWatchBean.DataBean bean = (KeepWatchBean.DataBean) list.get(position);
        holder.setText(R.id.planName,bean.getPlanName());
        // Joins start and end with 至; for example, 08:00 and 18:00 give 08:00至18:00.
        String s = bean.getWorkStartTime() + "至" + bean.getWorkEndTime();
        holder.setText(R.id.workTime,s);
        holder.setText(R.id.performDate,bean.getPerformDate());
        // Each count is turned into a string before display, so 12 shows as 12.
        holder.setText(R.id.deviceNum,String.valueOf(bean.getDeviceNum()));
        holder.setText(R.id.waitDeviceNum,String.valueOf(bean.getWaitDeviceNum()));
        holder.setText(R.id.normalNum,String.valueOf(bean.getNormalNum()));
        holder.setText(R.id.unNormalNum,String.valueOf(bean.getUnNormalNum()));
        TextView status = (TextView)holder.getView(R.id.status);

        int num = bean.getStatus();
        // Only codes 0 through 4 set both a label and a background; any other code leaves the
        // status view exactly as it already was.
        if (num == 0) {
            status.setText("处理中");
            status.setBackgroundResource(R.drawable.tv_bg_fen);
        } else if (num == 1) {
            status.setText("超时自动关闭");
            status.setBackgroundResource(R.drawable.tv_bg_huang);
        } else if (num == 2) {
            status.setText("任务超时完成");
            status.setBackgroundResource(R.drawable.tv_bg_qing);
        } else if (num == 3) {
            status.setText("超时未完成");
            status.setBackgroundResource(R.drawable.tv_bg_lv);
        } else if (num == 4) {
            status.setText("已完成");
            status.setBackgroundResource(R.drawable.tv_bg_lan);
        }

    }
}
