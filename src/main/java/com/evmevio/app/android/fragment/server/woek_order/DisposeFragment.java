/*
 * Lists the work orders that have status 2. Each resume fetches the whole list in one page,
 * filters it into inhand and hands that list to DisposeAdapter, with a wait panel shown during the
 * request.
 */
package com.evmevio.app.android.fragment.server.woek_order;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseRecycleFragment;
import com.evmevio.app.android.adapter.server.DisposeAdapter;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*处理中订单*/
public class DisposeFragment extends BaseRecycleFragment {
    private DisposeAdapter adapter;
    /**
     * The same list instance is cleared and refilled on every load and passed to the adapter each
     * time.
     */
    private List<WorkOrderBean.DataBean> inhand = new ArrayList<>();

    @Override
    protected void initTitle() {
        initTitleBar("处理中工单", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    public void onResume() {
        // Loading in onResume rather than initAction refetches whenever the fragment returns to
        // the foreground, such as after a pushed screen pops.
        super.onResume();
        getData();
    }

    @Override
    protected void initAction() {
        findViewById(R.id.rcy_ll).setBackgroundColor(act.getResources().getColor(R.color.line));
        adapter = new DisposeAdapter(act, this);
        initRecycleView(new LinearLayoutManager(act), adapter);

    }


    /*获取工单数据*/
    public void getData() {
        DialogUtil.showWaitPanel(act, "加载中");
        Map<String, Object> map = new HashMap<>();

        map.put("pageNumber", "1");
        // Page 1 with capacity 9999 asks for everything at once; no further pages are requested.
        map.put("pageCapacity", "9999");

        APPRestClient.post(apiController.workOrderList(map), act, new ResponseHandler<WorkOrderBean>(WorkOrderBean.class) {

            @Override
            public void onSuccess(WorkOrderBean bean) {
                // Clearing first keeps repeated resumes from adding the same orders twice.
                inhand.clear();
                for (int i = 0; i < bean.getData().size(); i++) {
                    WorkOrderBean.DataBean data = bean.getData().get(i);
                    // Only status 2 passes; for example, statuses 1, 2, 3, 2 leave two rows.
                    if (data.getStatus() == 2) {
                        inhand.add(data);
                    }
                }
                if (inhand.size() == 0) {
                    DialogUtil.starSureDialog(act, "暂无数据");
                }
                // The adapter is given the list even when it is empty, after the dialog.
                adapter.setList(inhand);

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });


    }
}
