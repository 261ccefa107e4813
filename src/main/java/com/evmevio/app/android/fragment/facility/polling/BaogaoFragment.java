/*
 * Lists patrol task reports page by page with a status filter. initAction installs the adapter
 * through the refresh base class, fills the picker options with labelled status codes and builds
 * the picker. The base class calls sendRequestData for refreshes and loads, which forwards the
 * current mPage. Choosing an option stores its code in pointStatus and reloads from page 1 as a
 * pull refresh. getDataList omits pointStatus only when it is 5, the code given to the first
 * option.
 */
package com.evmevio.app.android.fragment.facility.polling;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.BaogaoAdapter;
import com.evmevio.app.android.eneity.BaogaoBean;
import com.evmevio.app.android.eneity.TypeBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡检报告
 */

public class BaogaoFragment extends BaseCustomRefreshFragment {
    private BaogaoAdapter adapter;
    /**
     * The order of this list is the picker's order, so the options1 index from the picker maps
     * straight back to an entry.
     */
    private List<TypeBean> list = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Starts at 0, not 5, so requests made before any pick already include pointStatus=0.
     */
    private int pointStatus = 0;

    @Override
    public int getContentLayout() {
        return R.layout.baogao;
    }

    @Override
    protected void initTitle() {
        initTitleBar("巡检报告", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {
        adapter = new BaogaoAdapter(act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
        list.add(new TypeBean("全部", 5));
        list.add(new TypeBean("处理中", 0));
        list.add(new TypeBean("超时自动关闭", 1));
        list.add(new TypeBean("任务超时完成", 2));
        list.add(new TypeBean("超时未完成", 3));
        list.add(new TypeBean("正常完成", 4));
        // The picker is built here, so onViewClicked relies on initAction having run before the
        // status view is tapped.
        showPickerView();


    }

    @Override
    protected void sendRequestData() {
        getDataList(mPage);
    }

    @OnClick(R.id.status)
    public void onViewClicked() {
        pvOptions.show();
    }

    public void showPickerView() {// 弹出选择器
        // For example, picking index 0 sets pointStatus to 5, and the next request then carries no
        // pointStatus key at all.
        pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
            TypeBean bean = list.get(options1);
            pointStatus = bean.getStatus();
            // Setting PULL_REFRESH makes onSuccess replace the list instead of appending the new
            // rows to the previous filter's results.
            mState = PULL_REFRESH;
            mPage = 1;
            getDataList(mPage);
        }).setTitleText("状态")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setCancelColor(Color.GRAY)
                .build();
        pvOptions.setPicker(list);
    }

    public void getDataList(int pageNO) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNO);
        // pageNumber is sent as an int and pageCapacity as the string "10", the same pairing the
        // other list screens here use.
        map.put("pageCapacity", "10");
        if (pointStatus != 5) {
            map.put("pointStatus", pointStatus);
        }
        APPRestClient.post(apiController.patrolTaskList(map), act, new ResponseHandler<BaogaoBean>(BaogaoBean.class) {
            @Override
            public void onSuccess(BaogaoBean bean) {
                // A LOADING state appends the next page; any other state replaces the list with
                // this response.
                if (mState == LOADING) {
                    adapter.addMoreList(bean.getData());
                } else {
                    adapter.setList(bean.getData());
                }
            }

            @Override
            public void onFail(int result, String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
