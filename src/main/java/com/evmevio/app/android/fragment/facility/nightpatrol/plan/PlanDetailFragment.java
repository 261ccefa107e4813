/*
 * Displays one patrol plan passed in the arguments Bundle under "PlanBean" and lets the user
 * change its state on the server. initAction reads the serialized PlanBean.DataBean, copies its
 * fields into text views, joins the group names of its performer assignments and maps the numeric
 * status to a label and background. The three buttons all go through setType, which turns the
 * button into a delType code and posts it with the plan id. The bean field is set in initAction
 * and read by setType, so a click depends on initAction having run.
 */
package com.evmevio.app.android.fragment.facility.nightpatrol.plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.PlanBean;
import com.evmevio.app.android.fragment.server.KeepWatchFragment;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡更计划
 */

public class PlanDetailFragment extends BaseFragment {
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * Set once from the arguments in initAction; setType later reads its id from here.
     */
    private PlanBean.DataBean bean;
    /**
     * Collects the performer group names that initAction joins for display.
     */
    private List<String> list=new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.plan_detail;
    }

    @Override
    protected void initTitle() {
        // Back pops this fragment; the go_list action opens KeepWatchFragment on top of it.
        initTitleBar("巡更计划", "back", v -> getFragmentManager().popBackStack(), "go_list",
                v -> startFragment(KeepWatchFragment.class));
    }

    @Override
    protected void initAction() {
        // The arguments must be non-null and hold a PlanBean.DataBean under "PlanBean"; a missing
        // key leaves bean null, and the getter calls below would then throw.
        bean= (PlanBean.DataBean) getArguments().getSerializable("PlanBean");
        // The displayName and remark ids come from the property module's R class, while the other
        // ids come from the app's R.
        setText(com.evmevio.app.property.R.id.displayName, bean.getDisplayName());
        setText(R.id.pointGroupName, bean.getPointGroupName());
        setText(R.id.startDate, bean.getStartDate());
        setText(R.id.endDate, bean.getEndDate());
        // The interval gets a fixed suffix, so an interval of 3 is shown as "3天/次".
        setText(R.id.interval, bean.getInterval()+"天/次");
        setText(com.evmevio.app.property.R.id.remark, bean.getRemark());
        // Gathers one group name per performer assignment. For example, groups A and B become
        // "A,B", and an empty assignment list joins to an empty string.
        for (int i=0;i<bean.getPerformerAssignList().size();i++){
            PlanBean.DataBean.PerformerAssignListBean bean1=bean.getPerformerAssignList().get(i);
            list.add(bean1.getGroupName());
        }
        String str=String.join(",",list);
        setText(R.id.groupName,str);

        // Only the codes 0, 1, 2, 8 and 9 get a label and background. Any other value leaves the
        // status view as the layout set it.
        if (bean.getStatus()==0){
            status.setText("新建");
            status.setBackgroundResource(R.drawable.tv_bg_lv);
        }else if (bean.getStatus()==1){
            status.setText("启用");
            status.setBackgroundResource(R.drawable.tv_bg_lan);
        }else if (bean.getStatus()==2){
            status.setText("禁用");
            status.setBackgroundResource(R.drawable.tv_bg_fen);
        }else if (bean.getStatus()==8){
            status.setText("暂停");
            status.setBackgroundResource(R.drawable.tv_bg_huang);
        }else if (bean.getStatus()==9){
            status.setText("删除");
            status.setBackgroundResource(R.drawable.tv_bg_hui);
        }


    }

    /**
     * btn_zanting maps to 2, btn_sure (from the basic module's R) maps to 1, and btn_jinyong maps
     * to 3.
     */
    @OnClick({R.id.btn_zanting, com.evmevio.basic.R.id.btn_sure, R.id.btn_jinyong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_zanting:
                setType(2);
                break;
            case com.evmevio.basic.R.id.btn_sure:
                setType(1);
                break;
            case R.id.btn_jinyong:
                setType(3);
        }
    }

    /**
     * Translates the button number into the delType sent to the server: 1 sends "1", 2 sends "8"
     * and 3 sends "2". The values 8 and 2 are the same codes the status switch in initAction
     * recognises.
     */
    public  void setType(int num){
        Map<String, Object> map = new HashMap<>();
        if (num==1){
            map.put("delType","1");
        }else if (num==2){
            map.put("delType","8");
        }else if (num==3){
            map.put("delType","2");
        }

        // The id of the plan passed in the arguments identifies which plan the server changes.
        map.put("patrolPlanId",bean.getId());
        APPRestClient.post(apiController.dealPatrolPlanWatch(map), act, new ResponseHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object t) {
                // On success a confirmation dialog is shown, and pressing its button pops this
                // fragment.
                DialogUtil.starSureDialog(act, "操作成功", v-> getFragmentManager().popBackStack());

            }

            @Override
            public void onFail(int result, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
