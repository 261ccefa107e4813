/*
 * Unchecked exception carrying the server's non-200 code next to its message, readable through
 * getCode.
 */
package com.evmevio.app.service.http.model;

/**
 * 服务端返回的错误（code不为200）
 */
public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
