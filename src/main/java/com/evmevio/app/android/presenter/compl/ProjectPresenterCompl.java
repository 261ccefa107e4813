/*
 * Lists projects page by page in a refreshable fragment, with a status picker and a name filter
 * built into getDataList. The constructor builds the picker; its selection stores a status code
 * and reloads page one with no name. getDataList adds status unless it is the all value 10, adds
 * displayName when a name is given, and appends or replaces adapter rows based on brf.mState.
 * setAdapter must run before responses arrive, because every callback writes to adapter.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.ProjectAdapter;
import com.evmevio.app.android.eneity.ProjectBean;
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
 * 项目管理
 */
public class ProjectPresenterCompl extends BasePresenterCompl {

    private ProjectAdapter adapter;
    private BaseCustomRefreshFragment brf;
    private Activity act;
    private OptionsPickerView pvOptions;
    /**
     * 10 is the all value: it matches the first picker entry and is left out of requests.
     */
    private int status = 10;
    private List<TypeBean> list = new ArrayList<>();

    public ProjectPresenterCompl(BaseCustomRefreshFragment brf) {
        this.brf = brf;
        this.act = this.brf.getActivity();
        showPickerView();
        // Each entry pairs a label with a status code; the picker reports the index of the chosen
        // entry.
        list.add(new TypeBean("全部", 10));
        list.add(new TypeBean("新建", 0));
        list.add(new TypeBean("启用", 1));
        list.add(new TypeBean("禁用", 2));
        list.add(new TypeBean("暂停", 8));
        list.add(new TypeBean("删除", 9));
    }

    public void setAdapter() {
        adapter = new ProjectAdapter(brf.getActivity(),brf);
        brf.initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    public void showPickerView() {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
            // Example: choosing the fifth entry (index 4) sets status 8, and the list then reloads
            // from page 1 with no name filter.
            status = list.get(options1).getStatus();
            // Forcing PULL_REFRESH and page 1 makes the response replace the rows instead of
            // appending to them.
            brf.mState = BaseCustomRefreshFragment.PULL_REFRESH;
            brf.mPage = 1;
            getDataList(1, "");
        }).setTitleText("工作组").setSubmitText("确定").setCancelText("取消").setCancelColor(Color.GRAY).build();
        pvOptions.setPicker(list);
    }

    public void showStatus() {
        pvOptions.show();
    }

    public void getDataList(int page, String str) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageCapacity", "10");
        if (status != 10) {
            map.put("status", status);
        }
        // A name search drops the status filter; its first page replaces the list, later pages
        // are added to it.
        if (!StringUtil.isEmpty(str)) {
            // Resetting the field, not just the map, keeps the filter off for later calls as well,
            // until the picker is used again.
            status = 10;
            map.remove("status");
            // Example: a name search on page 1 while mState is LOADING is switched to PULL_REFRESH
            // so old rows are replaced; page 2 keeps LOADING and appends.
            if (page == 1) brf.mState = BaseCustomRefreshFragment.PULL_REFRESH;
            map.put("displayName", str);
        }
        APPRestClient.post(apiController.patrolPlanList(map), act, new ResponseHandler<ProjectBean>(ProjectBean.class) {
            @Override
            public void onSuccess(ProjectBean result) {
                // Only LOADING appends; PULL_REFRESH or any other state replaces the rows.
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
}
