/*
 * Builds a centred message dialog from the dialog_custom layout and sizes its window to 80% of the
 * screen width and 20% of its height. It offers either a single confirm row or a cancel/confirm
 * pair. The constructor inflates the layout and looks up every view, so setTitle, setMsg and
 * setDialog can be called any time after construction. The chosen setDialog overload decides which
 * row is visible. The context must be an Activity, because initView casts it to reach its
 * WindowManager.
 */
package com.evmevio.basic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevio.basic.R;
import com.evmevio.basic.logs.Logs;

/**
 * 通用提示Dialog，支持单按钮确认和取消/确认两种样式
 */

public class CustomDialog extends Dialog {

    private Context ctx;
    private TextView tv_msg;
    private TextView tv_title;
    private TextView btn_cancel;
    private TextView btn_ok;
    private LinearLayout ll_dialog_change;
    private LinearLayout ll_dialog_sure;

    /**
     * All view setup happens here. A context that is not an Activity makes initView throw a
     * ClassCastException.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.ctx = context;
        this.initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View v = inflater.inflate(R.layout.dialog_custom, null);

        setContentView(v);
        Window dialogWindow = this.getWindow();
        // This cast is why the dialog can only be built from an Activity context.
        WindowManager wm = ((Activity) ctx).getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取屏幕宽高
        Display display = wm.getDefaultDisplay();
        // Example: a 1080x1920 display gives a window 864 wide and 384 high. The (int) cast
        // truncates any fraction.
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度为屏幕的0.8
        lp.height = (int) (display.getHeight() * 0.2); // 设置高度为屏幕的0.2
        dialogWindow.setAttributes(lp);

        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        btn_ok = (TextView) v.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) v.findViewById(R.id.btn_cancel);

        ll_dialog_change = (LinearLayout) v.findViewById(R.id.ll_dialog_change);
        ll_dialog_sure = (LinearLayout) v.findViewById(R.id.ll_dialog_sure);
    }

    public void setTitle(String msg) {
        Logs.e("aaaa",msg);
        tv_title.setText(msg);
    }

    public void setMsg(String msg) {
        Logs.e("aaaa",msg);
        tv_msg.setText(msg);
    }

    /**
     * Single-button mode hides the two-button row and puts the listener on the whole confirm row.
     * The View the listener receives is that LinearLayout, not a button.
     */
    public void setDialog(View.OnClickListener right) {
        ll_dialog_change.setVisibility(View.GONE);
        ll_dialog_sure.setVisibility(View.VISIBLE);
        ll_dialog_sure.setOnClickListener(right);

    }

    /**
     * Two-button mode shows the cancel/confirm row and hides the single row. Here the listeners go
     * on the two buttons themselves rather than on the row.
     */
    public void setDialog(View.OnClickListener lift, View.OnClickListener right) {
        ll_dialog_change.setVisibility(View.VISIBLE);
        ll_dialog_sure.setVisibility(View.GONE);
        btn_cancel.setOnClickListener(lift);
        btn_ok.setOnClickListener(right);
    }
}
