/*
 * Lists work orders whose status is 1. Each onResume calls getData, which shows a wait panel and
 * posts a request for page 1 with a capacity of 9999. It keeps only the status 1 entries in the
 * reused alerted list and hands that list to the ReceptionAdapter. initAction builds that adapter,
 * so it must have run before a response arrives.
 */
package com.evmevio.app.android.fragment.server.woek_order;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseRecycleFragment;
import com.evmevio.app.android.adapter.server.ReceptionAdapter;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceptionFragment extends BaseRecycleFragment {
	private ReceptionAdapter adapter;
	/**
	 * This list is reused across loads, and each successful response clears it before refilling
	 * it, so entries never pile up from earlier loads.
	 */
	private List<WorkOrderBean.DataBean> alerted=new ArrayList<>();
	@Override
	protected void initTitle() {
		initTitleBar("待接工单", "back", iv -> {
			getFragmentManager().popBackStack();
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		getData();
	}
	@Override
	protected void initAction() {
		findViewById(R.id.rcy_ll).setBackgroundColor(act.getResources().getColor(R.color.line));
		adapter=new ReceptionAdapter(act,this);
		initRecycleView(new LinearLayoutManager(act),adapter);
	}

	public void getData(){
		DialogUtil.showWaitPanel(act, "加载中");
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("pageNumber", "1");
		map.put("pageCapacity", "9999");
		APPRestClient.post(apiController.workOrderList(map), act, new ResponseHandler<WorkOrderBean>(WorkOrderBean.class) {
			@Override
			public void onSuccess(WorkOrderBean result) {
				alerted.clear();
				for (int i = 0; i <result.getData().size() ; i++) {
					WorkOrderBean.DataBean bean=result.getData().get(i);
					if (bean.getStatus()==1) {
						alerted.add(bean);
					}
				}
				// When there are no status 1 entries a dialog appears, yet setList still runs with
				// the empty list.
				if (alerted.size()==0) {
					DialogUtil.starSureDialog(act,"暂无数据");
				}
				adapter.setList(alerted);
			}
			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
			@Override
			public void onFail(int code, String errorMsg) {
			}
		});
	}

}
