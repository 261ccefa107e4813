/*
 * Lists patrol routes with paging, a name search and a type picker, and hands all data work to
 * CircuitPresenterCompl. initAction builds the presenter, sets up its adapter, requests page 1 and
 * prepares the picker bound to llLx. After that, the refresh base class pulls pages through
 * sendRequestData. Both the Enter key and the search button pass the current text to doSerch.
 */
package com.evmevio.app.android.fragment.facility.nightpatrol;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.presenter.compl.CircuitPresenterCompl;
import com.evmevio.app.property.R;

public class CircuitFragment extends BaseCustomRefreshFragment {

    @BindView(R.id.displayName)
    EditText displayName;
    /**
     * This id comes from com.evmevio.app.R, while displayName uses the imported property R, so the
     * layout must carry both.
     */
    @BindView(com.evmevio.app.R.id.ll_lx)
    TextView llLx;

    private CircuitPresenterCompl compl;

    @Override
    public int getContentLayout() {
        return com.evmevio.app.R.layout.circuit;
    }

    @Override
    protected void initTitle() {
        initTitleBar("线路管理", "back", v -> {
            getFragmentManager().popBackStack();
        });
    }


    @Override
    protected void initAction() {
        compl = new CircuitPresenterCompl(this);
        // The presenter's adapter is set up before the first page is requested just below.
        compl.setAdapter();
        compl.getListData(1);
        compl.showPickerView(llLx);
        // The search runs on key down only, not again on key up. Returning false leaves the event
        // to default handling.
        displayName.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                compl.doSerch(displayName.getText().toString());
            }
            return false;
        });
    }

    @Override
    protected void sendRequestData() {
        // compl is null until initAction has run, so a page request arriving earlier is skipped.
        if (compl != null) {
            compl.getListData(mPage);
        }
    }

    @OnClick({com.evmevio.app.R.id.serch, com.evmevio.app.R.id.ll_lx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.evmevio.app.R.id.serch:
                compl.doSerch(displayName.getText().toString());
                break;
            case com.evmevio.app.R.id.ll_lx:
                // Shows the options picker prepared by showPickerView in initAction.
                compl.showPvOptions();
                break;
        }
    }
}
