/*
 * Holds process-wide state for the app: onCreate stores the instance and its Context in static
 * fields, then sets up the Retrofit client and JPush. Other code reaches it through getInstance or
 * getCtx and keeps the logged-in user, template and worker groups in memory here. isLogin reports
 * whether a login has been stored. Patrol log entries passed to setPatrolLogList collect in a
 * public list that is also written to SharedPreferences.
 */
package com.evmevio.app.android.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.evmevio.app.android.eneity.LoginBean;
import com.evmevio.app.android.eneity.PatrolLogListBean;
import com.evmevio.app.android.eneity.TemplateBean;
import com.evmevio.app.android.eneity.WorkerGroupsBean;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication {

    /**
     * Grows with every setPatrolLogList call and nothing in this class clears it. Because it is
     * public, outside code can change it as well.
     */
    public List<PatrolLogListBean> patrolLogListBeans = new ArrayList<>();
    private static MyApplication mApp;
    public static Context ctx;
    private LoginBean login;
    private TemplateBean template;
    private WorkerGroupsBean workerGroups;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics stay null until onCreate runs, so getInstance and getCtx return null before
        // then.
        mApp = this;
        ctx = this;
        RetrofitClient.create();
        JPushInterface.init(this);    //初始化
    }
    public static Context getCtx() {
        return ctx;
    }
    public static MyApplication getInstance() {
        return mApp;
    }

    public LoginBean getLogin() {
        return login;
    }

    public void setLogin(LoginBean login) {
        this.login = login;
    }


    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }

    public WorkerGroupsBean getWorkerGroups() {
        return workerGroups;
    }

    public void setWorkerGroups(WorkerGroupsBean workerGroups) {
        this.workerGroups = workerGroups;
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise the active
     * network's isAvailable decides.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNnetNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNnetNetworkInfo != null) {
                return mNnetNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    //缓存List<PatrolLogListBean>
    public void setPatrolLogList(List<PatrolLogListBean> patrolLogListBeans){
        // Appends rather than replaces, so passing the same two entries twice leaves four in the
        // list. The whole accumulated list is then saved again under the key "ListBean".
        this.patrolLogListBeans.addAll(patrolLogListBeans);
        SharedPreferenceUtil dataSave = new SharedPreferenceUtil();
        dataSave.setDataList("ListBean", this.patrolLogListBeans);

    }

    /**
     * Only checks that a LoginBean has been set in memory; its contents are not examined.
     */
    public boolean isLogin() {
        return getLogin() != null;
    }

    /**
     * 获取版本名称
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo;
        try {
            // Flag 0 requests no extra package data. On NameNotFoundException the stack trace is
            // printed and the method returns null.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
