/*
 * Lists patrol log reports ten per page with a status filter chosen from an options picker.
 * initAction fills the four picker options and builds the picker. Choosing an option stores its
 * status code and reloads page 1, while base-class refresh and load more call sendRequestData for
 * mPage. getDataList adds pointStatus to the request unless the code is 3. onSuccess appends to or
 * replaces the adapter's list according to mState.
 */
package com.evmevio.app.android.fragment.facility.nightpatrol;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.ReportAdapter;
import com.evmevio.app.android.eneity.ReportBean;
import com.evmevio.app.android.eneity.TypeBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFragment extends BaseCustomRefreshFragment {

    private OptionsPickerView pvOptions;
    private List<TypeBean> list = new ArrayList<>();

    private ReportAdapter adapter;

    /**
     * Starts at 0, and 0 is not 3, so until a choice is made every request filters on status 0
     * instead of showing all.
     */
    private int pointStatus = 0;

    @Override
    public int getContentLayout() {
        return R.layout.report;
    }

    @Override
    protected void initTitle() {
        initTitleBar("巡更报告", "back", v -> {
            getFragmentManager().popBackStack();
        });
    }

    @Override
    protected void initAction() {
        adapter = new ReportAdapter(act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
        // Picker rows in order: row 0 is all (code 3), then codes 0, 1 and 2. The list must be
        // filled before showPickerView calls setPicker.
        list.add(new TypeBean("全部", 3));
        list.add(new TypeBean("待检查", 0));
        list.add(new TypeBean("正常", 1));
        list.add(new TypeBean("异常", 2));
        showPickerView();
    }

    @Override
    protected void sendRequestData() {
        getDataList(mPage);
    }

    @OnClick({R.id.ll_lx})
    public void onViewClicked() {
        pvOptions.show();
    }

    public void showPickerView() {
        // options1 is the chosen row. Row 0 gives pointStatus 3, so the reload sends no
        // pointStatus, and row 2 gives 1. Setting mState to PULL_REFRESH with page 1 makes the
        // reply replace the list.
        pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
            pointStatus = list.get(options1).getStatus();
            mState = PULL_REFRESH;
            mPage = 1;
            getDataList(mPage);
        })

                .setTitleText("状态")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setCancelColor(Color.GRAY)
                .build();

        pvOptions.setPicker(list);
    }


    public void getDataList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageCapacity", "10");
        // 3 表示全部，不按状态过滤
        if (pointStatus != 3) {
            map.put("pointStatus", pointStatus);
        }
        APPRestClient.post(apiController.patrolLogList(map), act, new ResponseHandler<ReportBean>(ReportBean.class) {
            @Override
            public void onSuccess(ReportBean result) {
                // mState LOADING appends the page (load more); any other state replaces the list.
                if (mState == LOADING) {
                    adapter.addMoreList(result.getData());
                } else {
                    adapter.setList(result.getData());
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

}
