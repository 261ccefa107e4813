/*
 * Lists vehicle entry and exit records as car_item rows and also holds an options picker with
 * three fixed release reasons. The constructor fills the reason list and then calls getReason,
 * which builds the picker from that list. show() opens the picker, so it relies on getReason
 * having run first. Picking an option only logs the chosen reason text.
 */
package com.evmevio.app.android.adapter.server;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.CarBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;
import com.evmevio.basic.logs.Logs;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends BaseRecycleAdapter {


    /**
     * Built once by getReason and reused by every call to show().
     */
    private OptionsPickerView pvOptions;
    /**
     * The picker's option list; the index the picker returns selects from this list, so its order
     * must stay the same as the options shown.
     */
    private List<String> reson = new ArrayList<>();
    public CarAdapter(Context ctx) {
        super(ctx);
        reson.add("系统故障");
        reson.add("物业车主");
        reson.add("业主车(未登记)");
        // Runs after the three adds, so the picker is built while the list already holds every
        // reason.
        getReason();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.car_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }


    @Override
    public void convert(BaseViewHolder holder, int position) {
        CarBean.DataBean bean = (CarBean.DataBean) list.get(position);
        // Each label is followed by an HTML font tag, so Html.fromHtml draws the value after the
        // label in #333333; for example, plate A12345 becomes the plate label followed by A12345
        // in that colour.
        String licensePlateNumber = String.format("车牌号：<font color=\"#333333\">"+bean.getLicensePlateNumber());
        String intoPlay1 = String.format("进出场：<font color=\"#333333\">进场");
        String intoPlay0 = String.format("进出场：<font color=\"#333333\">出场");
        String inOutTime = String.format("进出时间：<font color=\"#333333\">"+bean.getInOutTime());

        TextView licensePlateNumberTv = (TextView) holder.getView(R.id.licensePlateNumber);
        TextView intoPlayTv = (TextView) holder.getView(R.id.intoPlay);
        TextView inOutTimeTv = (TextView) holder.getView(R.id.inOutTime);
        licensePlateNumberTv.setText(Html.fromHtml(licensePlateNumber));
        // An intoPlay value of 1 picks the entry label; any other value, 0 included, picks the
        // exit label.
        if (bean.getIntoPlay() == 1) {
            intoPlayTv.setText(Html.fromHtml(intoPlay1));
        } else {
            intoPlayTv.setText(Html.fromHtml(intoPlay0));
        }

        inOutTimeTv.setText(Html.fromHtml(inOutTime));
    }


    public void getReason() {
        // options1 is the index of the chosen reason in reson; the other two indexes and the view
        // go unused because only one column of options is set.
        pvOptions = new OptionsPickerBuilder(ctx, (options1, option2, options3, v) -> {
            String tx = reson.get(options1);
            Logs.d(tx);
        }).setTitleText("放行理由")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .build();
        pvOptions.setPicker(reson);//选项内容
    }

    /**
     * Opens the picker that the constructor built through getReason.
     */
    public void show() {
        pvOptions.show();
    }

}
