/*
 * Drives the personal-centre screen: a four-row menu and an announcement ticker. setAdapter binds
 * the fixed labels and maps taps to screens, opening them through bf.FragmentGo only while
 * app.isLogin() is true and otherwise offering a dialog that leads to LoginActivity. setInform
 * clears a ViewFlipper and refills it through getDataList. getDataList adds one inflated row per
 * announcement title, and a tap on the flipper opens AnnouncementFragment with the whole response.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.adapter.home.MineAdapter;
import com.evmevio.app.android.eneity.AnnouncementBean;
import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.android.fragment.mine.AboutMineFragment;
import com.evmevio.app.android.fragment.mine.AnnouncementFragment;
import com.evmevio.app.android.fragment.mine.ChangePswFragment;
import com.evmevio.app.android.fragment.mine.DataFragment;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心Presenter
 */
public class MinePresenterCompl extends BasePresenterCompl {

    /**
     * The order must match the switch in setAdapter: indexes 0 to 3 are the four positions handled
     * there.
     */
    private List<String> list = new ArrayList<>();
    private Activity act;
    private MineAdapter adapter;
    private BaseFragment bf;
    public MinePresenterCompl(Activity act ,BaseFragment bf) {
        this.act = act;
        this.bf = bf;
        list.add("个人资料");
        list.add("修改密码");
        list.add("意见反馈");
        list.add("关于我们");
    }

    public void setInform(ViewFlipper vf){
        // getDataList only appends views, so clearing first keeps repeated calls from showing a
        // second copy of every announcement.
        vf.removeAllViews();
        getDataList(vf);
    }

    public void setAdapter(RecyclerView rcy){
        adapter = new MineAdapter(act);
        rcy.setLayoutManager(new LinearLayoutManager(act));
        rcy.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener((view, position) -> {
            if(app.isLogin()){
                // Positions follow the order of the list filled in the constructor; a position
                // with no case does nothing.
                switch (position){
                    case 0:
                        bf.FragmentGo(DataFragment.class);
                        break;
                    case 1:
                        bf.FragmentGo(ChangePswFragment.class);
                        break;
                    // Position 2 has no screen; a logged-in user gets a notice dialog instead.
                    case 2:
                        DialogUtil.starSureDialog(act,"敬请期待");
                        break;
                    case 3:
                        bf.FragmentGo(AboutMineFragment.class);
                        break;
                }
            }else {
                // Without a login nothing navigates; the only action handed to the dialog starts
                // LoginActivity.
                DialogUtil.starSureCancelDialog(act, "请先登录", v -> {
                    Intent intent = new Intent(act, LoginActivity.class);
                    act.startActivity(intent);
                });
            }
        });
    }

    public void getDataList(ViewFlipper vf){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        // Page 1 with a capacity of 999 asks for the announcements as a single page; the loop
        // below shows whatever that page holds.
        map.put("pageCapacity", "999");
        APPRestClient.post(apiController.announcementAppList(map), act, new ResponseHandler<AnnouncementBean>(AnnouncementBean.class) {
            @Override
            public void onSuccess(AnnouncementBean result) {
                // Views are added in response order. With no announcements the flipper stays empty
                // but still gets the click listener.
                for (int i = 0; i < result.getData().size(); i++){
                    View view = View.inflate(act, R.layout.view_flipper, null);
                    TextView inform = view.findViewById(R.id.inform);
                    inform.setText("通知："+result.getData().get(i).getTitle());
                    vf.addView(view);
                }
                vf.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // The whole response, not the title shown, is handed over, so AnnouncementBean
                    // must be Serializable for putSerializable to accept it.
                    bundle.putSerializable("AnnouncementBean", result);
                    bf.FragmentGo(AnnouncementFragment.class, bundle);
                });
            }
            @Override
            public void onFail(int code, String errorMsg) { }
            @Override
            public void onFinish() { }
        });
    }
}
