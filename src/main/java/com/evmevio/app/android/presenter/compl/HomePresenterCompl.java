/*
 * Builds the home screen's three icon grids from fixed label and icon lists and turns taps into
 * screen changes. The constructor fills the lists. Each set…Adapter method then attaches a
 * four-column grid to the given RecyclerView, hands it the matching list and installs a click
 * handler. Taps on the first two grids navigate through the host fragment's FragmentGo only while
 * app.isLogin() is true; otherwise they offer a dialog whose confirm action opens LoginActivity.
 * Every tap on the third grid shows the same notice dialog, and getData posts a separate request
 * whose callbacks are all empty.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.adapter.home.HomeFacilityAdapter;
import com.evmevio.app.android.adapter.home.HomeServeAdapter;
import com.evmevio.app.android.adapter.home.HomeWuyeAdapter;
import com.evmevio.app.android.eneity.HomeBean;
import com.evmevio.app.android.fragment.facility.NightPatrolFragment;
import com.evmevio.app.android.fragment.facility.PollingFragment;
import com.evmevio.app.android.fragment.facility.SystemFragment;
import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.android.fragment.server.CarFragment;
import com.evmevio.app.android.fragment.server.KeepWatchFragment;
import com.evmevio.app.android.fragment.server.PatrolFragment;
import com.evmevio.app.android.fragment.server.PedestrianFragment;
import com.evmevio.app.android.fragment.server.WorkOrderFragment;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Presenter
 */
public class HomePresenterCompl extends BasePresenterCompl{

    /**
     * The adapters are created inside the set…Adapter methods, so each stays null until its method
     * has run.
     */
    private HomeServeAdapter serverAdapter;
    private HomeFacilityAdapter facilityAdapter;
    private HomeWuyeAdapter wuyeAdapter;
    /**
     * Entry order is a contract: the click handlers map the adapter position straight to a
     * destination, so inserting or reordering entries here changes which screen each icon opens.
     */
    private List<HomeBean> server = new ArrayList<>();
    private List<HomeBean> facility = new ArrayList<>();
    private List<HomeBean> wuye = new ArrayList<>();
    private Activity act;
    private BaseFragment fragment;
    /**
     * act supplies the context for layout managers, adapters, dialogs and intents; fragment
     * performs all navigation through FragmentGo.
     */
    public HomePresenterCompl(Activity act,BaseFragment fragment) {
        this.act = act;
        this.fragment = fragment;
        server.add(new HomeBean("车行管理",R.mipmap.clgl));
        server.add(new HomeBean("人行管理",R.mipmap.rxgl));
        server.add(new HomeBean("工单管理",R.mipmap.gdgl));
        server.add(new HomeBean("巡检任务",R.mipmap.xjfw));
        server.add(new HomeBean("巡更任务",R.mipmap.xgfw));

        facility.add(new HomeBean("系统设备",R.mipmap.xtsb));
        facility.add(new HomeBean("巡更管理",R.mipmap.xggl));
        facility.add(new HomeBean("巡检管理",R.mipmap.xjgl));

        wuye.add(new HomeBean("小区管理",R.mipmap.xqgl));
        wuye.add(new HomeBean("住户管理",R.mipmap.zhsh));
        wuye.add(new HomeBean("车场车位",R.mipmap.ccwz));
        wuye.add(new HomeBean("工人管理",R.mipmap.rggl));
        wuye.add(new HomeBean("工作组管理",R.mipmap.gzz));
        wuye.add(new HomeBean("费用管理",R.mipmap.fygl));
    }
    public void setServerAdapter(RecyclerView rcy){
        // With four columns the five entries fill one full row plus a second row holding one icon;
        // the facility grid (three entries) fits in one row, and the property grid (six) uses a
        // row of four and a row of two.
        rcy.setLayoutManager(new GridLayoutManager(act,4));
        rcy.setAdapter(serverAdapter = new HomeServeAdapter(act));
        serverAdapter.setList(server);
        serverAdapter.setOnItemClickListener((view, position) -> {
            // Login is checked at tap time rather than when the grid is built, so a login made
            // later takes effect without rebuilding the adapter.
            if(app.isLogin()){
                // Positions follow the order of the server list; a position with no case does
                // nothing.
                switch (position){
                    case 0:
                        fragment.FragmentGo(CarFragment.class);
                        break;
                    case 1:
                        fragment.FragmentGo(PedestrianFragment.class);//人行
                        break;
                    case 2://工单
                        fragment.FragmentGo(WorkOrderFragment.class);
                        break;
                    case 3://巡检
                        fragment.FragmentGo(PatrolFragment.class);
                        break;
                    case 4://巡更
                        fragment.FragmentGo(KeepWatchFragment.class);
                        break;
                }
            }else {
                // Without a login nothing navigates here; the only action handed to the dialog
                // starts LoginActivity on top of act.
                DialogUtil.starSureCancelDialog(act, "请先登录", v -> {
                    Intent intent = new Intent(act, LoginActivity.class);
                    act.startActivity(intent);
                });
            }
        });
    }

    public void setFacilityAdapter(RecyclerView rcy){
        rcy.setLayoutManager(new GridLayoutManager(act,4));
        rcy.setAdapter(facilityAdapter = new HomeFacilityAdapter(act));
        facilityAdapter.setList(facility);
        facilityAdapter.setOnItemClickListener((view, position) -> {
            if(app.isLogin()){
                // Positions 0 to 2 follow the order of the facility list built in the constructor.
                switch (position){
                    case 0://系统设备
                        fragment.FragmentGo(SystemFragment.class);
                        break;
                    case 1://巡更
                        fragment.FragmentGo(NightPatrolFragment.class);
                        break;
                    case 2://巡检
                        fragment.FragmentGo(PollingFragment.class);
                        break;
                }
            }else {
                DialogUtil.starSureCancelDialog(act, "请先登录", v -> {
                    Intent intent = new Intent(act, LoginActivity.class);
                    act.startActivity(intent);
                });
            }
        });
    }

    public void setWuyeAdapter(RecyclerView rcy){
        rcy.setLayoutManager(new GridLayoutManager(act,4));
        rcy.setAdapter(wuyeAdapter = new HomeWuyeAdapter(act));
        wuyeAdapter.setList(wuye);
        // Every tap shows the same notice dialog, whatever the position or login state; this grid
        // opens no screen.
        wuyeAdapter.setOnItemClickListener((view, position) -> {
            DialogUtil.starSureDialog(act,"敬请期待");
        });
    }

    public void getData(){
        Map<String, Object> map = new HashMap<>();
        // The request body carries a single fixed complexId value.
        map.put("complexId","100021");
        // All three callbacks are empty, so the response changes neither the presenter nor any
        // view.
        APPRestClient.post(apiController.userLoginCheck(map), act, new ResponseHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) { }
            @Override
            public void onFail(int code, String errorMsg) { }
            @Override
            public void onFinish() { }
        });
    }
}
