/*
 * Lists device groups page by page and opens ClubDetailFragment when a group is tapped. The
 * refresh base class calls sendRequestData with its current mPage. getDataList posts that page
 * with a capacity of 10, then appends to or replaces the adapter list depending on mState.
 */
package com.evmevio.app.android.fragment.facility.polling;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.android.activity.base.fragment.BaseRefreshFragment;
import com.evmevio.app.android.adapter.facility.ClubAdapter;
import com.evmevio.app.android.eneity.ClubBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡检设备组管理
 */

public class ClubFragment extends BaseRefreshFragment {
    private ClubAdapter adapter;
    /**
     * Holds the most recent page response, overwritten in each onSuccess.
     */
    private ClubBean bean;

    @Override
    protected void initTitle() {
        initTitleBar("设备组管理", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {
        adapter = new ClubAdapter(act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
        // position indexes the adapter's current list, so the id and name come from the tapped row
        // as loaded. The "ClubBean" and "name" keys match what ClubDetailFragment reads.
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("ClubBean", adapter.getList().get(position).getId());
            bundle.putString("name", adapter.getList().get(position).getDisplayName());
            startFragment(ClubDetailFragment.class, bundle);
        });
    }

    @Override
    protected void sendRequestData() {
        getDataList(mPage);
    }

    public void getDataList(int pageNO) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNO);
        map.put("pageCapacity", "10");
        APPRestClient.post(apiController.patrolPointGroupList(map), act, new ResponseHandler<ClubBean>(ClubBean.class) {
            @Override
            public void onSuccess(ClubBean bean1) {
                bean = bean1;
                // A LOADING state adds the page to the end. A refresh replaces everything, so
                // pulling to refresh after three pages leaves just page 1's rows.
                if (mState == LOADING) {
                    adapter.addMoreList(bean1.getData());
                } else {
                    adapter.setList(bean1.getData());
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
