/*
 * Lists work orders in a RecyclerView and lets the user narrow them with one shared options
 * picker. The constructor takes the full list and builds the picker, and setAdapter attaches the
 * adapter and sorts that list into per-status buckets. Each show_ method sets type and loads its
 * own options, and the picker callback reads type to decide what the picked index means. A status
 * pick swaps in a local bucket, while a type or work group pick fetches a new list through
 * getWorkList.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.adapter.server.QueryAdapter;
import com.evmevio.app.android.eneity.TemplateBean;
import com.evmevio.app.android.eneity.TypeBean;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.android.eneity.WorkerGroupsBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryPresenterCompl extends BasePresenterCompl {
    private OptionsPickerView pvOptions;
    private Activity act;
    private QueryAdapter adapter;
    private OptionsPickerView ll_lx;
    private OptionsPickerView ll_zt;
    private List<TypeBean> zt = new ArrayList<>();
    private List<String> gzz = new ArrayList<>();
    private OptionsPickerView ll_gzz;
    /**
     * Which picker is open: 1 for type, 2 for work group, 3 for status. It is set before each show
     * so the callback and getWorkList read the picked index against the list then loaded.
     */
    private int type = 1;
    private String status = "";
    /**
     * The buckets are filled once from the constructor list. Lists fetched by getWorkList never
     * reach them, so a later status pick filters the original orders.
     */
    private List<WorkOrderBean.DataBean> inhand = new ArrayList<>();
    private List<WorkOrderBean.DataBean> all;
    private List<WorkOrderBean.DataBean> alerted = new ArrayList<>();
    private List<WorkOrderBean.DataBean> complete = new ArrayList<>();
    private List<WorkOrderBean.DataBean> defeated=new ArrayList<>();
    private List<WorkerGroupsBean.DataBean> workgroup;
    private TemplateBean template;

    public QueryPresenterCompl(Activity act, List<WorkOrderBean.DataBean> all) {
        this.act = act;
        this.all = all;
        // Building the picker before workgroup and template are assigned works because the
        // callback reads them only when a choice is made.
        getPicker();
        workgroup = app.getWorkerGroups().getData();
        template = app.getTemplate();
    }

    /**
     * Must run before any pick, since the callback uses adapter and the status picker shows zt.
     * The buckets and zt are only appended to, so a second call would list each order and status
     * twice.
     */
    public void setAdapter(RecyclerView rcy) {
        adapter = new QueryAdapter(act);
        rcy.setLayoutManager(new LinearLayoutManager(act));
        rcy.setAdapter(adapter);
        adapter.setList(all);
        // Example: statuses 1, 2, 2, 7 put one order in alerted and two in inhand, and the
        // status-7 order shows only under all.
        for (int i = 0; i < all.size(); i++) {
            WorkOrderBean.DataBean bean = all.get(i);
            if (bean.getStatus() == 1) {
                alerted.add(bean);
            } else if (bean.getStatus() == 2) {
                inhand.add(bean);
            } else if (bean.getStatus() == 3) {
                complete.add(bean);
            }else if (bean.getStatus() == 4) {
                defeated.add(bean);
            }
        }
        zt.add(new TypeBean("待接", 1));
        zt.add(new TypeBean("处理中", 2));
        zt.add(new TypeBean("完成", 3));
        zt.add(new TypeBean("失败", 4));
        zt.add(new TypeBean("全部", 5));

    }

    public void getPicker() {
        pvOptions = new OptionsPickerBuilder(act, (options1, options2, options3, v) -> {
            // For example, after show_ZT index 4 is the entry with code 5, which restores the full
            // list.
            if (type == 3) {
                if (zt.get(options1).getStatus()==1) {
                    adapter.setList(alerted);
                } else if (zt.get(options1).getStatus()==2) {
                    adapter.setList(inhand);
                } else if (zt.get(options1).getStatus()==3) {
                    adapter.setList(complete);
                } else if (zt.get(options1).getStatus()==4) {
                    adapter.setList(defeated);
                } else if (zt.get(options1).getStatus()==5) {
                    adapter.setList(all);
                }
            }else if (type == 2) {
                getWorkList(workgroup.get(options1).getId());
            }else  if (type == 1) {
                getWorkList(template.getData().get(options1).getKey());
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.GRAY)
                .build();
    }

    public void show_LX() {

        type = 1;
        pvOptions.setTitleText("类型");

        pvOptions.setPicker(template.getData());
        pvOptions.show();
    }

    public void show_GZZ() {
        type = 2;
        pvOptions.setTitleText("工作组");
        pvOptions.setPicker(workgroup);
        pvOptions.show();
    }

    public void show_ZT() {
        type = 3;
        pvOptions.setTitleText("状态");
        pvOptions.setPicker(zt);
        pvOptions.show();
    }

    public void getWorkList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", "1");
        map.put("pageCapacity", "9999");
        // Only types 1 and 2 add a filter key, and those are the only cases in which the callback
        // calls this method. The request asks for page 1 with capacity 9999.
        if (type == 1) {
            map.put("type", id);
        } else if (type == 2) {
            map.put("workGroupId", id);
        }

        APPRestClient.post(apiController.workOrderList(map), act,
                new ResponseHandler<WorkOrderBean>(WorkOrderBean.class) {
                    @Override
                    public void onSuccess(WorkOrderBean result) {
                        // Replaces the shown list outright, even when the result is empty.
                        adapter.setList(result.getData());
                        if (result.getData().size()==0){
                            DialogUtil.starSureDialog(act,"暂无数据");
                        }
                    }

                    @Override
                    public void onFail(int errorType, String error_msg) {
                    }
                    @Override
                    public void onFinish() {
                        DialogUtil.hideWaitPanel();
                    }
                });
    }
}
