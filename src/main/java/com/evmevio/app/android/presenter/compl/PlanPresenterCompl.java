/*
 * Lists plans page by page in a refreshable fragment, with an optional status filter and a name
 * search. The picker built in the constructor sets status from the chosen TypeBean and reloads
 * from page one. getDataList sends the page number, plus the status unless it is the all value 10,
 * then appends or replaces adapter rows depending on brf.mState. doSerch clears the filter and
 * either reloads normally or makes a one-off name query. setAdapter must run before any response
 * arrives, since every callback writes to adapter.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.PlanAdapter;
import com.evmevio.app.android.eneity.PlanBean;
import com.evmevio.app.android.eneity.TypeBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.utils.StringUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计划管理
 */
public class PlanPresenterCompl extends BasePresenterCompl {

    private PlanAdapter adapter;
    private BaseCustomRefreshFragment brf;
    private Activity act;
    private OptionsPickerView pvOptions;
    /**
     * 10 is the all value: it matches the first picker entry and is never sent in a request.
     */
    private int status = 10;
    private List<TypeBean> list = new ArrayList<>();

    public PlanPresenterCompl(BaseCustomRefreshFragment brf) {
        this.brf = brf;
        this.act = this.brf.getActivity();
        showPickerView();
        // Each entry pairs a label with the status code sent in requests; the picker reports an
        // index into this list.
        list.add(new TypeBean("全部", 10));
        list.add(new TypeBean("新建", 0));
        list.add(new TypeBean("启用", 1));
        list.add(new TypeBean("禁用", 2));
        list.add(new TypeBean("暂停", 8));
        list.add(new TypeBean("删除", 9));
    }

    public void setAdapter() {
        adapter = new PlanAdapter(brf.getActivity(),brf);
        // The refresh fragment owns the RecyclerView and the mState and mPage fields that the
        // callbacks and searches read and reset.
        brf.initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    public void showPickerView() {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
            // Example: picking the fourth entry gives index 3, which sets status 2, so the next
            // request carries status=2.
            status = list.get(options1).getStatus();
            // Resetting the state and page makes the response replace the list instead of being
            // appended to it.
            brf.mState = BaseCustomRefreshFragment.PULL_REFRESH;
            brf.mPage = 1;
            getDataList(1);
        }).setTitleText("工作组").setSubmitText("确定").setCancelText("取消").setCancelColor(Color.GRAY).build();
        pvOptions.setPicker(list);
    }
    public void showStatus() {
        pvOptions.show();
    }
    public void getDataList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageCapacity", "10");
        if (status != 10) {
            map.put("status", status);
        }
        APPRestClient.post(apiController.patrolPlanListWatch(map), act, new ResponseHandler<PlanBean>(PlanBean.class) {
            @Override
            public void onSuccess(PlanBean result) {
                // LOADING means a further page is being fetched, so rows are appended; any other
                // state replaces them.
                if (brf.mState == BaseCustomRefreshFragment.LOADING) {
                    adapter.addMoreList(result.getData());
                } else {
                    adapter.setList(result.getData());
                }
            }
            @Override
            public void onFail(int code, String errorMsg) { }
            @Override
            public void onFinish() { }
        });
    }

    public void doSerch(String str){
        // A search always drops the status filter, and the reset carries over into later
        // getDataList calls.
        status = 10;
        if (StringUtil.isEmpty(str)) {
            brf.mState = BaseCustomRefreshFragment.PULL_REFRESH;
            brf.mPage = 1;
            getDataList(1);
        } else {
            // The name query asks for up to 999 rows on page 1 and always replaces the list; it
            // leaves brf.mState and brf.mPage as they were.
            Map<String, Object> map = new HashMap<>();
            map.put("displayName", str);
            map.put("pageNumber", 1);
            map.put("pageCapacity", "999");
            APPRestClient.post(apiController.patrolPlanListWatch(map), act, new ResponseHandler<PlanBean>(PlanBean.class) {
                @Override
                public void onSuccess(PlanBean result) {
                    adapter.setList(result.getData());
                }
                @Override
                public void onFail(int code, String errorMsg) { }
                @Override
                public void onFinish() { }
            });
        }
    }
}
