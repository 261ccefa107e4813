/*
 * Profile screen. When actions are set up it posts an empty map to the detail endpoint, then
 * writes name, account, phone and proName from the reply into four text views.
 */
package com.evmevio.app.android.fragment.mine;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.DataDetailBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;

import java.util.HashMap;

/**
 * 个人资料
 */
public class DataFragment extends BaseFragment {

    @Override
    public int getContentLayout() {
        return R.layout.data;
    }

    @Override
    protected void initTitle() {
        initTitleBar("个人资料", "back", v -> act.finish());
    }

    @Override
    protected void initAction() {
        getData();
    }

    public void getData() {
        APPRestClient.post(apiController.detail(new HashMap<>()), act, new ResponseHandler<DataDetailBean>(DataDetailBean.class) {
            @Override
            public void onSuccess(DataDetailBean bean) {
                // Assumes getData() is non-null. A reply without a data object throws here.
                setText(R.id.name, bean.getData().getName());
                setText(R.id.account, bean.getData().getAccount());
                setText(R.id.phone, bean.getData().getPhone());
                setText(R.id.proName, bean.getData().getProName());
            }

            // On failure the views keep their layout defaults.
            @Override
            public void onFail(int code, String errorMsg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
