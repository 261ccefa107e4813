/*
 * Backs a form that creates a work order. The constructor requests the template list for type "1".
 * setAdapter shows template types held by the application object and refetches the list for
 * whichever type is tapped, and each response replaces bean. getOptions builds one options picker
 * shared by worker groups (type 1) and templates (type 2), and getTime builds the appointment time
 * picker. Their callbacks store workGroupId, templateId and appointedTime, which setBtnSure adds
 * to the caller's map before posting it.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.adapter.server.TemplateBeanAdapter;
import com.evmevio.app.android.eneity.TemplateBean;
import com.evmevio.app.android.eneity.TemplateListBean;
import com.evmevio.app.android.eneity.WorkerGroupsBean;
import com.evmevio.app.android.presenter.view.AddWorkView;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddWorkPresenterCompl extends BasePresenterCompl {
	private OptionsPickerView pvOptions;
	private TimePickerView pvTime;
	/**
	 * This is the picker mode: 1 means the options callback reads worker groups, and 2 means it
	 * reads templates from bean.
	 */
	private int type;
	/**
	 * These hold the selections made through the pickers; each stays null until chosen and is sent
	 * as it is by setBtnSure.
	 */
	private String templateId, workGroupId, appointedTime;
	private TemplateBeanAdapter adapter;
	private BaseFragment bf;
	private Activity act;
	private AddWorkView view;
	/**
	 * Holds the latest template list response; it is null until the first one arrives and is
	 * replaced by each later one.
	 */
	private TemplateListBean bean;

	public AddWorkPresenterCompl(BaseFragment bf, AddWorkView view) {
		this.bf = bf;
		this.view = view;
		act = bf.getActivity();
		getTemplateList("1");
	}

	public void setAdapter(RecyclerView rcy) {
		adapter = new TemplateBeanAdapter(act);
		LinearLayoutManager manager = new LinearLayoutManager(act);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rcy.setLayoutManager(manager);
		rcy.setAdapter(adapter);
		adapter.setList(app.getTemplate().getData());
		adapter.setOnItemClickListener((view, position) -> {
			adapter.singleChoose(position);
			// This local type is the tapped template's key and shadows the picker mode field.
			String type = app.getTemplate().getData().get(position).getKey();
			getTemplateList(type);
		});
	}

	public void getOptions(final TextView tvGzz, final TextView tvGzzRight, final TextView tvMbmc, final TextView tvMbmcRight) {
		pvOptions = new OptionsPickerBuilder(act, (options1, option2, options3, v) -> {
			if (type == 1) {
				tvGzzRight.setText("");
				String gzz = app.getWorkerGroups().getData().get(options1).getDisplayName();
				workGroupId = app.getWorkerGroups().getData().get(options1).getId();
				tvGzz.setText(gzz);
			} else {
				// The template branch reports the chosen template's charge flag and price to the
				// view before filling the text field.
				view.isRechargeable(bean.getData().get(options1).isRechargeable());
				view.showPrice(String.valueOf(bean.getData().get(options1).getPrice()));
				tvMbmcRight.setText("");
				String mb = bean.getData().get(options1).getDisplayName();
				templateId = bean.getData().get(options1).getId();
				tvMbmc.setText(mb);
			}
		}).setSubmitText("确定").setCancelText("取消").setCancelColor(Color.GRAY).build();
	}

	/**
	 * bean stays null until the first template list response arrives; till then the picker stays
	 * closed.
	 */
	public void showMBMC() {
		if (bean == null) return;
		type = 2;
		pvOptions.setTitleText("选择模板");
		pvOptions.setPicker(bean.getData());
		pvOptions.show();
	}

	public void showGzz() {
		type = 1;
		pvOptions.setTitleText("选择工作组");
		pvOptions.setPicker(app.getWorkerGroups().getData());
		pvOptions.show();
	}

	public void getTime(final TextView tvZpsj, final TextView tvZpsjRight) {
		Calendar selectedDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		// The bounds run from now plus 10 minutes to one month ahead, with Calendar normalising an
		// overflowing minute or month.
		startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
				selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE) + 10);
		Calendar endDate = Calendar.getInstance();
		endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH),
				selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
		pvTime = new TimePickerBuilder(act, (date, v) -> {
			tvZpsjRight.setText("");
			// appointedTime and the field text change only when the check passes.
			String time = getTime(date);
			if (isTime(time)) {
				appointedTime = time;
				tvZpsj.setText(appointedTime);
			} else {
				DialogUtil.starSureDialog(act, "您选得时间太早了，请推迟一些吧");
			}
		}).setType(new boolean[]{false, true, true, true, true, false})
				.setRangDate(startDate, endDate).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("日期选择")
				.setCancelColor(Color.GRAY).isCenterLabel(false).setLabel("年", "月", "日", "时", "分", "秒").build();
	}

	public void showTime() {
		pvTime.show();
	}

	private String getTime(Date date) {
		// The format includes seconds, so this text is both what is stored in appointedTime and
		// what isTime parses back.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	/**
	 * Compares the parsed text with the current time cut to whole seconds. An equal or later time
	 * returns true; for example, 10:30:00 against 10:29:45 passes. A ParseException leaves the
	 * result false.
	 */
	public boolean isTime(String time) {
		boolean isTime = false;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date now = formatter.parse(time);
			Date curDate = new Date(System.currentTimeMillis());
			String currentTimeText = getTime(curDate);
			Date currentTime = formatter.parse(currentTimeText);
			if (now.getTime() >= currentTime.getTime()) {
				isTime = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isTime;
	}

	/**
	 * Requests every template of the given type on one page of up to 9999 entries.
	 */
	public void getTemplateList(String type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pageNumber", "1");
		map.put("pageCapacity", "9999");
		map.put("type", type);
		APPRestClient.post(apiController.templateList(map), act, new ResponseHandler<TemplateListBean>(TemplateListBean.class) {
			@Override
			public void onSuccess(TemplateListBean result) {
				bean = result;
				// After bean is replaced, the view's onClear is called; a failed request leaves
				// the previous bean in place.
				view.onClear();
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(int code, String errorMsg) {
			}
		});
	}

	public void setBtnSure(Map<String, Object> map) {
		// These puts change the caller's own map, so it still holds the three selections after the
		// call.
		map.put("templateId", templateId);
		map.put("workGroupId", workGroupId);
		map.put("appointedTime", appointedTime);
		APPRestClient.post(apiController.addWorkOrder(map), act, new ResponseHandler<Object>(Object.class) {
			@Override
			public void onSuccess(Object result) {
				DialogUtil.starSureDialog(act, "新增成功", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog's click returns to the previous fragment through the host
						// fragment's manager.
						bf.getFragmentManager().popBackStack();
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
