/*
 * Lists work orders as reception_item rows showing template name, title, remark, appointed time
 * and work group. Tapping a row's detail view uses the fragment passed to the constructor to start
 * ReceptionDetail, with the row's bean placed in a Bundle.
 */
package com.evmevio.app.android.adapter.server;

import android.content.Context;
import android.os.Bundle;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.android.fragment.server.woek_order.ReceptionDetail;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class ReceptionAdapter extends BaseRecycleAdapter{

    public ReceptionAdapter(Context ctx, ALBaseFragment fragment) {
        super(ctx, fragment);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.reception_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        WorkOrderBean.DataBean bean = (WorkOrderBean.DataBean) list.get(position);
        holder.setText(R.id.workTemplateName,bean.getWorkTemplateName());
        holder.setText(R.id.title,bean.getTitle());
        // This id comes from the com.evmevio.app.property R class, not from the R class used for
        // the other ids in the row.
        holder.setText(com.evmevio.app.property.R.id.remark,bean.getRemark());
        holder.setText(R.id.appointedTime,bean.getAppointedTime());
        holder.setText(R.id.workGroupName,bean.getWorkGroupName());
        // The listener captures the bean bound to this row and passes it under the key
        // WorkOrderBean; putSerializable compiles only because the bean type is Serializable.
        holder.setOnClickListener(R.id.detail,v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("WorkOrderBean",bean);
            fragment.startFragment(ReceptionDetail.class,bundle);
        });
    }

}
