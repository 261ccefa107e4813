/*
 * Main screen helper. It builds custom tab views, requests camera and storage permissions, and
 * uploads patrol logs saved offline. sendXunGen reads the list stored under ListBean and posts it
 * only when the list is non-empty and a network is connected. After the server accepts it, both
 * the stored list and the app's in-memory patrolLogListBeans are cleared.
 */
package com.evmevio.app.android.presenter.compl;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.MessageBean;
import com.evmevio.app.android.eneity.PatrolLogListBean;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面Presenter
 */
public class MainPresenterCompl extends BasePresenterCompl {

    private AppCompatActivity act;

    public MainPresenterCompl(AppCompatActivity act) {
        this.act = act;
    }

    public void setTabs(TabLayout tabLayout, LayoutInflater inflater, String[] titles, int[] icons) {
        // icons must have at least titles.length entries. Index i pairs one title with one icon.
        for (int i = 0; i < titles.length; i++) {
            // Inflated without a parent, then hosted by the new tab as its custom view.
            View view = inflater.inflate(R.layout.tab_item, null);
            ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(icons[i]);
            ((TextView) view.findViewById(R.id.tab_text)).setText(titles[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
    }

    // 相机用于扫码，存储用于上传图片
    public void requestPermissions(RxPermissions rxPermissions) {
        // The grant result is not observed; subscribe only starts the request.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe();
    }

    // 上传离线保存的巡更记录，成功后清空
    public void sendXunGen() {
        SharedPreferenceUtil sp = new SharedPreferenceUtil();
        List<PatrolLogListBean> list = sp.getDataList("ListBean");
        // An empty list or no connection skips the call, so the saved logs remain for a later
        // attempt.
        if (list.size() > 0 && app.isNetworkConnected(act)) {
            Map<String, Object> map = new HashMap<>();
            map.put("patrolLogList", list);
            APPRestClient.post(apiController.patrolPointListCheck(map), act, new ResponseHandler<MessageBean>(MessageBean.class) {
                @Override
                public void onSuccess(MessageBean result) {
                    // Writes an empty JSON list rather than removing the key, so getDataList then
                    // returns an empty list.
                    sp.setDataList("ListBean", new ArrayList<PatrolLogListBean>());
                    app.patrolLogListBeans.clear();
                }
                // On failure the saved logs stay where they are.
                @Override
                public void onFail(int code, String errorMsg) { }
                @Override
                public void onFinish() { }
            });
        }
    }
}
