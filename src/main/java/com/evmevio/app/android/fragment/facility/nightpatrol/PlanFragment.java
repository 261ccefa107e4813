package com.evmevio.app.android.fragment.facility.nightpatrol;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.presenter.compl.PlanPresenterCompl;
import com.evmevio.app.property.R;
import com.evmevio.basic.utils.StringUtil;

public class PlanFragment extends BaseCustomRefreshFragment {

    @BindView(R.id.displayName)
    EditText displayName;

    private PlanPresenterCompl compl;

    @Override
    public int getContentLayout() {
        return com.evmevio.app.R.layout.plan;
    }

    @Override
    protected void initTitle() {
        initTitleBar("巡更计划", "back", v -> {
            getFragmentManager().popBackStack();
        });
    }

    @Override
    protected void initAction() {
        // compl is created here, and onResume relies on it already existing.
        compl = new PlanPresenterCompl(this);
        compl.setAdapter();
        displayName.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                compl.doSerch(displayName.getText().toString());
            }
            return false;
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, not only the first, as a refresh does: mState is
        // PULL_REFRESH and mPage 1, and a search text still in the field is searched again.
        mState=PULL_REFRESH;
        mPage=1;
        sendRequestData();
    }

    @Override
    protected void sendRequestData() {
        if (compl != null) {
            String searchStr=displayName.getText().toString();
            // With no search text, refresh and load more page normally; with text, both rerun the
            // name search with mState PULL_REFRESH instead of fetching the next page.
            if (StringUtil.isEmpty(searchStr)){
                compl.getDataList(mPage);
            }else {
                mState=PULL_REFRESH;
                compl.doSerch(searchStr);
            }
        }
    }

    @OnClick({com.evmevio.app.R.id.serch, com.evmevio.app.R.id.ll_zt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.evmevio.app.R.id.serch:
                compl.doSerch(displayName.getText().toString());
                break;
            case com.evmevio.app.R.id.ll_zt:
                // The text is cleared first so later refreshes go through the paged list, not the
                // name search.
                displayName.setText("");
                compl.showStatus();
                break;
        }
    }
}
