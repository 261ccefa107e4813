/*
 * Work-order hub that counts orders by status and opens a sub-screen for each group. initAction
 * runs once to fetch the template enum and the worker groups and store them on app. onResume
 * empties the two status lists and reloads every order, so the counts are rebuilt each time the
 * screen is resumed. The click handler passes the lists as they stand at click time to
 * ReceptionFragment, QueryFragment or DisposeFragment, or opens AddWorkFragment with no data.
 */
package com.evmevio.app.android.fragment.server;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.TemplateBean;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.android.eneity.WorkerGroupsBean;
import com.evmevio.app.android.fragment.server.woek_order.AddWorkFragment;
import com.evmevio.app.android.fragment.server.woek_order.DisposeFragment;
import com.evmevio.app.android.fragment.server.woek_order.QueryFragment;
import com.evmevio.app.android.fragment.server.woek_order.ReceptionFragment;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderFragment extends BaseFragment {

    @BindView(R.id.gdcx)
    RelativeLayout gdcx;
    @BindView(R.id.jdgd)
    RelativeLayout jdgd;
    @BindView(R.id.clz)
    RelativeLayout clz;
    @BindView(R.id.lrgd)
    RelativeLayout lrgd;

    /**
     * Holds the whole last reply. It is reassigned on each success and not cleared in onResume, so
     * after a failed reload it still holds the previous list.
     */
    private List<WorkOrderBean.DataBean> all;
    /**
     * Orders with status 2, counted in tv_cl and passed to DisposeFragment.
     */
    private List<WorkOrderBean.DataBean> inhand = new ArrayList<>();
    /**
     * Orders with status 1, counted in tv_js and passed to ReceptionFragment.
     */
    private List<WorkOrderBean.DataBean> alerted = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.work_order;
    }

    @Override
    protected void initTitle() {
        initTitleBar("工单管理", "back", v -> act.finish());
    }

    @Override
    protected void initAction() {
        getTemplateEnum();
        getWorkerGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before the reload keeps the lists from growing: with three status-1 orders, two
        // resumes without this would count six.
        alerted.clear();
        inhand.clear();
        getData();
    }

    @OnClick({R.id.jdgd, R.id.gdcx, R.id.clz, R.id.lrgd})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.jdgd:
                bundle.putSerializable("alerted", (Serializable) alerted);
                startFragment(ReceptionFragment.class, bundle);
                break;
            case R.id.gdcx:
                bundle.putSerializable("all", (Serializable) all);
                startFragment(QueryFragment.class, bundle);
                break;
            case R.id.clz:
                bundle.putSerializable("inhand", (Serializable) inhand);
                startFragment(DisposeFragment.class, bundle);
                break;
            case R.id.lrgd:
                startFragment(AddWorkFragment.class);
                break;
        }
    }

    public void getData() {
        DialogUtil.showWaitPanel(act, "加载中");
        Map<String, Object> map = new HashMap<>();
        // Asks for one page of up to 9999 orders so the whole set arrives in a single request;
        // orders past that count are neither listed nor counted.
        map.put("pageNumber", "1");
        map.put("pageCapacity", "9999");
        APPRestClient.post(apiController.workOrderList(map), act, new ResponseHandler<WorkOrderBean>(WorkOrderBean.class) {
            @Override
            public void onSuccess(WorkOrderBean result) {
                all = result.getData();
                for (int i = 0; i < result.getData().size(); i++) {
                    WorkOrderBean.DataBean dataBean = result.getData().get(i);
                    // These are two separate checks rather than an else-if. Since a status can
                    // match only one of them, every other status ends up only in all.
                    if (dataBean.getStatus() == 1) {
                        alerted.add(dataBean);
                    }
                    if (dataBean.getStatus() == 2) {
                        inhand.add(dataBean);
                    }
                }
                // Each count is shown as the list size followed by 个, for example "3个".
                setText(R.id.tv_js, alerted.size() + "个");
                setText(R.id.tv_cl, inhand.size() + "个");
            }

            // onResume emptied both lists, so the counts show them empty rather than the old
            // numbers.
            @Override
            public void onFail(int errorCode, String msg) {
                setText(R.id.tv_js, alerted.size() + "个");
                setText(R.id.tv_cl, inhand.size() + "个");
            }

            @Override
            public void onFinish() {
                // Hides the wait panel shown at the start of getData.
                DialogUtil.hideWaitPanel();
            }
        });
    }

    public void getWorkerGroups() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", "1");
        // Requests one page of up to 999 groups. The reply is stored on app as a whole, and a
        // failure leaves app unchanged.
        map.put("pageCapacity", "999");
        APPRestClient.post(apiController.queryWorkerGroups(map), act, new ResponseHandler<WorkerGroupsBean>(WorkerGroupsBean.class) {
            @Override
            public void onSuccess(WorkerGroupsBean result) {
                app.setWorkerGroups(result);
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getTemplateEnum() {
        APPRestClient.post(apiController.getTemplateEnum(), act, new ResponseHandler<TemplateBean>(TemplateBean.class) {
            @Override
            public void onSuccess(TemplateBean result) {
                // The template reply is kept on app; nothing on this screen reads it.
                app.setTemplate(result);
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
