/*
 * Shows the patrol points of one device group. The caller passes the group id under "ClubBean" and
 * its display name under "name". initAction wires the bound RecyclerView to a ClubDetailAdapter,
 * shows the name and requests that group's points in a single call with no paging. The response's
 * data replaces the adapter's list.
 */
package com.evmevio.app.android.fragment.facility.polling;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.adapter.facility.ClubDetailAdapter;
import com.evmevio.app.android.eneity.ClubDetailBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备组详情
 */

public class ClubDetailFragment extends BaseFragment {
    /**
     * Filled by ClubDetailFragment_ViewBinding before initAction uses it.
     */
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private ClubDetailAdapter adapter;
    @Override
    public int getContentLayout() {
        return R.layout.club_detail;
    }

    @Override
    protected void initTitle() {
        initTitleBar("设备组详情", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {
        adapter=new ClubDetailAdapter(act);
        rcy.setLayoutManager(new LinearLayoutManager(act));
        rcy.setAdapter(adapter);
        // "ClubBean" carries the group id string, which is the key ClubFragment uses when opening
        // this screen.
        String id=getArguments().getString("ClubBean");
        String name=getArguments().getString("name");
        setText(R.id.name, name);
        getDataList(id);
    }

    /**
     * Posts only pointGroupId; with no page parameters, one response holds every point the server
     * returns for the group.
     */
    public void getDataList(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("pointGroupId",id);
        APPRestClient.post(apiController.getPatrolPointListByGroupId(map), act, new ResponseHandler<ClubDetailBean>(ClubDetailBean.class) {
            @Override
            public void onSuccess(ClubDetailBean bean) {
                    // setList replaces the list, so calling this again does not duplicate rows.
                    adapter.setList(bean.getData());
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
