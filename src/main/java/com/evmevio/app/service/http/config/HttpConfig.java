/*
 * Holds the HTTP timeout in milliseconds (30 * 1000 = 30 s) and the server base addresses.
 */
package com.evmevio.app.service.http.config;

public class HttpConfig {

    public static int HTTP_TIME = 30 * 1000;

    /**
     * 基础连接
     */
    //需要修改
    public static String BASE_URL = "https://www.app-server.example";
    /**
     * 其他连接
     */
    public static String URL_other ="https://www.app-server.example";

}
