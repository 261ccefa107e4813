/*
 * Home screen: it fills three menu grids through HomePresenterCompl and signs in automatically
 * with the saved credentials. initAction reads "account" and "password" from shared preferences.
 * If either is empty it opens LoginActivity; otherwise doLogin posts them, stores the LoginBean in
 * app and shows the complex name. onResume repeats that name from the stored login when isLogin
 * holds, so the label is filled both on return to the screen and when the auto-login answers.
 */
package com.evmevio.app.android.fragment.home;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.LoginBean;
import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.android.presenter.compl.HomePresenterCompl;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.logs.Logs;
import com.evmevio.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     @desc  主页
 * </pre>
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.ry_fwgl)
    RecyclerView ryFwgl;
    @BindView(R.id.ry_sbgl)
    RecyclerView rySbgl;
    @BindView(R.id.ry_wygl)
    RecyclerView ryWygl;
    @BindView(R.id.zxing)
    ImageView zxing;

    /**
     * Created in initAction, and the grid adapters are set before the login attempt, so they do
     * not wait on its result.
     */
    private HomePresenterCompl compl;

    @Override
    public int getContentLayout() {
        return R.layout.home;
    }

    @Override
    protected void initTitle() {
        setNoneTitleBar();
    }

    @Override
    protected void initAction() {
        compl = new HomePresenterCompl(act, this);
        compl.setServerAdapter(ryFwgl);
        compl.setFacilityAdapter(rySbgl);
        compl.setWuyeAdapter(ryWygl);
        String name = SharedPreferenceUtil.getInfoFromShared("account");
        String psw = SharedPreferenceUtil.getInfoFromShared("password");
        // Both values are required; a saved account with an empty password also opens the login
        // screen.
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(psw)) {
            Intent intent = new Intent(act, LoginActivity.class);
            startActivity(intent);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("account", name);
            params.put("password", psw);
            doLogin(params);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the auto-login may still be in flight; onSuccess fills the label in
        // that case.
        if (isLogin()) {
            setText(R.id.complexName, app.getLogin().getData().getComplexName());
            // Writes the JPush registration id to the log on each resume while logged in.
            Logs.d("极光++++++++" + JPushInterface.getRegistrationID(act));
        }
    }

    @OnClick(R.id.zxing)
    public void onViewClicked() {
        FragmentGo(ScanFragment.class);
    }


    public void doLogin(Map<String, Object> params) {
        APPRestClient.post(apiController.userLogin(params), act, new ResponseHandler<LoginBean>(LoginBean.class) {

            @Override
            public void onSuccess(LoginBean bean) {
                // Stores the login before updating the view, so later reads of app.getLogin(),
                // such as in onResume, find it.
                app.setLogin(bean);
                setText(R.id.complexName, bean.getData().getComplexName());
            }

            // The saved account no longer logs in (e.g. its password was changed): the login
            // screen opens, as on a first start.
            @Override
            public void onFail(int errorNo, String errorMsg) {
                startActivity(LoginActivity.class);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
