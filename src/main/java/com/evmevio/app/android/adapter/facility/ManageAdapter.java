/*
 * Binds each managed device entry from the inherited list into a manage_item row, copying display
 * name, code and position straight into three text views. The row count follows the list size, and
 * each call reads only the entry at its own position.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.ManageBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 *  设备管理
 */
public class ManageAdapter extends BaseRecycleAdapter<ManageBean.DataBean> {
    public ManageAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.manage_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        ManageBean.DataBean bean = list.get(position);
        // All three text ids come from com.evmevio.app.property.R, while the layout id comes from
        // com.evmevio.app.R.
        holder.setText(com.evmevio.app.property.R.id.displayName, bean.getDisplayName());
        holder.setText(com.evmevio.app.property.R.id.code, bean.getCode());
        holder.setText(com.evmevio.app.property.R.id.position, bean.getPosition());
    }
}
