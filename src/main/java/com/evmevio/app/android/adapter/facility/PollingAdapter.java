/*
 * Serves a fixed four-entry inspection menu rather than list data. Each row takes its icon and
 * label from two parallel arrays, using the row position as the shared index.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class PollingAdapter extends BaseRecycleAdapter {
    /**
     * The two arrays are parallel by index and must each hold at least the 4 entries that
     * getItemSize reports.
     */
    private int[] icon = {R.mipmap.xjsb, R.mipmap.sbzgl, R.mipmap.xjjh, R.mipmap.xjbg};
    private String[] name = {"巡检设备", "设备组管理", "巡检计划", "巡检报告"};

    public PollingAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.polling_item;
    }

    @Override
    protected int getItemSize() {
        // This count is tied to the array lengths, so changing one without the other would make
        // convert index past the end.
        return 4;
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        holder.setBackgroundRes(R.id.img, icon[position]);
        holder.setText(R.id.tv, name[position]);
    }
}
