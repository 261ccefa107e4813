/*
 * Shows each entry of the inherited list as one text row of the mine_item layout.
 */
package com.evmevio.app.android.adapter.home;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class MineAdapter extends BaseRecycleAdapter{

    public MineAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.mine_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }



    @Override
    public void convert(BaseViewHolder holderr, int position) {
        // Any element type works because only toString() is used, so the row shows whatever that
        // method returns; a null entry throws NullPointerException.
        holderr.setText(R.id.tv,list.get(position).toString());
    }

}
