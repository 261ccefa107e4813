/*
 * Lists task points as patrol_detail_item rows, each with a name, a check result label and a
 * remark area. Tapping the label opens or closes the remark area. The num given to the constructor
 * is fixed for the adapter and decides for every row whether the result label shows.
 */
package com.evmevio.app.android.adapter.server;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.TaskPointBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class KeepWatchDetailAdapter extends BaseRecycleAdapter{
    /**
     * Compared only with 4: a value of 4 shows the result label, and any other value hides it.
     */
    private int num;
    public KeepWatchDetailAdapter(Context ctx,int num) {
        super(ctx);
        this.num = num;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.patrol_detail_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }


    @Override
    public void convert(BaseViewHolder holder, int position) {
        TaskPointBean.DataBean bean = (TaskPointBean.DataBean) list.get(position);
        holder.setText(com.evmevio.app.property.R.id.displayName,bean.getDisplayName());
        TextView tv = (TextView) holder.getView(R.id.tv);
        if(num == 4){
            // A checkStatus of 1 gives the normal label; any other value gives the abnormal label.
            if (bean.getCheckStatus() == 1) {
                tv.setText("正常");
            } else {
                tv.setText("异常");
            }
        }else {
            // INVISIBLE hides the label but keeps its space in the layout, so the row's spacing
            // does not change.
            tv.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.checkRemark,bean.getCheckRemark());
        // Both arrows are loaded and sized on every bind. setBounds is required because
        // setCompoundDrawables draws with the bounds already set on the drawable, and without it
        // the arrow would have zero size.
        Drawable drawable= ctx.getResources().getDrawable(R.mipmap.arr_up1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable1= ctx.getResources().getDrawable(R.mipmap.arr_down);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
        // The listener captures this row's tv, rl and both arrows, so each tap acts only on the
        // row it was bound to; the arrow goes in the right-hand slot of tv.
        holder.setOnClickListener(R.id.tv,v -> {
            // A tap on a row whose rl is hidden shows it with the up arrow. The next tap on that row
            // hides rl and shows the down arrow.
            if (rl.getVisibility() != View.VISIBLE) {
                tv.setCompoundDrawables(null,null,drawable,null);
                rl.setVisibility(View.VISIBLE);
            } else {
                tv.setCompoundDrawables(null,null,drawable1,null);
                rl.setVisibility(View.GONE);
            }
        });

    }
}
