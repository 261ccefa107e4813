/*
 * Binds each route entry from the inherited list into a circuit_item row, showing its display
 * name, whether its points are visited in order, and its point count, all read from the entry at
 * the row's position.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.CircuitBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 * 线路管理
 */
public class CircuitAdapter extends BaseRecycleAdapter<CircuitBean.DataBean> {
    public CircuitAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.circuit_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        CircuitBean.DataBean bean = list.get(position);
        // This id comes from com.evmevio.app.property.R, while the other ids in this row come from
        // com.evmevio.app.R.
        holder.setText(com.evmevio.app.property.R.id.displayName, bean.getDisplayName());
        // The boolean orderly flag always sets one of two labels, "有序" when true and "无序" when
        // false, so this text never keeps a value from an earlier row.
        if (bean.isOrderly()){
            holder.setText(R.id.orderly, "有序");
        }else {
            holder.setText(R.id.orderly, "无序");
        }
        holder.setText(R.id.pointNum, bean.getPointNum());
    }
}
