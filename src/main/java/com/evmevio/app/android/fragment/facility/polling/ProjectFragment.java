/*
 * Lists inspection plans through a ProjectPresenterCompl, which is given this fragment and owns
 * the adapter and the requests. Every reload passes the current mPage and the displayName text to
 * compl.getDataList. The Enter key and the serch button restart from page 1 as a refresh, and
 * onResume does the same each time the fragment resumes. The ll_zt view clears the search text
 * before asking the presenter to show its status choices.
 */
package com.evmevio.app.android.fragment.facility.polling;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.presenter.compl.ProjectPresenterCompl;
import com.evmevio.app.property.R;

/**
 * 巡检计划
 */

public class ProjectFragment extends BaseCustomRefreshFragment {

    @BindView(R.id.displayName)
    EditText displayName;
    private ProjectPresenterCompl compl;

    @Override
    public int getContentLayout() {
        return com.evmevio.app.R.layout.plan;
    }

    @Override
    protected void initTitle() {
        initTitleBar("巡检计划", "back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction() {

        compl = new ProjectPresenterCompl(this);
        compl.setAdapter();
        // As in the search button case, only the key-down of Enter triggers a reload, and
        // returning false leaves the key for the EditText.
        displayName.setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
               mState=PULL_REFRESH;
               mPage=1;
               compl.getDataList(mPage ,displayName.getText().toString());
            }
                return false;
            });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded as a refresh does, with the search text still in the field.
        mState=PULL_REFRESH;
        mPage=1;
        sendRequestData();
    }

    @Override
    protected void sendRequestData() {
        // Skips the request while compl is still null, that is, before initAction has created it.
        if (compl != null) {
            String str = displayName.getText().toString();
                compl.getDataList(mPage , str);
        }
    }

    @OnClick({com.evmevio.app.R.id.ll_zt, com.evmevio.app.R.id.serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.evmevio.app.R.id.ll_zt:
                // Clearing the text means the next request made from this fragment sends an empty
                // name to the presenter.
                displayName.setText("");
                compl.showStatus();
                break;
            case com.evmevio.app.R.id.serch:
                mState=PULL_REFRESH;
                mPage=1;
                compl.getDataList(mPage ,displayName.getText().toString());
                break;
        }
    }
}
