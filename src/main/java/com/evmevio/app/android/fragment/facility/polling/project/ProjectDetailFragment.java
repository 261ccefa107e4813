/*
 * Shows one patrol plan passed in the arguments and lets the user enable, pause or disable it.
 * initAction reads the plan into a field, fills the labels, joins the assigned group names and
 * picks a text and background for the status code. Each button goes through setType. setType posts
 * the plan id with a delType code and, on success, shows a confirmation dialog whose button pops
 * back. setType relies on bean having been set by initAction.
 */
package com.evmevio.app.android.fragment.facility.polling.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.ProjectBean;
import com.evmevio.app.android.fragment.server.KeepWatchFragment;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     @desc 巡更计划详情列表
 * </pre>
 */
public class ProjectDetailFragment extends BaseFragment {

    /**
     * Set once in initAction from the arguments; setType reads its id, so the buttons only work
     * after initAction.
     */
    private ProjectBean.DataBean bean;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.status)
    TextView status;

    /**
     * Appended to in initAction and not cleared in this class, so it holds one entry per assigned
     * group for each run of initAction.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.project_detail;
    }

    @Override
    protected void initTitle() {
        initTitleBar("巡更计划", "back", mView -> {
            getFragmentManager().popBackStack();
        }, "go_list", mView -> {
            startFragment(KeepWatchFragment.class);
        });
    }

    @Override
    protected void initAction() {
        // The caller must put the plan under the key "ProjectBean"; every label below reads from
        // it directly.
        bean = (ProjectBean.DataBean) getArguments().getSerializable("ProjectBean");
        setText(R.id.displayName, bean.getDisplayName());
        setText(R.id.pointGroupName, bean.getPointGroupName());
        setText(R.id.startDate, bean.getStartDate());
        setText(R.id.endDate, bean.getEndDate());
        // The interval is shown as days per visit, e.g. 3 becomes "3天/次".
        setText(R.id.interval, bean.getInterval() + "天/次");
        setText(R.id.remark, bean.getRemark());

        for (int i = 0; i < bean.getPerformerAssignList().size(); i++) {
            ProjectBean.DataBean.PerformerAssignListBean assignListBean = bean.getPerformerAssignList().get(i);
            list.add(assignListBean.getGroupName());
        }
        // Joins the names with commas, e.g. groups A and B give "A,B"; an empty assignment list
        // gives an empty label.
        String ss = String.join(",", list);
        setText(R.id.groupName, ss);

        // Status codes map to label and colour: 0 new, 1 enabled, 2 disabled, 8 paused, 9 deleted.
        // Any other code leaves the layout's own text and background.
        if (bean.getStatus() == 0) {
            status.setText("新建");
            status.setBackgroundResource(R.drawable.tv_bg_lv);
        } else if (bean.getStatus() == 1) {
            status.setText("启用");
            status.setBackgroundResource(R.drawable.tv_bg_lan);
        } else if (bean.getStatus() == 2) {
            status.setText("禁用");
            status.setBackgroundResource(R.drawable.tv_bg_fen);
        } else if (bean.getStatus() == 8) {
            status.setText("暂停");
            status.setBackgroundResource(R.drawable.tv_bg_huang);
        } else if (bean.getStatus() == 9) {
            status.setText("删除");
            status.setBackgroundResource(R.drawable.tv_bg_hui);
        }
    }

    @OnClick({R.id.btn_zanting, R.id.btn_sure, R.id.btn_jinyong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_zanting:
                setType(2);
                break;
            case R.id.btn_sure:
                setType(1);
                break;
            case R.id.btn_jinyong:
                setType(3);
                break;
        }
    }

    /**
     * Translates the button type into the server's delType, which uses the same codes as the
     * status labels: type 1 sends "1" (enable), 2 sends "8" (pause), 3 sends "2" (disable). Any
     * other type sends only the plan id.
     */
    public void setType(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("patrolPlanId", bean.getId());
        if (type == 1) {
            // 启用
            params.put("delType", "1");
        } else if (type == 2) {
            // 暂停
            params.put("delType", "8");
        } else if (type == 3) {
            // 禁用
            params.put("delType", "2");
        }
        APPRestClient.post(apiController.dealPatrolPlan(params), act, new ResponseHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object bean) {
                // The screen leaves the back stack only when the user confirms this dialog, not
                // when the request returns.
                DialogUtil.starSureDialog(act, "操作成功", v -> {
                    getFragmentManager().popBackStack();
                });
            }

            // A failed request leaves this screen open and unchanged.
            @Override
            public void onFail(int errorNo, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
