/*
 * Serves a fixed four-entry patrol menu rather than list data. Each row pairs an icon with a label
 * taken from two parallel arrays indexed by the row position.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 *  巡更首页适配器
 */
public class NightPatrolAdapter extends BaseRecycleAdapter {
    /**
     * icon and name are parallel, so index i of one belongs with index i of the other, and both
     * must hold at least as many entries as getItemSize returns.
     */
    private int[] icon = {R.mipmap.xgdgl,R.mipmap.xlgl,R.mipmap.xgjh,R.mipmap.xgbg};
    private String[] name = {"巡更点管理","线路管理","巡更计划","巡更报告"};
    public NightPatrolAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.night_patrol_item;
    }

    @Override
    protected int getItemSize() {
        // This count is fixed at 4 to match the arrays, and raising it without growing them would
        // make convert throw ArrayIndexOutOfBoundsException.
        return 4;
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        holder.setBackgroundRes(R.id.img, icon[position]);
        holder.setText(R.id.tv, name[position]);
    }
}
