/*
 * Loads paged vehicle entry and exit records into a CarAdapter for a refreshable fragment.
 * setAdapter must run first, because the response handler writes to adapter. getDataList then
 * posts the page number, a capacity of 10 and, when one is given, a plate number filter. The
 * fragment's mState decides whether the results are appended or replace the list.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevio.app.android.activity.base.fragment.BaseCustomRefreshFragment;
import com.evmevio.app.android.adapter.server.CarAdapter;
import com.evmevio.app.android.eneity.CarBean;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.basic.dialog.DialogUtil;
import com.evmevio.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CarPresenterCompl extends BasePresenterCompl{
    private BaseCustomRefreshFragment bf;
    private Activity act;
    private CarAdapter adapter;
    public CarPresenterCompl(BaseCustomRefreshFragment bf){
        this.bf=bf;
        act=bf.getActivity();
    }

    public void setAdapter(){
        adapter=new CarAdapter(act);
        bf.initRecycleView(new LinearLayoutManager(act),adapter,true,true);
    }

    /**
     * mState LOADING appends the page, any other state replaces the list.
     */
    public void getDataList(int page,String str){
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("pageNumber",page);
        map.put("pageCapacity", "10");
        // A filter string that StringUtil.isEmpty judges empty is left out of the request
        // entirely.
        if (!StringUtil.isEmpty(str)) {
            map.put("licensePlateNumber",str);
        }
        APPRestClient.post(apiController.vehiclesInout(map), act, new ResponseHandler<CarBean>(CarBean.class) {
            @Override
            public void onSuccess(CarBean result) {
                // An empty page shows a dialog and leaves the adapter as it was, so earlier rows
                // stay visible.
                if (result.getData().size()>0) {
                    if (bf.mState==BaseCustomRefreshFragment.LOADING) {
                        adapter.addMoreList(result.getData());
                    }else {
                        adapter.setList(result.getData());
                    }
                }else {
                    DialogUtil.starSureDialog(act,"暂无数据");
                }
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
