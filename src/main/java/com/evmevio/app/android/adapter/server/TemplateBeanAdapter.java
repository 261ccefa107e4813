/*
 * Shows TemplateBean items as radio buttons in change_group rows, with at most one button checked.
 * singleChoose records a position and rebinds all rows, and convert checks only the button at that
 * position.
 */
package com.evmevio.app.android.adapter.server;

import android.content.Context;
import android.widget.RadioButton;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.TemplateBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

public class TemplateBeanAdapter extends BaseRecycleAdapter {
    /**
     * Starts at 0, so the first row stays checked until singleChoose is called; a position outside
     * the list leaves every row unchecked.
     */
    private int lastClickPosition;
    /**
     * @param ctx Context
     */
    public TemplateBeanAdapter(Context ctx) {
        super(ctx);
    }

    public void singleChoose(int position){
        lastClickPosition = position;
        // Rebinding every row is what clears the check from the previously chosen row, because
        // convert is the only code that sets the checked state.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.change_group;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        TemplateBean.DataBean bean = (TemplateBean.DataBean) list.get(position);
        RadioButton rb = (RadioButton) holder.getView(R.id.rb);
        rb.setText(bean.getValue());
        // Each bind sets the checked state explicitly in both branches, so a button never keeps a
        // check left over from an earlier bind.
        if (position == lastClickPosition) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
    }

}
