/*
 * Offers a choice among three labelled entries through an options picker and reports the pick to a
 * SystemView. The entries are fixed in the constructor. showPickerView builds the picker and must
 * run before showPvOptions, which only shows it.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.evmevio.app.android.eneity.TypeBean;
import com.evmevio.app.android.presenter.view.SystemView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class SystemPresenterCompl {
    private OptionsPickerView pvOptions;
    private Activity act;
    private SystemView view;
    private List<TypeBean> list=new ArrayList<>();

    public SystemPresenterCompl(Activity act, SystemView view) {
        this.act = act;
        this.view=view;
        list.add(new TypeBean("全部",0));
        list.add(new TypeBean("在线",1));
        list.add(new TypeBean("离线",2));
    }

    public  void showPickerView(TextView tv) {
        pvOptions = new OptionsPickerBuilder(act, (options1, options2, options3, v) -> {
            // Passes the index, not the TypeBean code; the two coincide here, so index 2 is the
            // entry with code 2. Each showPickerView call builds a new picker that replaces the
            // previous one.
            view.onPosition(options1);
            tv.setText(list.get(options1).getName());
            pvOptions.setTitleText(list.get(options1).getName());
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.GRAY)
                .build();

        pvOptions.setPicker(list);//添加数据
    }

    public  void showPvOptions() {
        pvOptions.show();
    }
}
