/*
 * A dialog built on the dialog_wait layout that keeps only its title TextView. initGUI runs in the
 * constructor, so setTitleTv and setTitleTvSize work straight away. Unlike CustomDialog it neither
 * casts the context nor resizes its window, so its size comes from the theme and the layout.
 */
package com.evmevio.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmevio.basic.R;

/**
 * 功能描述：
 * 公用的等待转轮对话框
 */

public class WaitDialog extends Dialog {
    private Context ctx;
    private TextView titleTv;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        this.ctx = context;
        this.initGUI();
    }

    private void initGUI() {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View callView = inflater.inflate(R.layout.dialog_wait, null);

        titleTv = callView.findViewById(R.id.titleTv);

        setContentView(callView);
    }

    public void setTitleTv(String titleStr) {
        titleTv.setText(titleStr);
    }

    /**
     * The size is read as dp, so 16 gives 16dp scaled by the screen density.
     */
    public void setTitleTvSize(int titleStrSize) {
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleStrSize);
    }
}
