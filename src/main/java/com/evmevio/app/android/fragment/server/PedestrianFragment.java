/*
 * Shows a paged pedestrian-access list with no filter. initAction builds the adapter and list, and
 * sendRequestData requests the page held in mPage. Each reply appends when mState is LOADING and
 * replaces the list otherwise. An empty page shows a 暂无数据 (no data) dialog and keeps the list.
 */
package com.evmevio.app.android.fragment.server;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.android.activity.base.fragment.BaseRefreshFragment;
import com.evmevio.app.android.adapter.server.PedestrianAdapter;
import com.evmevio.app.android.eneity.PedestrianBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class PedestrianFragment extends BaseRefreshFragment {
    private PedestrianAdapter adapter;

    @Override
    protected void initTitle() {
        initTitleBar("人行管理", "back", v -> act.finish());
    }

    @Override
    protected void initAction() {
        adapter = new PedestrianAdapter(act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    @Override
    protected void sendRequestData() {
        getDataList(mPage);
    }

    public void getDataList(int page){
        Map<String, Object> map = new HashMap<>();
        // This endpoint takes pageNo and pageSize, with the size sent as the int 10, unlike the
        // pageNumber and pageCapacity string pair used by the task lists. Its rows come from
        // getContent rather than getData.
        map.put("pageNo", page);
        map.put("pageSize", 10);
        APPRestClient.post(apiController.advancedQuery(map), act, new ResponseHandler<PedestrianBean>(PedestrianBean.class) {
            @Override
            public void onSuccess(PedestrianBean result) {
                if (result.getContent().size() > 0) {
                    if (mState == LOADING) {
                        adapter.addMoreList(result.getContent());
                    } else {
                        adapter.setList(result.getContent());
                    }
                } else {
                    // The adapter is not cleared here, so a refresh that returns nothing still
                    // shows the previous rows.
                    DialogUtil.starSureDialog(act, "暂无数据");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
