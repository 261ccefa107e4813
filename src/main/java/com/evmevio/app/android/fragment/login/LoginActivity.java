/*
 * Login screen. Setup creates a LoginCompl, gives it the show-password checkbox and the password
 * field, and at once shows a non-cancellable agreement dialog. The login button later passes the
 * typed account and password to LoginCompl. Both links in the dialog open InfoActivity with an int
 * tag.
 */
package com.evmevio.app.android.fragment.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.InfoActivity;
import com.evmevio.app.android.activity.base.activity.BaseActivity;
import com.evmevio.app.android.presenter.compl.LoginCompl;
import com.evmevio.app.android.utils.RemindDialog;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set in initGui. The login click lambda reads it only when tapped, so it must be assigned by
     * then.
     */
    private LoginCompl compl;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initGui() {
        compl = new LoginCompl(act);
        compl.changePwd((CheckBox) findViewById(R.id.show_psw), (EditText) findViewById(R.id.password));
        showRemind();
    }

    @Override
    protected void initAction() {
        setOnClick(R.id.btn_login, v -> compl.doLogin(getEditText(R.id.account), getEditText(R.id.password)));
    }

    // 服务协议和隐私政策：同意后关闭对话框，取消则关闭登录页
    private void showRemind() {
        final RemindDialog dialog = new RemindDialog(act, com.evmevio.basic.R.style.customdialog);
        dialog.setTitle("服务协议和隐私政策");
        dialog.setMsg("请您仔细阅读《服务协议》和《隐私政策》，同意后开始使用。");
        dialog.setonClick(v -> showInfo(1), v -> showInfo(2));
        dialog.setDialog(v -> {
            dialog.dismiss();
            finish();
        }, v -> dialog.dismiss());
        // Back presses and outside taps cannot dismiss the dialog, so the user must press one of
        // its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showInfo(int tag) {
        Intent intent = new Intent(act, InfoActivity.class);
        // The dialog links send 1 or 2 under the key tag.
        intent.putExtra("tag", tag);
        startActivity(intent);
    }
}
