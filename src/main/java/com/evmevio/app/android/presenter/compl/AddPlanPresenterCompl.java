/*
 * Drives two pickers and writes the user's choices into TextViews the caller passes in. One
 * options picker serves both the Constans.getGzz() and Constans.getStatus() lists, and one time
 * picker serves both the start and end fields. pickerType and timeType record which method opened
 * a picker, so the shared callback knows which TextView to fill. showPvOptions must run before
 * setGzz or setStatus, and getTime with its four views must run before showStar or showEnd,
 * because those methods only reconfigure and show the stored picker.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.evmevio.app.consts.Constans;
import com.evmevio.basic.logs.Logs;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddPlanPresenterCompl extends BasePresenterCompl {
    private int timeType = 1;
    private OptionsPickerView pvOptions;
    /**
     * A value of 1 sends the options result to the Gzz views and 2 sends it to the status views;
     * setGzz and setStatus set it just before showing the picker.
     */
    private int pickerType = 1;
    private TimePickerView pvTime;
    private Activity act;

    public AddPlanPresenterCompl(Activity act) {
        this.act = act;
    }

    public void showPvOptions(final TextView tvGzz, final TextView tv_gzz_right, final TextView tvSbz, final TextView tv_sbz_right) {
        pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
            if (pickerType == 1) {
                // options1 indexes the same list that setGzz or setStatus passed to setPicker, so
                // the two must stay in step.
                tvGzz.setText(Constans.getGzz().get(options1));
                tv_gzz_right.setText("     ");
            } else {
                tvSbz.setText(Constans.getStatus().get(options1));
                tv_sbz_right.setText("     ");
            }
        }).setSubmitText("确定").setCancelText("取消").setCancelColor(Color.GRAY).build();
    }

    public void setGzz() {
        pickerType = 1;
        pvOptions.setTitleText("工作组");
        pvOptions.setPicker(Constans.getGzz());
        pvOptions.show();
    }

    public void setStatus() {
        pickerType = 2;
        pvOptions.setTitleText("设备组");
        pvOptions.setPicker(Constans.getStatus());
        pvOptions.show();
    }

    public void getTime(final TextView tvStar, final TextView tvStarRight, final TextView tvEnd, final TextView tvEndRight) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The start bound is now plus 10 minutes, and Calendar normalises an overflowing minute
        // field, so at 14:55 the bound becomes 15:05.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE) + 10);
        Calendar endDate = Calendar.getInstance();
        // The end bound is one month ahead; month 11 plus 1 rolls over into January of the next
        // year.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        // The built picker hides the year and seconds wheels and is kept in pvTime for showStar
        // and showEnd.
        pvTime = new TimePickerBuilder(act, (date, v) -> {
            if (timeType == 1) {
                tvStarRight.setText("   ");
                // The shown text keeps only month, day, hour and minute; the year and seconds are
                // dropped.
                String time = getTime(date);
                // A time before the current minute leaves the field unchanged and only writes a
                // debug log.
                if (isTime(date)) {
                    tvStar.setText(time);
                } else {
                    Logs.d("选择正确的时间");
                }
            } else {
                tvEndRight.setText("   ");
                String time = getTime(date);
                if (isTime(date)) {
                    tvEnd.setText(time);
                } else {
                    Logs.d("选择正确的时间");
                }
            }
        }).setType(new boolean[]{false, true, true, true, true, false})
                .setRangDate(startDate, endDate).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("日期选择")
                .setCancelColor(Color.GRAY).isCenterLabel(false).setLabel("年", "月", "日", "时", "分", "秒").build();
    }

    public void showStar() {
        timeType = 1;
        pvTime.show();
    }

    public void showEnd() {
        timeType = 2;
        pvTime.show();
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Both times pass through the same "yyyy-MM-dd HH:mm" text before comparing, so seconds are
     * dropped and a date of next year counts as later. A time in the current minute counts as valid.
     */
    public boolean isTime(Date date) {
        boolean isTime = false;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date now = formatter.parse(formatter.format(date));
            Date curDate = new Date(System.currentTimeMillis());
            String currentTimeText = formatter.format(curDate);
            Date currentTime = formatter.parse(currentTimeText);
            if (now.getTime() >= currentTime.getTime()) {
                isTime = true;
            }
        } catch (ParseException e) {
            // A parse failure leaves the result false.
            e.printStackTrace();
        }
        return isTime;
    }

}
