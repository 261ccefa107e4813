/*
 * Shows pedestrian access records as pedestrian_item rows. Owner name and owner type appear as
 * bare values, and five other fields each appear after a fixed label.
 */
package com.evmevio.app.android.adapter.server;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.PedestrianBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class PedestrianAdapter extends BaseRecycleAdapter{

    public PedestrianAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.pedestrian_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }


    @Override
    public void convert(BaseViewHolder holder, int position) {
        PedestrianBean.ContentBean bean = (PedestrianBean.ContentBean) list.get(position);
        holder.setText(R.id.ownerName,bean.getOwnerName());
        // Concatenation writes null after the label when a field is null; for example, a missing
        // estate name displays the label followed by null.
        holder.setText(R.id.estateName,"住户信息："+bean.getEstateName());
        holder.setText(R.id.entranceTypeName,"进门方式："+bean.getEntranceTypeName());
        holder.setText(R.id.directionTypeName,"进出方向："+bean.getDirectionTypeName());
        holder.setText(R.id.accessTypeName,"设备类型："+bean.getAccessTypeName());
        holder.setText(R.id.entranceTime,"进出时间："+bean.getEntranceTime());
        holder.setText(R.id.ownerTypeName,bean.getOwnerTypeName());

    }

}
