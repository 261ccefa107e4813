/*
 * Shows a car-management list whose loading is handled by CarPresenterCompl. initAction builds the
 * presenter, has it set up the adapter, and loads page 1 with an empty plate filter. The Enter key
 * in the plate field, the filter button and the paging hook all call getDataList with mPage and
 * the field's current text. So whatever plate is typed is the query for every page.
 */
package com.evmevio.app.android.fragment.server;

import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.presenter.compl.CarPresenterCompl;

public class CarFragment extends BaseCustomRefreshFragment {

    @BindView(R.id.licensePlateNumber)
    EditText licensePlateNumber;

    private CarPresenterCompl compl;

    @Override
    public int getContentLayout() {
        return R.layout.car;
    }

    @Override
    protected void initTitle() {
        initTitleBar("车行管理", "back", v -> act.finish());
    }

    @Override
    protected void initAction() {
        // The presenter is built with this fragment and must exist before any getDataList call;
        // sendRequestData skips the request while it is still null.
        compl = new CarPresenterCompl(this);
        compl.setAdapter();
        compl.getDataList(1, "");

        licensePlateNumber.setOnKeyListener((v, keyCode, event) -> {
            // Enter (on key down) restarts the search from page 1 with the current plate text.
            // Returning false lets the EditText still handle the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                mState = PULL_REFRESH;
                mPage = 1;
                compl.getDataList(mPage, licensePlateNumber.getText().toString());
            }
            return false;
        });
    }

    @Override
    protected void sendRequestData() {
        if (compl != null) {
            compl.getDataList(mPage, licensePlateNumber.getText().toString());
        }
    }

    @OnClick(R.id.btn_filter)
    public void onViewClicked() {
        // This is the same reset as the Enter key: page 1 under PULL_REFRESH, so a new filter
        // starts the list over instead of continuing the old page count.
        mState = PULL_REFRESH;
        mPage = 1;
        compl.getDataList(mPage, licensePlateNumber.getText().toString());
    }
}
