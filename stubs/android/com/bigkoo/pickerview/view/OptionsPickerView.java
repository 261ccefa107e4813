// Stand-in for Android-PickerView's OptionsPickerView: one wheel of the items of the list last given
// to setPicker, read when shown; a String shows itself, any other item its toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String submit;
    private final String cancel;
    private final int cancelColor;
    private String title;
    private List<?> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String submit,
                             String cancel, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.submit = submit;
        this.cancel = cancel;
        this.cancelColor = cancelColor;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void show() {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        // The picker shows in a Dialog, which StartApp's latest-dialog capture finds;
        // Android-PickerView adds its view to the activity's decor view unless it is set up as a
        // dialog.
        PickerDialog.show(context, title, 18, cancel, cancelColor, submit, wheel, v -> {
            if (count > 0) {
                listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            }
        });
    }
}
