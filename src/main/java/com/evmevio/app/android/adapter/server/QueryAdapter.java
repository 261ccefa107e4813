/*
 * Lists work orders as query_item rows showing template name, title, remark and work group, plus a
 * status badge in the detail view. Unlike the dispose and reception adapters, it attaches no tap
 * action and takes no fragment.
 */
package com.evmevio.app.android.adapter.server;

import android.content.Context;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class QueryAdapter extends BaseRecycleAdapter{

    public QueryAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.query_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }


    @Override
    public void convert(BaseViewHolder holder, int position) {
        // Every list entry has to be a WorkOrderBean.DataBean, or this cast throws
        // ClassCastException when the row is bound.
        WorkOrderBean.DataBean bean = (WorkOrderBean.DataBean ) list.get(position);

        holder.setText(R.id.workTemplateName,bean.getWorkTemplateName());
        holder.setText(R.id.title,bean.getTitle());
        holder.setText(com.evmevio.app.property.R.id.remark,bean.getRemark());
        holder.setText(R.id.workGroupName,bean.getWorkGroupName());
        TextView detail = (TextView)holder.getView(R.id.detail);
        // Each status from 1 to 4 picks its own label and background; any other value, 0 included,
        // leaves the detail view as it already was.
        if (bean.getStatus() == 1) {
            detail.setBackgroundResource(R.drawable.tv_bg_qing);
            detail.setText("待接");
        } else if (bean.getStatus() == 2) {
            detail.setBackgroundResource(R.drawable.tv_bg_fen);
            detail.setText("处理中");
        } else if (bean.getStatus() == 3) {
            detail.setBackgroundResource(R.drawable.tv_bg_lan);
            detail.setText("成功完成");
        } else if (bean.getStatus() == 4) {
            detail.setBackgroundResource(R.drawable.tv_bg_hui);
            detail.setText("失败");
        }

    }



}
