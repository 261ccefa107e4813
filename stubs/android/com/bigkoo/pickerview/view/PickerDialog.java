// Part of the Android-PickerView stand-in: the bottom dialog both pickers show
// (cancel, title and submit over the wheels).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PickerDialog {
    private PickerDialog() {
    }

    /** Shows the dialog; submit runs onSubmit with the submit view, then closes; cancel only closes. */
    static void show(Context context, String title, int titleSize, String cancel, int cancelColor,
                     String submit, View wheels, View.OnClickListener onSubmit) {
        // Always a Dialog here; unless it is set up as a dialog, Android-PickerView adds its
        // picker to the activity's decor view.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView cancelView = text(context, cancel, cancelColor, 16);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        TextView titleView = text(context, title, Color.BLACK, titleSize);
        TextView submitView = text(context, submit, 0xFF057DFF, 16);
        submitView.setOnClickListener(v -> {
            onSubmit.onClick(v);
            dialog.dismiss();
        });
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitView);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }
}
