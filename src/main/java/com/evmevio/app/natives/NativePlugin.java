/*
 * Exposes a Java object to page scripts. Because getId carries @JavascriptInterface, JavaScript
 * can call it once the object is registered with the WebView, and the method only logs the id.
 */
package com.evmevio.app.natives;

import android.webkit.JavascriptInterface;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.basic.android.activity.ALBaseFragmentActivity;
import com.evmevio.basic.logs.Logs;
import com.just.agentweb.AgentWeb;

public class NativePlugin extends BasePlugin {

    private ALBaseFragmentActivity act;
    /**
     * Static, so each new instance overwrites the value that all instances share.
     */
    public static AgentWeb webView ;
    private MyApplication app;
    private String TAG="NativePlugin++++++++++++++++++++   ";

    public NativePlugin(ALBaseFragmentActivity act, AgentWeb webView) {
        this.act = act;
        this.webView=webView;
        app = (MyApplication) act.getApplication();
    }

    @JavascriptInterface
    public void getId(String id) {
        Logs.d("+++++++++++++++++++++++++++++++" + id);
    }
}
