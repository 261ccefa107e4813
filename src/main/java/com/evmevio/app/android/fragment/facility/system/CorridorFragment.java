/*
 * Lists corridor-control devices in a paged, refreshable list that can be filtered by online
 * status. SystemPresenterCompl owns the filter picker and reports the chosen position back through
 * onPosition, which resets to page 1 and reloads. sendRequestData asks for the base class's
 * current mPage. getDataList posts to deviceAccessEstate and either appends or replaces the
 * adapter's items, depending on mState. The num filter is kept across pages, so loading more stays
 * within the chosen status.
 */
package com.evmevio.app.android.fragment.facility.system;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.SystemAdapter;
import com.evmevio.app.android.eneity.SystemBean;
import com.evmevio.app.android.presenter.compl.SystemPresenterCompl;
import com.evmevio.app.android.presenter.view.SystemView;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用物联
 * 走廊控制
 */
public class CorridorFragment extends BaseCustomRefreshFragment implements SystemView {

    private SystemPresenterCompl compl;
    private SystemAdapter adapter;
    /**
     * Filter position from the picker: 0 means no filter, 1 online, any other value offline.
     */
    private int num = 0;

    @BindView(R.id.status)
    TextView status;

    @Override
    public int getContentLayout() {
        return R.layout.system_base;
    }

    @Override
    protected void initTitle() {
        setNoneTitleBar();
    }

    @Override
    protected void initAction() {
        compl = new SystemPresenterCompl(act, this);
        compl.showPickerView(status);
        // Passes mode 1 to the shared SystemAdapter, where GateFragment passes 2.
        adapter = new SystemAdapter(act, 1);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    @Override
    protected void sendRequestData() {
        getDataList(mPage);
    }


    @OnClick(R.id.select)
    public void onViewClicked() {
        compl.showPvOptions();
    }

    @Override
    public void onPosition(int position) {
        // Setting PULL_REFRESH before the request makes onSuccess replace the list, so items
        // loaded under the old filter are dropped.
        mState = PULL_REFRESH;
        num = position;
        mPage = 1;
        getDataList(mPage);
    }

    public void getDataList(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        // The page size is fixed at 10 and sent as a string, while pageNumber goes as an int.
        params.put("pageCapacity", "10");
        // Example: position 2 sends onlineStatus OFFLINE, and position 0 omits the field entirely.
        if (num != 0) {
            if (num == 1) {
                params.put("onlineStatus", "ONLINE");//在线状态
            } else {
                params.put("onlineStatus", "OFFLINE");//在线状态
            }
        }
        APPRestClient.post(apiController.deviceAccessEstate(params), act, new ResponseHandler<SystemBean>(SystemBean.class) {
            @Override
            public void onSuccess(SystemBean bean) {
                // Only a load-more appends; pull-refresh and filter changes both replace the
                // adapter's list.
                if (mState == LOADING) {//加载更多
                    adapter.addMoreList(bean.getContent());
                } else {
                    adapter.setList(bean.getContent());
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
