/*
 * Lists patrol points ten per page and filters them by display name. Base-class paging and refresh
 * arrive at sendRequestData, which posts patrolPointList for mPage; each reply appends to or
 * replaces the adapter's list depending on mState. A search from Enter or the search button posts
 * patrolPointListGenByName with just the name and replaces the list. An empty search returns to
 * page 1 of the paged list.
 */
package com.evmevio.app.android.fragment.facility.nightpatrol;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.ManageAdapter;
import com.evmevio.app.android.eneity.ManageBean;
import com.evmevio.app.property.R;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ManageFragment extends BaseCustomRefreshFragment {

    @BindView(R.id.displayName)
    EditText displayName;

    private ManageAdapter adapter;

    @Override
    public int getContentLayout() {
        return com.evmevio.app.R.layout.manage;
    }

    @Override
    protected void initTitle() {
        initTitleBar("巡更点管理", "back", v -> {
            getFragmentManager().popBackStack();
        });
    }

    @Override
    protected void initAction() {
        // The adapter must exist before any reply reaches onSuccess, which writes into it.
        adapter   = new ManageAdapter(act);
        initRecycleView(new LinearLayoutManager(act),adapter,true,true);
        // The search runs on key down only, not again on key up.
        displayName.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                doSerch(displayName.getText().toString());
            }
            return false;
        });

    }

    @Override
    protected void sendRequestData() {
        getListData(mPage);
    }

    public void getListData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        // pageNumber is sent as a number, but pageCapacity as the string "10".
        map.put("pageCapacity", "10");

        APPRestClient.post(apiController.patrolPointList(map), act, new ResponseHandler<ManageBean>(ManageBean.class) {
            @Override
            public void onSuccess(ManageBean result) {
                // mState LOADING appends the page (load more); any other state replaces the list.
                if (mState == LOADING) {
                    adapter.addMoreList(result.getData());
                } else {
                    adapter.setList(result.getData());
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }


    @OnClick(com.evmevio.app.R.id.serch)
    public void onViewClicked() {
        doSerch(displayName.getText().toString());
    }

    /**
     * Empty text, for example after the field is cleared, sets mState to PULL_REFRESH and mPage to
     * 1, so page 1 replaces the list. Any other text sends only displayName with no page fields,
     * and that result always replaces the list whatever mState is.
     */
    public void doSerch(String str) {
        if (StringUtil.isEmpty(str)) {
            mState = PULL_REFRESH;
            mPage = 1;
            getListData(mPage);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("displayName", str);

        APPRestClient.post(apiController.patrolPointListGenByName(map), act, new ResponseHandler<ManageBean>(ManageBean.class) {
            @Override
            public void onSuccess(ManageBean result) {
                adapter.setList(result.getData());
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

}
