/*
 * Callback base for one request: onSuccess gets the data, onFail a code and message, and onFinish
 * marks the end; cls is an optional type token, null with the no-argument constructor.
 */
package com.evmevio.app.service.http.observer;

public abstract class ResponseHandler<T> {
    private Class<T> cls;

    public ResponseHandler(){}

    public ResponseHandler(Class cls){
        this.cls = cls;
    }

    public Class<T> getCls() {
        return cls;
    }
    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errStr);

    public abstract void onFinish();

}
