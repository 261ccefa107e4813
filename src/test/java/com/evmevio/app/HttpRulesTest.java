/*
 * Robolectric tests of the HTTP path from a presenter-style call to its handler. They check how
 * each kind of failure reaches ResponseHandler and the dialog, and how the session cookie is
 * stored and then reused by a client built afresh. They also check how requests tagged for the
 * second base URL are rerouted. Calls made through APPRestClient.post report asynchronously, so
 * the tests poll with Robo.until. Every static HttpConfig field a test swaps is restored in
 * finally.
 */
package com.evmevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evmevio.app.android.eneity.PedestrianBean;
import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.android.fragment.mine.AboutMineFragment;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.ApiController;
import com.evmevio.app.service.http.APPRestClient;
import com.evmevio.app.service.http.config.HttpConfig;
import com.evmevio.app.service.http.model.HttpException;
import com.evmevio.app.service.http.observer.ResponseHandler;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/** The HTTP layer: converter and observer, session cookies, the second base URL. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    /** Posts through APPRestClient as the presenters do; returns what the handler was told. */
    private static List<String> post(Observable<?> call, Activity act) {
        // Calls are recorded in order. The list is returned at once and filled later, so callers
        // must wait before asserting.
        List<String> told = new ArrayList<>();
        APPRestClient.post(call, act, new ResponseHandler<Object>() {
            @Override
            public void onSuccess(Object data) {
                told.add("success");
            }

            @Override
            public void onFail(int errCode, String errStr) {
                told.add(errCode + " " + errStr);
            }

            @Override
            public void onFinish() {
                told.add("finish");
            }
        });
        return told;
    }

    /** A client built as after a restart against base (HTTP_TIME lowered so a silent server times out quickly). */
    private static ApiController client(String base) {
        // The static base URL and timeout are swapped only while the client is built; the tests
        // rely on the returned client going on using them after both are restored.
        String old = HttpConfig.BASE_URL;
        int time = HttpConfig.HTTP_TIME;
        HttpConfig.BASE_URL = base;
        HttpConfig.HTTP_TIME = 300;
        try {
            return new RetrofitClient().getApiController();
        } finally {
            HttpConfig.BASE_URL = old;
            HttpConfig.HTTP_TIME = time;
        }
    }

    @Test
    public void everyFailureReachesOnFailADialogAndOnFinish() throws Exception {
        Activity act = Robo.open(AboutMineFragment.class, null).getActivity();
        ApiController api = RetrofitClient.create().getApiController();

        // Failure trace: a wrong password yields the server's 500 with its msg, then finish, and
        // the same text shows in a dialog.
        List<String> told = post(api.userLogin(Robo.account("wrong")), act);
        Robo.until(() -> !told.isEmpty());
        assertEquals("[500 账号或密码错误, finish]", told.toString());
        assertEquals("账号或密码错误", Robo.message());

        // There is no login yet, so detail ends in the session-expired dialog with only finish
        // told. Its 确定 starts LoginActivity.
        List<String> lost = post(api.detail(new HashMap<>()), act);
        Robo.until(() -> Robo.says("登录已失效，请重新登录"));
        assertEquals("[finish]", lost.toString());
        Robo.press("确定");
        assertEquals(LoginActivity.class.getName(), Robo.started(act).getComponent().getClassName());

        // Port 0 picks a free port. accept is never called, so no reply comes and the lowered
        // timeout reports -100 连接服务器超时.
        try (ServerSocket silent = new ServerSocket(0)) {
            List<String> slow = post(client("http://127.0.0.1:" + silent.getLocalPort()).detail(new HashMap<>()), act);
            Robo.until(() -> !slow.isEmpty());
            assertEquals("[-100 连接服务器超时, finish]", slow.toString());
            assertEquals("连接服务器超时", Robo.message());
        }

        // Closing the socket frees the port with nothing listening, so the connection is refused:
        // -100 连接失败.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        List<String> refused = post(client("http://127.0.0.1:" + closed.getLocalPort()).detail(new HashMap<>()), act);
        Robo.until(() -> !refused.isEmpty());
        assertEquals("[-100 连接失败, finish]", refused.toString());
        assertEquals("连接失败", Robo.message());

        // Any other exception, here a JSON syntax error, maps to -100 未知错误.
        List<String> unknown = post(Observable.error(new JsonSyntaxException("not JSON")), act);
        Robo.until(() -> !unknown.isEmpty());
        assertEquals("[-100 未知错误, finish]", unknown.toString());
        assertEquals("未知错误", Robo.message());

        List<String> ok = post(api.userLogin(Robo.account(Robo.PASSWORD)), act);
        Robo.until(() -> ok.contains("finish"));
        assertEquals("[success, finish]", ok.toString());
    }

    @Test
    public void sessionCookieIsSavedSentKeptAfterRestartAndDroppedAtLogout() {
        Robo.login();
        String cookie = SharedPreferenceUtil.getInfoFromShared("cookie");
        // After login the stored cookie must have the form SESSION=<word characters>, and detail
        // then returns the logged-in user.
        assertTrue(cookie, cookie.matches("SESSION=\\w+"));
        assertEquals("张明", RetrofitClient.create().getApiController().detail(new HashMap<>()).blockingFirst().getData().getName());

        // A client built anew, as after a restart, still reads the saved cookie and gets the same
        // user.
        ApiController restarted = client(HttpConfig.BASE_URL);
        assertEquals("张明", restarted.detail(new HashMap<>()).blockingFirst().getData().getName());

        // Logout empties the stored cookie. The next call comes back with code 401, which the
        // converter throws as HttpException and blockingFirst rethrows.
        restarted.loginOut().blockingFirst();
        assertEquals("", SharedPreferenceUtil.getInfoFromShared("cookie"));
        try {
            restarted.detail(new HashMap<>()).blockingFirst();
            throw new AssertionError("no session expected");
        } catch (HttpException e) {
            assertEquals(401, e.getCode());
        }
    }

    @Test
    public void otherUrlHeaderGoesToUrlOtherWithoutTheHeader() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the local server take a free port. It records each path with its url_name
        // header and answers one page of pedestrian records.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            seen.add(ex.getRequestURI().getPath() + " url_name=" + ex.getRequestHeaders().getFirst("url_name"));
            byte[] page = "{\"content\":[{\"ownerName\":\"李四\"}],\"totalElements\":1,\"totalPages\":1,\"number\":0,\"size\":10}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
        });
        other.start();
        String old = HttpConfig.URL_other;
        HttpConfig.URL_other = "http://127.0.0.1:" + other.getAddress().getPort();
        try {
            Robo.login();
            ApiController api = RetrofitClient.create().getApiController();
            PedestrianBean page = api.advancedQuery(new HashMap<>()).blockingFirst();
            assertEquals("李四", page.getContent().get(0).getOwnerName());
            // The request reached the second server with its path intact and url_name stripped.
            // detail still went to the main base URL, so seen stays at 1.
            assertEquals("[/web/deviceAccessEntranceLog/advancedQuery/vo url_name=null]", seen.toString());
            assertEquals("张明", api.detail(new HashMap<>()).blockingFirst().getData().getName());
            assertEquals(1, seen.size());
        } finally {
            HttpConfig.URL_other = old;
            other.stop(0);
        }
    }
}
