/*
 * Turns one request stream into ResponseHandler callbacks and error dialogs shown in the given
 * Activity. Each emitted item goes to onSuccess. An error is mapped to a code and message, shown
 * in a dialog and, except for HTTP 401, passed to onFail. onFinish follows either completion or an
 * error. The Disposable received in onSubscribe is held so the subscription can be disposed when
 * the stream ends; a null handler makes the observer drop results.
 */
package com.evmevio.app.service.http.observer;

import android.app.Activity;
import android.content.Intent;

import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.service.http.model.HttpException;
import com.evmevio.basic.dialog.DialogUtil;
import com.evmevio.basic.logs.Logs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class APPRequestObserver<T> implements Observer<T> {

    private static final String TAG = "APPRequestObserver";
    /**
     * Set in onSubscribe and cleared after disposal in onComplete or onError.
     */
    private Disposable disposable;
    protected Activity act;
    private ResponseHandler handler;

    public APPRequestObserver( Activity act,ResponseHandler handler){
        this.act=act;
        this.handler = handler;
    }


    @Override
    public void onSubscribe(Disposable d) {
        Logs.d(TAG, "onSubscribe");
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        // Without a handler, emitted items are ignored.
        if (handler == null) return;
        handler.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Logs.d(TAG, "onError:" + e.getMessage());
        e.printStackTrace();
        // With no handler this returns before any dialog, onFinish or disposal; only the log and
        // stack trace happen.
        if(handler == null)return;
            if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                // A 401 only shows the message in a dialog whose confirm action opens
                // LoginActivity; onFail is not called for this code.
                if (exception.getCode()==401) {
                    DialogUtil.starSureDialog(act, exception.getMessage(),v -> {
                        Intent intent =new Intent(act, LoginActivity.class);
                        act.startActivity(intent);
                    });
                }else {
                    // Other HTTP codes reach onFail with the server code and message, and the same
                    // message is shown in a dialog.
                    handler.onFail(exception.getCode(), exception.getMessage());
                    DialogUtil.starSureDialog(act, exception.getMessage());
                }

            } else if (e instanceof SocketTimeoutException) {
                // Every non-HTTP failure uses code -100, so a handler tells timeout, connection
                // failure and unknown errors apart only by the message text.
                handler.onFail(-100, "连接服务器超时");
                DialogUtil.starSureDialog(act, "连接服务器超时");
            } else if (e instanceof ConnectException) {
                handler.onFail(-100, "连接失败");
                DialogUtil.starSureDialog(act, "连接失败");

            } else {
                handler.onFail(-100, "未知错误");
                DialogUtil.starSureDialog(act, "未知错误");
            }
            // An error ends the stream without onComplete, so onFinish is called here as well: a
            // wait panel opened for the request closes after a failure too.
            handler.onFinish();

        // Disposal is done here as well, since onComplete does not follow an error.
        if (disposable !=null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

    }

    @Override
    public void onComplete() {
        Logs.d(TAG, "onComplete");
        // The isDisposed check keeps a second dispose from running when the subscription has
        // already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (handler != null) {
            handler.onFinish();
        }
    }
}
