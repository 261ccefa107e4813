/*
 * Shows a work order from the arguments and lets the user mark it with one of two outcome codes.
 * Each button posts the bean's id and a status string to updateWorkOrderForApp. On success, a
 * dialog appears whose button pops this fragment off the back stack.
 */
package com.evmevio.app.android.fragment.server.woek_order;

import android.view.View;

import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class DisposeDetail extends BaseFragment {
    private WorkOrderBean.DataBean bean;

    @Override
    public int getContentLayout() {
        return R.layout.dispose_detail;
    }

    @Override
    protected void initTitle() {
        initTitleBar("工单详情", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {
        // The arguments must hold a serializable DataBean under "WorkOrderBean"; getData later
        // reads its id from this field.
        bean = (WorkOrderBean.DataBean) getArguments().getSerializable("WorkOrderBean");
        setText(R.id.workTemplateName, bean.getWorkTemplateName());
        setText(R.id.title, bean.getTitle());
        setText(R.id.workGroupName, bean.getWorkGroupName());
        setText(R.id.appointedTime, bean.getAppointedTime());
        // The rechargeable flag selects one of two fixed labels instead of showing true or false.
        if (bean.isRechargeable()) {
            setText(R.id.rechargeable, "收费");
        } else {
            setText(R.id.rechargeable, "免费");
        }
        setText(R.id.price, bean.getPrice() + "元/次");

    }

    @OnClick({R.id.chengong, R.id.shibai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chengong:
                // The status goes out as a string: chengong sends "3" and shibai sends "4".
                getData("3");
                break;
            case R.id.shibai:
                getData("4");
                break;
        }
    }

    /*更改工单状态*/
    public void getData(String status) {
        Map<String, Object> map = new HashMap<>();

        map.put("id", bean.getId());
        map.put("status", status);


        // The request is posted with act. Only success gives feedback, while onFail and onFinish
        // leave the screen as it is.
        APPRestClient.post(apiController.updateWorkOrderForApp(map), act,
                new ResponseHandler() {

                    @Override
                    public void onSuccess(Object o) {

                        // popBackStack runs only from the dialog's button, so the screen stays
                        // until the user confirms.
                        DialogUtil.starSureDialog(act, "操作成功", v ->
                                getFragmentManager().popBackStack());

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });


    }
}
