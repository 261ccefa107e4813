/*
 * Lets the user pick a reason from a fixed two-entry list shown in a wheel picker, writing the
 * name into a given TextView and keeping the entry's status in a field, and uploads an image file
 * as a multipart form. showPickerView must run before showReson, because the picker exists only
 * after it is built. The upload goes out asynchronously with cookie interceptors, and only a
 * failure reaches the user, as a dialog posted back to the UI thread.
 */
package com.evmevio.app.android.presenter.compl;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.android.eneity.TypeBean;
import com.evmevio.app.service.http.config.HttpConfig;
import com.evmevio.app.service.http.cookies.AddCookiesInterceptor;
import com.evmevio.app.service.http.cookies.SaveCookiesInterceptor;
import com.evmevio.basic.dialog.DialogUtil;
import com.evmevio.basic.logs.Logs;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OpinionPresenterCompl extends BasePresenterCompl {
    private OptionsPickerView pvOptions;
    private Activity act;
    /**
     * Picker rows follow this list's insertion order, so the selected index maps straight to an
     * entry; choosing the second row gives index 1, whose status is 2.
     */
    private List<TypeBean> reson = new ArrayList<>();
    /**
     * Holds the status of the last confirmed row, and stays 0 until the user confirms one.
     */
    private int code;

    public OpinionPresenterCompl(Activity act) {
        this.act = act;
        reson.add(new TypeBean("物业服务", 1));
        reson.add(new TypeBean("产品缺陷", 2));
    }

    public void showPickerView(TextView tv) {
        // Runs only when the user confirms. options2 and options3 are ignored because just one
        // level of data is set.
        pvOptions = new OptionsPickerBuilder(act, (options1, options2, options3, v) -> {
            tv.setText(reson.get(options1).getName());
            code=reson.get(options1).getStatus();
        }).setTitleText("放行理由")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setCancelColor(Color.GRAY)
                .build();
        pvOptions.setPicker(reson);
    }

    public void showReson() {
        // Requires showPickerView to have run first, since pvOptions is assigned only there.
        pvOptions.show();
    }

    public void uploadImg(String path) {
        File file = new File(path);
        // A new client is built for each upload, adding stored cookies to the request and saving
        // cookies from the response through the application instance.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor(MyApplication.getInstance()))
                .addInterceptor(new SaveCookiesInterceptor(MyApplication.getInstance()))
                .build();
        MediaType fileType = MediaType.parse("multipart/form-data");
        RequestBody fileBody = RequestBody.create(fileType, file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("personId","11111111")
                .build();
        Request request = new Request.Builder().url(HttpConfig.BASE_URL+"/app/advice/uploadImg").post(requestBody).build();
        // enqueue runs off the main thread, and its callbacks arrive on an OkHttp worker thread,
        // so views are touched only through runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                act.runOnUiThread(() -> DialogUtil.starSureDialog(act, "上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp reports any HTTP status here, not in onFailure, so a server-side error is
                // only logged and the user is not told.
                Logs.d("TAG",response.body().string());
            }
        });

    }
}
