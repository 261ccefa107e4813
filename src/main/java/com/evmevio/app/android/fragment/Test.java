/*
 * Builds JSON from patrol log entries when the fragment's actions are set up. A one-item
 * PatrolLogListBean list becomes a JSONArray whose objects hold point id, status and remark under
 * "name", "sex" and "age". The array's string form, not the array itself, is put into a JSONObject
 * under "personInfos", so it is stored as a quoted JSON string.
 */
package com.evmevio.app.android.fragment;

import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.PatrolLogListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Test extends BaseFragment {
    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initAction() {
        try {

            List<PatrolLogListBean> listBeans = new ArrayList<>();
            listBeans.add(new PatrolLogListBean("bean.id", "bean.id", "bean.id"));

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            int count = listBeans.size();
            for (int i = 0; i < count; i++) {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("name", listBeans.get(i).getPointId());
                jsonobject.put("sex", listBeans.get(i).getPointStatus());
                jsonobject.put("age", listBeans.get(i).getRemark());
                jsonarray.put(jsonobject);
            }
            String  personInfos =jsonarray.toString();
            jsonObject.put("personInfos",personInfos);

        } catch (JSONException e) {
            // A JSONException is printed and not rethrown.
            e.printStackTrace();
        }

    }
}
