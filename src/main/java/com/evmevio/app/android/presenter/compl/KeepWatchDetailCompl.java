/*
 * Loads the points of one task into a vertical list. setAdapter must run first to create the
 * adapter; getData then posts the task id and fills that adapter from the response.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.adapter.server.KeepWatchDetailAdapter;
import com.evmevio.app.android.eneity.TaskPointBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡更详情
 */
public class KeepWatchDetailCompl extends BasePresenterCompl {

    private KeepWatchDetailAdapter adapter;
    private Activity act;

    public KeepWatchDetailCompl(Activity act) {
        this.act = act;
    }

    /**
     * num is passed straight to the adapter. Nested scrolling is turned off so the list does not
     * scroll on its own when it sits inside another scrolling parent.
     */
    public void setAdapter(RecyclerView rcy, int num) {
        adapter = new KeepWatchDetailAdapter(act, num);
        rcy.setNestedScrollingEnabled(false);
        rcy.setLayoutManager(new LinearLayoutManager(act));
        rcy.setAdapter(adapter);
    }

    public void getData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", id);
        APPRestClient.post(apiController.patrolTaskPointList(map), act, new ResponseHandler<TaskPointBean>(TaskPointBean.class) {
            @Override
            public void onSuccess(TaskPointBean result) {
                // An empty result leaves the adapter's current rows in place. This step relies on
                // setAdapter having already assigned adapter.
                if (result.getData().size() > 0) {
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
