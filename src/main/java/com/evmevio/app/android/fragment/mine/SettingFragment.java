/*
 * Settings screen with a logout button. Logout asks the server first, and only after success does
 * it clear saved credentials and login state and return to the login screen.
 */
package com.evmevio.app.android.fragment.mine;

import android.content.Intent;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

    @Override
    public int getContentLayout() {
        return R.layout.setting;
    }

    @Override
    protected void initTitle() {
        initTitleBar("设置", "back", v -> act.finish());
    }

    @Override
    protected void initAction() {
        setOnClick(R.id.btn_logout, v -> loginOut());
    }

    // 退出登录：清除保存的账号密码和登录信息，打开登录页
    public void loginOut() {
        APPRestClient.post(apiController.loginOut(), act, new ResponseHandler() {
            @Override
            public void onSuccess(Object result) {
                // Passing null to SharedPreferences putString removes the key, so
                // getInfoFromShared returns null for both afterwards.
                SharedPreferenceUtil.setInfoToShared("account", null);
                SharedPreferenceUtil.setInfoToShared("password", null);
                app.setLogin(null);
                Intent intent = new Intent(act, LoginActivity.class);
                startActivity(intent);
                // Finishing the host after starting LoginActivity leaves the login page as the
                // visible screen.
                act.finish();
            }

            // If the server call fails, nothing is cleared and the user stays signed in.
            @Override
            public void onFail(int code, String errorMsg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
