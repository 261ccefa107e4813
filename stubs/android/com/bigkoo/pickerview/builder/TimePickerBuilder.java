// Stand-in for Android-PickerView's TimePickerBuilder: collects the wheels, range and texts of a
// TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar start;
    private Calendar end;
    private String title = "";
    private int titleSize = 18;
    private String submit = "确定";
    private String cancel = "取消";
    /**
     * Gray by default here; the library defaults the cancel text to the blue 0xFF057DFF, as it
     * does submit.
     */
    private int cancelColor = Color.GRAY;
    /**
     * Empty by default, so the wheels show bare numbers until setLabel is called; the library
     * falls back to its own year, month and day labels instead.
     */
    private String[] labels = {"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** year, month, day, hour, minute, second: which wheels show. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submit) {
        this.submit = submit;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /** Every row carries its label, so there is no separate centre label. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, start, end, title, titleSize, submit, cancel, cancelColor, labels);
    }
}
