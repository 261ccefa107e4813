/*
 * Shows one work order passed in through the fragment arguments and lets the user send a status
 * change for it. initAction reads the bean, fills the text fields and shows or hides the price row
 * according to whether the order is chargeable. The confirm button calls getData, which posts the
 * order id with status "2". After the success dialog is clicked, this fragment is popped off the
 * back stack.
 */
package com.evmevio.app.android.fragment.server.woek_order;

import android.view.View;
import android.widget.RelativeLayout;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class ReceptionDetail extends BaseFragment {
	private WorkOrderBean.DataBean bean;
	private RelativeLayout rl;

	@Override
	public int getContentLayout() {
		return R.layout.reception_detail;
	}

	@Override
	protected void initTitle() {
		initTitleBar("工单详情", "back", iv -> {
			getFragmentManager().popBackStack();
		});
	}

	@Override
	protected void initAction() {
		rl=(RelativeLayout) findViewById(R.id.rl);
		// The arguments must hold a WorkOrderBean.DataBean under the key "WorkOrderBean", because
		// every later step, including getData, reads this bean.
		bean = (WorkOrderBean.DataBean) getArguments().getSerializable("WorkOrderBean");
		setText(R.id.workTemplateName, bean.getWorkTemplateName());
		setText(R.id.title, bean.getTitle());
		setText(R.id.workGroupName, bean.getWorkGroupName());
		setText(R.id.appointedTime, bean.getAppointedTime());
		// Chargeable orders show the price row rl and free ones hide it, though the price text
		// below is set in both cases.
		if (bean.isRechargeable()) {
			setText(R.id.rechargeable, "收费");
			rl.setVisibility(View.VISIBLE);
		} else {
			setText(R.id.rechargeable, "免费");
			rl.setVisibility(View.GONE);
		}
		setText(R.id.price, bean.getPrice() + "元/次");
		setText(com.evmevio.app.property.R.id.remark, bean.getRemark());
		setOnClick(R.id.gd_sure, iv -> {
			getData();
		});
	}

	public void getData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", bean.getId());
		map.put("status", "2");
		APPRestClient.post(apiController.updateWorkOrderForApp(map), act, new ResponseHandler() {
			@Override
			public void onSuccess(Object result) {
				DialogUtil.starSureDialog(act, "接收成功", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getFragmentManager().popBackStack();
					}
				});
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(int code, String errorMsg) {
			}
		});
	}
}
