/*
 * Binds the inherited list of HomeBean items into rows of the home_item layout, drawing each
 * bean's icon as the background of the img view and its name in the tv view.
 */
package com.evmevio.app.android.adapter.home;

import android.content.Context;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.HomeBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class HomeFacilityAdapter extends BaseRecycleAdapter{

    public HomeFacilityAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.home_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }



    @Override
    public void convert(BaseViewHolder holderr, int position) {
        // The cast needs every entry in the list to be a HomeBean; an entry of another type throws
        // ClassCastException when its row is bound.
        HomeBean bean = (HomeBean) list.get(position);

        holderr.setBackgroundRes(R.id.img,bean.getIcon());
        holderr.setText(R.id.tv,bean.getName());
    }

}
