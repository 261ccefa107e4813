/*
 * Binds each device group entry from the inherited list into a club_item row that shows its point
 * count and display name. The row count follows the list size.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.ClubBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 *  设备组
 */
public class ClubAdapter extends BaseRecycleAdapter<ClubBean.DataBean> {
    public ClubAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.club_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        ClubBean.DataBean bean = list.get(position);
        // The count becomes text by appending the "个" suffix, so 5 shows as "5个".
        holder.setText(R.id.pointNum, bean.getPointNum() + "个");
        // This id is looked up in com.evmevio.app.property.R, not com.evmevio.app.R.
        holder.setText(com.evmevio.app.property.R.id.displayName, bean.getDisplayName());
    }
}
