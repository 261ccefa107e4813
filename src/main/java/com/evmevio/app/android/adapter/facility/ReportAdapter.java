/*
 * Binds inspection report entries from the inherited list into report_item rows showing display
 * name, record time, name, remark and a colored point-status label. The row count is the list
 * size, and each call reads only the entry at its position.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.ReportBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 *  巡检报告
 */
public class ReportAdapter extends BaseRecycleAdapter<ReportBean.DataBean> {
    public ReportAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.report_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        ReportBean.DataBean bean = list.get(position);
        holder.setText(com.evmevio.app.property.R.id.displayName, bean.getDisplayName());
        holder.setText(R.id.recordTime, bean.getRecordTime());
        holder.setText(R.id.name, bean.getName());
        // The remark and displayName ids come from com.evmevio.app.property.R. The other ids come from
        // com.evmevio.app.R.
        holder.setText(com.evmevio.app.property.R.id.remark, bean.getRemark());
        TextView pointStatus = (TextView) holder.getView(R.id.pointStatus);
        // Point status 1, 2 and 0 are checked in that order, each setting a label and a background
        // drawable. Any other value sets nothing, so the view keeps its earlier text and
        // background.
        if (bean.getPointStatus() == 1){
            pointStatus.setText("正常");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_lan);
        }else if (bean.getPointStatus() == 2){
            pointStatus.setText("异常");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_fen);
        }else if (bean.getPointStatus() == 0){
            pointStatus.setText("待检查");
            pointStatus.setBackgroundResource(R.drawable.tv_bg_huang);
        }
    }
}
