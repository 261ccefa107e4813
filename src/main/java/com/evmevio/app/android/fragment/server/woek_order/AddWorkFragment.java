/*
 * Form for a new work order. The presenter fills the option and time fields and owns the list, the
 * fragment collects the title and remark, and clicks on the right-hand fields open the presenter's
 * pickers. The fragment implements AddWorkView and is passed to the presenter; the callbacks at
 * the end toggle the rechargeable row, show a price and clear two chosen names.
 */
package com.evmevio.app.android.fragment.server.woek_order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.presenter.compl.AddWorkPresenterCompl;
import com.evmevio.app.android.presenter.view.AddWorkView;
import com.evmevio.basic.dialog.DialogUtil;
import com.evmevio.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增工单
 */
public class AddWorkFragment extends BaseFragment implements AddWorkView {
    private AddWorkPresenterCompl compl;
    @BindView(R.id.tv_gzz) TextView tvGzz;
    @BindView(R.id.tv_gzz_right) TextView tvGzzRight;
    @BindView(R.id.tv_zpsj) TextView tvZpsj;
    @BindView(R.id.tv_zpsj_right) TextView tvZpsjRight;
    @BindView(R.id.tv_sfsf) TextView tvSfsf;
    @BindView(R.id.tv_sfsf_right) TextView tvSfsfRight;
    @BindView(com.evmevio.basic.R.id.btn_sure) TextView btnSure;
    @BindView(R.id.rcy) RecyclerView rcy;
    @BindView(R.id.tv_mbmc) TextView tvMbmc;
    @BindView(R.id.tv_mbmc_right) TextView tvMbmcRight;
    @BindView(R.id.rechargeable) LinearLayout rechargeable;
    @BindView(R.id.price) TextView prices;
    @BindView(R.id.title) EditText title;//标题
    @BindView(com.evmevio.app.property.R.id.remark) EditText remark;//描述

    @Override
    public int getContentLayout() {
        return R.layout.add_work;
    }

    @Override
    protected void initTitle() {
        initTitleBar("新增工单", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {
        // compl must exist before any click, since onViewClicked calls it without a null check.
        compl = new AddWorkPresenterCompl(this, this);
        compl.setAdapter(rcy);

        // Each option and time field is passed as a pair: the left text view and the right-hand
        // view that the click handler below reacts to.
        compl.getOptions(tvGzz, tvGzzRight, tvMbmc, tvMbmcRight);
        compl.getTime(tvZpsj, tvZpsjRight);

    }


    @OnClick({com.evmevio.basic.R.id.btn_sure, R.id.tv_gzz_right, R.id.tv_zpsj_right, R.id.tv_mbmc_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.evmevio.basic.R.id.btn_sure:
                String title = this.title.getText().toString();
                String remark = this.remark.getText().toString();

                // Only the title is required, so an empty remark is still sent. On an empty title
                // a dialog is shown and nothing reaches the presenter.
                if (StringUtil.isEmpty(title) ) {
                    DialogUtil.starSureDialog(act, "请填写数据");
                    return;
                }
                // The map carries only the two typed texts, under the keys title and remark.
                Map<String, Object> map = new HashMap<>();
                map.put("title", title);
                map.put("remark", remark);

                compl.setBtnSure(map);

                break;
            case R.id.tv_gzz_right:
                compl.showGzz();
                break;
            case R.id.tv_mbmc_right:
                compl.showMBMC();
                break;
            case R.id.tv_zpsj_right:
                compl.showTime();
                break;
        }
    }

    @Override
    public void isRechargeable(boolean isShow) {
        if (isShow) {
            rechargeable.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also removes the row's space from the layout.
            rechargeable.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrice(String price) {
        // The suffix is appended as is, so a price of "20" shows as "20元/次".
        prices.setText(price + "元/次");
    }

    @Override
    public void onClear() {
        // Only the left text views are cleared; the right-hand views keep whatever text they have.
        tvMbmc.setText("");
        tvGzz.setText("");
    }
}
