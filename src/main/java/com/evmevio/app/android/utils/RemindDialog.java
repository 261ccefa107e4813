/*
 * A custom dialog that inflates dialog_custom1 when constructed, sizes its window from the default
 * display and caches its views. Callers can then set the title and message text, and attach click
 * listeners to two buttons and two more text views.
 */
package com.evmevio.app.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.basic.logs.Logs;

public class RemindDialog extends Dialog {
    private TextView tv_title, tv_msg;
    private TextView btn_ok, btn_cancel, fwxy, ysxy;
    private Context ctx;

    public RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.ctx = context;
        // Views are ready once the constructor returns, so every setter can be called straight
        // away.
        initView();
    }

    public void initView() {

        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_custom1, null);
        setContentView(view);

        // Centered, 80% of screen width and 50% of screen height
        Window dialogWindow = this.getWindow();
        // The context must be an Activity, or this cast throws ClassCastException.
        WindowManager m = ((Activity) ctx).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = m.getDefaultDisplay();
        // For example, a 1080 by 1920 display gives an 864 by 960 pixel window.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = (int) (d.getHeight() * 0.5);
        dialogWindow.setAttributes(p);

        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        fwxy=view.findViewById(R.id.fwxy);
        ysxy=view.findViewById(R.id.ysxy);
    }


    /**
     * Calls with a String resolve to this overload, which fills the layout's own title view.
     */
    public void setTitle(String msg) {
        Logs.e("aaaa",msg);
        tv_title.setText(msg);
    }

    public void setMsg(String msg) {
        Logs.e("aaaa",msg);
        tv_msg.setText(msg);
    }

    /**
     * Left goes to the cancel button and right to the OK button, and closing the dialog is left to
     * these listeners.
     */
    public void setDialog(View.OnClickListener lift, View.OnClickListener right) {
        btn_cancel.setOnClickListener(lift);
        btn_ok.setOnClickListener(right);
    }

    public void setonClick(View.OnClickListener fwxys, View.OnClickListener ysxys) {
        fwxy.setOnClickListener(fwxys);
        ysxy.setOnClickListener(ysxys);
    }

}
