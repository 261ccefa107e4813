/*
 * Lists watch (看守) tasks page by page and lets the user filter them by status. initAction builds
 * the adapter and list, the status picker, an item click that opens KeepWatchDetailFragment with
 * the tapped bean, and the four picker rows. The chosen status is kept in type, where 5 means all
 * and sends no status field. sendRequestData and the picker both use that value to choose between
 * the two getData overloads. Each reply either appends to the adapter when mState is LOADING or
 * replaces its list otherwise.
 */
package com.evmevio.app.android.fragment.server;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.server.KeepWatchAdapter;
import com.evmevio.app.android.eneity.KeepWatchBean;
import com.evmevio.app.android.eneity.TypeBean;
import com.evmevio.app.android.fragment.server.patrol.KeepWatchDetailFragment;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**看守任务
 *
 */
public class KeepWatchFragment extends BaseCustomRefreshFragment {
    private KeepWatchAdapter adapter;
    private OptionsPickerView pvOptions;
    private List<TypeBean> zt = new ArrayList<>();

    /**
     * Current status filter. It starts at 5, the value of the 全部 (all) row, so the first load is
     * unfiltered.
     */
    private int type = 5;
    private KeepWatchBean bean;

    @BindView(R.id.status)
    TextView status;

    @Override
    public int getContentLayout() {
        return R.layout.patrol;
    }

    @Override
    protected void initTitle() {
        initTitleBar("任务列表", "back", v -> act.finish());
    }

    @Override
    protected void initAction() {
        rcy.setBackgroundColor(act.getResources().getColor(R.color.line));
        adapter = new KeepWatchAdapter(act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
        getStatus(status);

        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped item goes into the bundle under the key "KeepWatchBean"; the cast throws
            // if the adapter's item type is not Serializable.
            bundle.putSerializable("KeepWatchBean", (Serializable) adapter.getList().get(position));
            startFragment(KeepWatchDetailFragment.class, bundle);
        });

        // Picker rows in display order. options1 in the picker callback is an index into this
        // list, so picking the third row gives index 2 and status 3. The labels map to status 5
        // (all), 0 (in progress), 3 (overdue and unfinished) and 4 (done).
        zt.add(new TypeBean("全部", 5));
        zt.add(new TypeBean("处理中", 0));
        zt.add(new TypeBean("超时未完成", 3));
        zt.add(new TypeBean("已完成", 4));
    }

    @Override
    protected void sendRequestData() {
        // Chooses the request by the current filter so that paging keeps the same status. For
        // example, with type 4, loading page 2 sends status 4 and pageNumber 2.
        if (type == 5) {
            getData(mPage);
        } else {
            getData(mPage, type);
        }
    }

    @OnClick(R.id.img_status)
    public void onViewClicked() {
        pvOptions.show();
    }

    public void getStatus(TextView tv){
        // 条件选择器
        pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
            // mState DEFAULT makes the reply replace the list rather than append to it, since only
            // LOADING appends.
            type = zt.get(options1).getStatus();
            mState = DEFAULT;
            mPage = 1;
            if (type == 5) {//全部
                getData(1);
            } else {
                getData(1, type);
            }
            // The label takes the chosen row's name, keeping the shown text in step with type.
            tv.setText(zt.get(options1).getName());
        }).setTitleText("状态").setSubmitText("确定").setCancelText("取消").setCancelColor(Color.GRAY).build();
        pvOptions.setPicker(zt);
    }

    /**
     * @param page 第几页
     */
    public void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 10 and sent as a string, while pageNumber goes as an int.
        map.put("pageNumber", page);
        map.put("pageCapacity", "10");
        APPRestClient.post(apiController.patrolTaskListWatch(map), act,
                new ResponseHandler<KeepWatchBean>(KeepWatchBean.class) {
                    @Override
                    public void onSuccess(KeepWatchBean result) {
                        bean = result;

                        // An empty page shows a 暂无数据 (no data) dialog and leaves the adapter
                        // untouched, so a load past the last page keeps the rows already shown.
                        if (result.getData().size() > 0) {
                            if (mState == LOADING) {
                                adapter.addMoreList(result.getData());
                            } else {
                                adapter.setList(result.getData());
                            }
                        } else {
                            DialogUtil.starSureDialog(act, "暂无数据");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * @param page   第几页
     * @param status 任务状态
     */
    public void getData(int page, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageCapacity", "10");
        // Same request as the one-argument overload, plus the status field.
        map.put("status", status);
        APPRestClient.post(apiController.patrolTaskListWatch(map), act,
                new ResponseHandler<KeepWatchBean>(KeepWatchBean.class) {
                    @Override
                    public void onSuccess(KeepWatchBean result) {
                        bean = result;
                        // Unlike the unfiltered overload, this one has no empty check. An empty
                        // reply with mState not LOADING clears the list, and no dialog is shown.
                        if (mState == LOADING) {
                            adapter.addMoreList(result.getData());
                        } else {
                            adapter.setList(result.getData());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
