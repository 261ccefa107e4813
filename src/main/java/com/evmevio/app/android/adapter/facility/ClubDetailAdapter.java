/*
 * Binds each entry of a device group's detail list into a club_detail_item row that shows only the
 * display name. That view id is taken from com.evmevio.app.property.R rather than the app's own R,
 * and the row count follows the inherited list size.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.ClubDetailBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 *  设备组详情
 */
public class ClubDetailAdapter extends BaseRecycleAdapter<ClubDetailBean.DataBean> {
    public ClubDetailAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.club_detail_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        ClubDetailBean.DataBean bean = list.get(position);
        holder.setText(com.evmevio.app.property.R.id.displayName, bean.getDisplayName());
    }
}
