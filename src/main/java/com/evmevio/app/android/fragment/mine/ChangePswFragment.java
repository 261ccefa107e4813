/*
 * Password change screen. The confirm button reads the old and new passwords and shows a dialog
 * instead of sending if either is empty; otherwise it posts both under oldPassword and
 * newPassword. On success the new password replaces the one saved under password in
 * SharedPreferences, and a dialog closes the activity once acknowledged.
 */
package com.evmevio.app.android.fragment.mine;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;
import com.evmevio.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePswFragment extends BaseFragment {

    @Override
    public int getContentLayout() {
        return R.layout.change_psw;
    }

    @Override
    protected void initTitle() {
        initTitleBar("修改密码", "back", v -> act.finish());
    }

    @Override
    protected void initAction() {
        setOnClick(R.id.btn_sure, v -> {
            String oldPsw = getEditText(R.id.old_psw);
            String newPsw = getEditText(R.id.new_psw);
            if (StringUtil.isEmpty(oldPsw) || StringUtil.isEmpty(newPsw)) {
                DialogUtil.starSureDialog(act, "请填写数据");
                return;
            }
            updatePwd(oldPsw, newPsw);
        });
    }

    public void updatePwd(String oldPsw, String newPsw) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPsw);
        map.put("newPassword", newPsw);
        APPRestClient.post(apiController.updatePwd(map), act, new ResponseHandler() {
            @Override
            public void onSuccess(Object result) {
                // Keeps the saved password matching the server, under the same key SettingFragment
                // clears on logout.
                SharedPreferenceUtil.setInfoToShared("password", newPsw);
                DialogUtil.starSureDialog(act, "修改成功", v -> act.finish());
            }

            // Failure leaves the saved password untouched, and this class does nothing further.
            @Override
            public void onFail(int code, String errorMsg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
