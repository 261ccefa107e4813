/*
 * Lists patrol devices page by page with an optional name search. A search starts from either the
 * Enter key in displayName or the serch button; both reset to page 1 in pull-refresh state before
 * calling getListData. The refresh base class calls sendRequestData for further pages. getListData
 * reads the field text on every request, so later pages keep the current filter; on success it
 * appends for LOADING and replaces the list otherwise.
 */
package com.evmevio.app.android.fragment.facility.polling;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.facility.EquipmentAdapter;
import com.evmevio.app.android.eneity.EquipmentBean;
import com.evmevio.app.property.R;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡检设备管理
 */

public class EquipmentFragment extends BaseCustomRefreshFragment
{
    /**
     * R here is the property module's class, while the layout and the serch id are taken from the
     * app's R.
     */
    @BindView(R.id.displayName)
    EditText displayName;
    private EquipmentAdapter adapter;
    @Override
    public int getContentLayout()
    {
        return com.evmevio.app.R.layout.equipment;
    }

    @Override
    protected void initTitle()
    {
        initTitleBar("巡检设备管理","back", v -> getFragmentManager().popBackStack());
    }

    @Override
    protected void initAction()
    {
        adapter=new EquipmentAdapter(act);
        initRecycleView(new LinearLayoutManager(act),adapter,true,true);
        displayName.setOnKeyListener((v, keyCode, event) -> {
            // Checking ACTION_DOWN stops the key-up of the same Enter press from sending a second
            // request.
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
             mState=PULL_REFRESH;
             mPage=1;
                getListData(mPage);
            }
            // Returning false leaves the key event for the EditText to handle as well.
            return false;
        });

    }

    @Override
    protected void sendRequestData()
    {
        getListData(mPage);
    }

    @OnClick(com.evmevio.app.R.id.serch)
    public void onViewClicked()
    {
        mState=PULL_REFRESH;
        mPage=1;
        getListData(mPage);
    }

    public void getListData(int pageNO) {
        String str = displayName.getText().toString();
        Map<String,Object> map = new HashMap<>();
        // When StringUtil.isEmpty reports the text empty, displayName is left out, so the request
        // carries no name filter.
        if (!StringUtil.isEmpty(str)){
        map.put("displayName", str);}
        map.put("pageNumber", pageNO);
        map.put("pageCapacity", "10");
        APPRestClient.post(apiController.patrolPointListWatch(map), act, new ResponseHandler<EquipmentBean>(EquipmentBean.class) {
            @Override
            public void onSuccess(EquipmentBean bean1) {
                if (mState==LOADING) {
                    adapter.addMoreList(bean1.getData());
                }else {
                    adapter.setList(bean1.getData());
                }
            }

            @Override
            public void onFail(int result, String message) {
                }

            @Override
            public void onFinish() {

            }});

    }
}
