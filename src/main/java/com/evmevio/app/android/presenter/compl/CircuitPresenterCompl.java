/*
 * Loads patrol point groups into a CircuitAdapter for a refreshable fragment, with an orderly
 * filter and a name search. The constructor fills in the three filter options; showPickerView
 * builds the picker from them and must run before showPvOptions, and setAdapter must run before
 * any response arrives. The chosen option's status is kept in num, which getListData turns into
 * the orderly parameter on every paged request. doSerch either reloads page 1 of that list or, for
 * a non-empty name, replaces the list with the results of a name search.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.CircuitAdapter;
import com.evmevio.app.android.eneity.CircuitBean;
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

public class CircuitPresenterCompl extends BasePresenterCompl {
    /**
     * Filter options whose status values 0, 1 and 2 mean, in getListData, no orderly key, orderly
     * true and orderly false.
     */
    private List<TypeBean> list = new ArrayList<>();
    private BaseCustomRefreshFragment fg;
    private Activity act;
    private OptionsPickerView pvOptions;
    /**
     * Holds the current filter status; it is 0 until a choice is made, so the first loads send no
     * orderly key.
     */
    private int num = 0;
    private CircuitAdapter adapter;

    public CircuitPresenterCompl(BaseCustomRefreshFragment fg) {
        this.fg = fg;
        act = fg.getActivity();
        list.add(new TypeBean("全部", 0));
        list.add(new TypeBean("有序", 1));
        list.add(new TypeBean("无序", 2));
    }

    public void setAdapter() {
        adapter = new CircuitAdapter(act);
        fg.initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    public void showPickerView(final TextView tv) {
        pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
            // A new filter sets mState to PULL_REFRESH and mPage to 1 and reloads page 1, so results
            // replace rather than append and a later load more asks for page 2.
            num = list.get(options1).getStatus();
            fg.mState = BaseCustomRefreshFragment.PULL_REFRESH;
            fg.mPage = 1;
            getListData(1);
            tv.setText(list.get(options1).getName());
        }).setTitleText("是否有序").setSubmitText("确定")
                .setCancelText("取消")
                .setCancelColor(Color.GRAY).build();
        pvOptions.setPicker(list);
    }

    public void showPvOptions() {
        pvOptions.show();
    }

    public void getListData(int page) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNumber", page);
        map.put("pageCapacity", "10");
        if (num == 1) {
            map.put("orderly", true);
        } else if (num == 2) {
            map.put("orderly", false);
        }
        APPRestClient.post(apiController.patrolPointGroupListWatch(map), act, new ResponseHandler<CircuitBean>(CircuitBean.class) {
            @Override
            public void onSuccess(CircuitBean result) {
                // LOADING appends the page for load more. Any other state replaces the list,
                // including the PULL_REFRESH set by a new filter choice or an emptied search.
                if (fg.mState == BaseCustomRefreshFragment.LOADING) {
                    adapter.addMoreList(result.getData());
                } else {
                    adapter.setList(result.getData());
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(int code, String errorMsg) {
            }
        });
    }

    public void doSerch(String str) {
        if (StringUtil.isEmpty(str)) {
            // Clearing the search goes back to page 1 of the filtered list, and those results
            // replace the search results.
            fg.mState = BaseCustomRefreshFragment.PULL_REFRESH;
            fg.mPage = 1;
            getListData(fg.mPage);
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // The name search sends no page or orderly parameters, and its result replaces the list
        // whatever mState holds.
        map.put("displayName", str);
        APPRestClient.post(apiController.patrolPointGroupWatchListByName(map), act, new ResponseHandler<CircuitBean>(CircuitBean.class) {
            @Override
            public void onSuccess(CircuitBean result) {
                adapter.setList(result.getData());
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(int code, String errorMsg) {
            }
        });
    }
}
