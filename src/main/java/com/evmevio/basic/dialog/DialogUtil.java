/*
 * Static helpers that show the CustomDialog in its one- or two-button form, a full-screen
 * camera/album popup, and a shared wait dialog. Each confirm helper builds a new CustomDialog and
 * wraps the caller's listeners so the dialog is dismissed before the caller's code runs. The popup
 * does the reverse: it runs the caller's listener first and then dismisses. The wait dialog lives
 * in the static waitDialog field: showWaitPanel creates or reuses it, and hideWaitPanel dismisses
 * and clears it. Every Context passed in must be an Activity, since each path casts it, directly
 * or inside CustomDialog.
 */
package com.evmevio.basic.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evmevio.basic.R;

/**
 * Holds one shared wait dialog across calls on one Activity; another Activity gets a new one.
 */
public class DialogUtil {
    /**
     * Null means no wait dialog exists. Otherwise its owner activity is the Activity it was
     * created with, which showWaitPanel compares against.
     */
    private static WaitDialog waitDialog = null;

    /**
     * Cancel only closes the dialog; confirm closes it and then calls listener.
     * setCancelable(false) blocks the back key, so the user has to choose a button.
     */
    public static void starSureCancelDialog(Context ctx, String str, final View.OnClickListener listener) {
        final CustomDialog dialog = new CustomDialog(ctx, R.style.customdialog);
        dialog.setMsg(str);
        dialog.setDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Both buttons close the dialog and then call their own listener, so both listeners must be
     * non-null.
     */
    public static void starSureCancelDialog(Context ctx, String str, final View.OnClickListener canel, final View.OnClickListener sure) {
        final CustomDialog dialog = new CustomDialog(ctx, R.style.customdialog);
        dialog.setMsg(str);
        dialog.setDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                canel.onClick(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sure.onClick(v);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The dialog stays cancelable, so the back key closes it just as the button does.
     */
    public static void starSureDialog(Context ctx, String str) {
        final CustomDialog dialog = new CustomDialog(ctx, R.style.customdialog);
        dialog.setMsg(str);
        dialog.setDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The dialog is cancelable, so closing it with the back key skips listener; only the confirm
     * row calls it.
     */
    public static void starSureDialog(Context ctx, String str, final View.OnClickListener listener) {
        final CustomDialog dialog = new CustomDialog(ctx, R.style.customdialog);
        dialog.setMsg(str);
        dialog.setDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        dialog.show();
    }

    /**
     * photo runs for the camera button and check runs for the album button, each before the popup
     * closes. Cancel only closes it.
     */
    public static void showPopwindow(Activity act, final View.OnClickListener photo, final View.OnClickListener check) {
        View popView = View.inflate(act, R.layout.camera_pop_menu, null);
        Button btnCamera = (Button) popView.findViewById(R.id.btn_camera_pop_camera);
        Button btnAlbum = (Button) popView.findViewById(R.id.btn_camera_pop_album);
        Button btnCancel = (Button) popView.findViewById(R.id.btn_camera_pop_cancel);
        //弹出窗体宽高取屏幕尺寸
        int w = act.getResources().getDisplayMetrics().widthPixels;
        int h = act.getResources().getDisplayMetrics().heightPixels;
        // The popup is the full screen size in pixels, e.g. 1080x1920, so its translucent
        // background covers everything behind the menu.
        final PopupWindow popWindow = new PopupWindow(popView, w, h);
        popWindow.setAnimationStyle(R.style.anim_bottom);
        //设置弹出窗体可点击
        popWindow.setFocusable(true);
        //设置弹出窗体以外不可点击
        popWindow.setOutsideTouchable(false);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo.onClick(v);
                popWindow.dismiss();
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.onClick(v);
                popWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        //设置弹出窗体的背景
        popWindow.setBackgroundDrawable(dw);
        //显示窗口
        popWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 显示等待窗口
     */
    public static void showWaitPanel(Context context, String msg) {
        // Reuses the dialog while it belongs to this Activity. One left by another Activity is
        // closed through hideWaitPanel and built again here.
        if (waitDialog != null && waitDialog.getOwnerActivity() != context) {
            hideWaitPanel();
        }
        if (waitDialog == null) {
            // The new dialog records context as its owner so later calls can tell which Activity
            // it belongs to. Being non-cancelable, it closes only through hideWaitPanel.
            waitDialog = new WaitDialog(context, R.style.dialog);
            waitDialog.setOwnerActivity((Activity) context);
            waitDialog.setCancelable(false);
        }
        waitDialog.setTitleTv(msg);
        // When the dialog is already showing, a repeat call just updates the text. It is also not
        // shown on a finishing Activity, so no window is added to an Activity that is going away.
        if (!waitDialog.isShowing() && !((Activity) context).isFinishing()) {
            waitDialog.show();
        }
    }

    /**
     * 显示等待窗口
     */
    public static void showWaitPanel(Context context) {
        // Same flow as the overload above, but the text is left alone: a reused dialog keeps its
        // last message and a new one shows the layout's default.
        if (waitDialog != null && waitDialog.getOwnerActivity() != context) {
            hideWaitPanel();
        }
        if (waitDialog == null) {
            waitDialog = new WaitDialog(context, R.style.dialog);
            waitDialog.setOwnerActivity((Activity) context);
            waitDialog.setCancelable(false);
        }
        if (!waitDialog.isShowing() && !((Activity) context).isFinishing()) {
            waitDialog.show();
        }
    }

    /**
     * 隐藏等待窗口
     */
    public static void hideWaitPanel() {
        // Does nothing when no wait dialog exists, so extra calls are harmless.
        if (waitDialog != null) {
            // The window of a destroyed Activity is gone already and can't be dismissed.
            if (!waitDialog.getOwnerActivity().isDestroyed()) {
                waitDialog.dismiss();
            }
            // The field is cleared even when dismiss was skipped, so a dialog tied to a destroyed
            // Activity is never reused.
            waitDialog = null;
        }
    }
}
