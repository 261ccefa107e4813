// Stand-in for Android-PickerView's TimePickerView: a wheel for each field setType enables,
// kept within setRangDate, each row carrying its setLabel label; starts at now (within the range).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final String title;
    private final int titleSize;
    private final String submit;
    private final String cancel;
    private final int cancelColor;
    private final String[] labels;
    private boolean updating;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
                          Calendar end, String title, int titleSize, String submit, String cancel,
                          int cancelColor, String[] labels) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
        this.title = title;
        this.titleSize = titleSize;
        this.submit = submit;
        this.cancel = cancel;
        this.cancelColor = cancelColor;
        this.labels = labels;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = now.get(FIELDS[i]);
        }
        NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < type.length && type[i]) {
                // A value set in code moves the other wheels' ranges as a turn of the wheel does.
                wheels[i] = new NumberPicker(context) {
                    @Override
                    public void setValue(int value) {
                        super.setValue(value);
                        update(wheels, values, true);
                    }
                };
                wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> update(wheels, values, true));
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        update(wheels, values, false);
        // The picker shows in a Dialog; Android-PickerView by default adds the picker to the
        // activity's decor view instead.
        PickerDialog.show(context, title, titleSize, cancel, cancelColor, submit, row, v -> {
            update(wheels, values, true);
            listener.onTimeSelect(new GregorianCalendar(values[0], values[1], values[2], values[3],
                    values[4], values[5]).getTime(), v);
        });
    }

    /** Reads the wheels (if asked), keeps each field within what the range leaves given the fields
     * before it, and sets the wheels' rows to match. Without a year wheel the month wheel runs
     * through the years of the range (its value is year * 12 + month). */
    private void update(NumberPicker[] wheels, int[] values, boolean read) {
        if (updating) {
            return;
        }
        updating = true;
        boolean yearInMonth = wheels[0] == null;
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = yearInMonth ? 1 : 0; i < FIELDS.length; i++) {
            boolean ym = i == 1 && yearInMonth;
            int min = ym ? 1900 * 12 : i == 0 ? 1900 : i == 2 ? 1 : 0;
            int max = ym ? 2100 * 12 + 11 : i == 0 ? 2100 : i == 1 ? 11 : i == 3 ? 23 : 59;
            if (i == 2) {
                max = new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (atStart) {
                min = Math.max(min, field(start, i, ym));
            }
            if (atEnd) {
                max = Math.min(max, field(end, i, ym));
            }
            int value = ym ? values[0] * 12 + values[1] : values[i];
            if (read && wheels[i] != null) {
                value = wheels[i].getValue();
            }
            value = Math.max(min, Math.min(max, value));
            values[i] = ym ? value % 12 : value;
            if (ym) {
                values[0] = value / 12;
            }
            atStart = atStart && value == field(start, i, ym);
            atEnd = atEnd && value == field(end, i, ym);
            if (wheels[i] != null) {
                String[] rows = new String[max - min + 1];
                for (int k = 0; k < rows.length; k++) {
                    rows[k] = (i == 1 ? (min + k) % 12 + 1 : min + k) + labels[i];
                }
                wheels[i].setDisplayedValues(null);
                wheels[i].setMinValue(min);
                wheels[i].setMaxValue(max);
                wheels[i].setDisplayedValues(rows);
                wheels[i].setWrapSelectorWheel(false);
                wheels[i].setValue(value);
            }
        }
        updating = false;
    }

    private static int field(Calendar c, int i, boolean ym) {
        return ym ? c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) : c.get(FIELDS[i]);
    }
}
