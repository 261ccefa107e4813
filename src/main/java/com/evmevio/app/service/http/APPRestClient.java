/*
 * Runs a request Observable on the io scheduler and hands its result, on the main thread, to an
 * APPRequestObserver built from the given activity and handler.
 */
package com.evmevio.app.service.http;

import android.app.Activity;

import com.evmevio.app.service.http.observer.APPRequestObserver;
import com.evmevio.app.service.http.observer.ResponseHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class APPRestClient {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void post(Observable observable, Activity act, ResponseHandler handler) {
        // retry(1) subscribes once more after an error, so a failing request is sent at most twice
        // before onError reaches the observer; the main-thread hop lets handlers touch views
        // directly.
        observable.retry(1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APPRequestObserver(act, handler));
    }

}
