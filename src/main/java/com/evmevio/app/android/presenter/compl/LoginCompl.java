/*
 * Handles the login screen. changePwd wires a checkbox that toggles whether the password field
 * shows plain text. doLogin posts the account and password; on success it stores both, records the
 * login result with app and closes the activity.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evmevio.app.android.eneity.LoginBean;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginCompl extends BasePresenterCompl {
    private Activity act;

    public LoginCompl(Activity act) {
        this.act = act;
    }

    /**
     * This only installs the listener; the field keeps its current masking until the box is first
     * toggled.
     */
    public void changePwd(final CheckBox showPsw, final EditText password) {
        // 是否显示登录密码
        showPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // When checked, the field switches to a transformation that leaves typed
                // characters readable, and the box label changes; when unchecked, the label
                // changes back and masking returns.
                if (isChecked) {
                    showPsw.setText("隐藏");
                    password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    showPsw.setText("显示");
                    password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
    }

    public void doLogin(String acc, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", acc);
        map.put("password", pwd);
        APPRestClient.post(apiController.userLogin(map), act, new ResponseHandler<LoginBean>(LoginBean.class) {
            @Override
            public void onSuccess(LoginBean result) {
                // The account and password are written only after the server accepts them. On
                // failure, the stored values and the login state stay unchanged and the screen
                // remains open.
                SharedPreferenceUtil.setInfoToShared("account", acc);
                SharedPreferenceUtil.setInfoToShared("password", pwd);
                app.setLogin(result);
                // Finishing the activity returns to whatever screen started the login.
                act.finish();
            }
            @Override
            public void onFail(int code, String errorMsg) { }
            @Override
            public void onFinish() { }
        });
    }
}
