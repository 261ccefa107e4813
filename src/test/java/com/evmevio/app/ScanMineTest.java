/*
 * Exercises the scan screen, the patrol-point form it opens, and the mine screens under
 * Robolectric against the stub backend: header, notices, profile, password, about, logout and
 * agreement text. A scan is simulated by calling ZXingView.onDecoded with a JSON point built from
 * POINT, so no camera is involved. Most tests log in through Robo, then read the screen or press
 * its buttons and check what the backend stored or what the dialog said. Replies arrive on the
 * main looper, so checks after a request wait with Robo.until. Checks that nothing was sent first
 * run Robo.settle and then compare backend counts.
 */
package com.evmevio.app;

import static com.evmevio.app.Robo.backend;
import static com.evmevio.app.Robo.says;
import static com.evmevio.app.Robo.text;
import static com.evmevio.app.Robo.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.activity.InfoActivity;
import com.evmevio.app.android.activity.MainActivity;
import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.android.eneity.PatrolLogListBean;
import com.evmevio.app.android.fragment.XunGenFragment;
import com.evmevio.app.android.fragment.home.ScanFragment;
import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.android.fragment.mine.AboutMineFragment;
import com.evmevio.app.android.fragment.mine.AnnouncDetailFragment;
import com.evmevio.app.android.fragment.mine.AnnouncementFragment;
import com.evmevio.app.android.fragment.mine.ChangePswFragment;
import com.evmevio.app.android.fragment.mine.DataFragment;
import com.evmevio.app.android.fragment.mine.SettingFragment;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.model.HttpException;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.evmevio.basic.android.activity.CommonActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** Jobs 25–32: scan and patrol log, mine header and notices, profile, password, about, logout, agreements. */
@RunWith(RobolectricTestRunner.class)
public class ScanMineTest {

    /**
     * A point as the scanner reads it; %d sets the status, which chooses the box ticked at first:
     * 1 ticks normal and 0 ticks abnormal in the tests below.
     */
    private static final String POINT = "{\"id\":\"2\",\"displayName\":\"2号巡更点\",\"code\":\"XG002\",\"position\":\"1号楼东门\",\"status\":%d}";

    /** The camera of an open ScanFragment decodes text; returns the screen then shown. */
    private static Fragment scan(String text) {
        // Each call opens a fresh ScanFragment in its own CommonActivity and feeds text to the
        // decode callback; idling once lets the resulting fragment change land before top reads
        // it.
        ScanFragment scan = Robo.open(ScanFragment.class, null);
        ((ZXingView) scan.getActivity().findViewById(R.id.zxingview)).onDecoded(text);
        Robo.idle();
        return top(scan.getActivity());
    }

    /**
     * getDeclaredField searches only the view's own class, not its superclasses, so name must be
     * declared on the runtime class itself.
     */
    private static boolean flag(View view, String name) throws ReflectiveOperationException {
        Field field = view.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(view);
    }

    @Test
    public void scanIconOpensCameraWhoseCodeVibratesAndOpensThePatrolPoint() throws Exception {
        MainActivity main = Robo.home();
        // The scan icon only records a started intent; the test checks the fragment class in its
        // bundle, then launches CommonActivity with that same intent.
        Robo.click(main.findViewById(R.id.zxing));
        Intent intent = Robo.started(main);
        assertEquals(ScanFragment.class, intent.getBundleExtra("bundle").getSerializable("fragment"));
        CommonActivity activity = Robo.launch(CommonActivity.class, intent);
        ZXingView camera = activity.findViewById(R.id.zxingview);
        ImageView light = activity.findViewById(R.id.light);
        // Each tap on light toggles the camera's flashOn field and swaps the background, so the
        // second tap returns to off with kaideng.
        Robo.click(light);
        assertTrue(flag(camera, "flashOn"));
        assertEquals(R.mipmap.guandeng, shadowOf(light.getBackground()).getCreatedFromResId());
        Robo.click(light);
        assertFalse(flag(camera, "flashOn"));
        assertEquals(R.mipmap.kaideng, shadowOf(light.getBackground()).getCreatedFromResId());

        String code = String.format(POINT, 1);
        // A decoded point vibrates for 200 ms, as the shadow Vibrator records, and is replaced by
        // XunGenFragment, which receives the raw JSON as its ScanBean argument.
        camera.onDecoded(code);
        Robo.idle();
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Fragment xunGen = top(activity);
        assertTrue(xunGen instanceof XunGenFragment);
        assertEquals(code, xunGen.getArguments().getString("ScanBean"));
        assertEquals("2号巡更点", text(activity.getWindow().getDecorView(), R.id.displayName));

        // A code that is not a patrol point, such as a web link, opens nothing.
        assertTrue(scan("https://example.com/") instanceof ScanFragment);
        // The top fragment stays ScanFragment, and the latest dialog shows 无效的二维码.
        assertEquals("无效的二维码", Robo.message());
    }

    @Test
    public void patrolPointSubmitsTheChosenStatusAndTheServerStoresTheLog() {
        Robo.login();
        // Status 1 in the code makes normal the box ticked first.
        Fragment xunGen = scan(String.format(POINT, 1));
        Activity activity = xunGen.getActivity();
        assertEquals("XG002", text(activity.getWindow().getDecorView(), R.id.code));
        assertEquals("1号楼东门", text(activity.getWindow().getDecorView(), R.id.position));
        CheckBox normal = activity.findViewById(R.id.normal), abnormal = activity.findViewById(R.id.abnormal);
        assertTrue(normal.isChecked());
        // A second tap on an already ticked abnormal box keeps it ticked, and normal stays off.
        Robo.click(abnormal);
        Robo.click(abnormal);
        assertTrue(abnormal.isChecked());
        assertFalse(normal.isChecked());
        ((EditText) activity.findViewById(R.id.remark)).setText("门锁损坏");
        // The backend's first stored log holds point 2, status 2 for the abnormal box, and the
        // typed remark.
        Robo.click(activity.findViewById(R.id.btn_sure));
        Robo.until(() -> says("记录成功"));
        JsonObject log = backend().all("logs").get(0);
        assertEquals("2", log.get("pointId").getAsString());
        assertEquals(2, log.get("pointStatus").getAsInt());
        assertEquals("门锁损坏", log.get("remark").getAsString());
        // Confirming the success dialog finishes the activity.
        Robo.press("确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patrolPointOfflineIsSavedWithEarlierLogsAndNothingSent() {
        // The application already holds one earlier log, and the offline save must keep it ahead
        // of the new one.
        MyApplication.getInstance().setPatrolLogList(Collections.singletonList(new PatrolLogListBean("1", "1", "earlier")));
        // The backend's log count before the scan, compared at the end to show nothing was posted.
        int logs = backend().all("logs").size();
        Robo.login();
        Fragment xunGen = scan(String.format(POINT, 0));
        Activity activity = xunGen.getActivity();
        assertTrue(((CheckBox) activity.findViewById(R.id.abnormal)).isChecked());
        // With no active network, the submit saves locally instead of posting.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robo.click(activity.findViewById(R.id.btn_sure));
        // The dialog is read at once, without until, since the offline path waits on no request.
        assertEquals("记录成功", Robo.message());
        // The list stored under ListBean holds the earlier log, then the new one: point 2 with
        // status 2, because status 0 in the code preselected abnormal.
        List<PatrolLogListBean> saved = new SharedPreferenceUtil().getDataList("ListBean");
        assertEquals(2, saved.size());
        assertEquals("earlier", saved.get(0).getRemark());
        assertEquals("2", saved.get(1).getPointId());
        assertEquals("2", saved.get(1).getPointStatus());
        // settle runs the looper 40 times with short sleeps, giving any stray request time to
        // reach the backend before the count is compared.
        Robo.settle();
        assertEquals(logs, backend().all("logs").size());
    }

    @Test
    public void patrolPointRefusedByTheServerShowsItsMessageAndStays() {
        Robo.login();
        // Replacing the quoted 2 changes only the id, since no other value in POINT is a quoted 2,
        // so the backend gets an unknown point 99.
        Fragment xunGen = scan(String.format(POINT, 1).replace("\"2\"", "\"99\""));
        int logs = backend().all("logs").size();
        Robo.click(xunGen.getActivity().findViewById(R.id.btn_sure));
        // The server's refusal message is shown, the form stays open and no log is added.
        Robo.until(() -> says("巡更点不存在"));
        assertFalse(xunGen.getActivity().isFinishing());
        assertEquals(logs, backend().all("logs").size());
    }

    @Test
    public void mineShowsUserAndFlippingNoticesThatOpenTheListAndDetail() {
        MainActivity main = Robo.home();
        assertEquals("张明", text(main.getWindow().getDecorView(), R.id.name));
        assertEquals("阳光花园物业服务中心", text(main.getWindow().getDecorView(), R.id.proName));
        ViewFlipper vf = main.findViewById(R.id.vf);
        // Robolectric leaves the window GONE; shown as on a device, the flipper runs.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // The notices load asynchronously; the flipper ends with one child per notice, the first
        // reading 通知：停水通知.
        Robo.until(() -> vf.getChildCount() == 3);
        assertEquals("通知：停水通知", ((TextView) vf.getChildAt(0)).getText().toString());
        // Advancing both clocks by 3.1 s lets the flipper move away from the child shown at first.
        int first = vf.getDisplayedChild();
        Robo.elapse(3100);
        assertTrue(vf.getDisplayedChild() != first);

        // Tapping the flipper starts the notice list as a new activity, which the test launches
        // from the started intent.
        Robo.click(vf);
        CommonActivity list = Robo.launch(CommonActivity.class, Robo.started(main));
        assertTrue(top(list) instanceof AnnouncementFragment);
        RecyclerView rcy = list.findViewById(R.id.rcy);
        assertEquals(3, Robo.rows(rcy).size());
        // Row 1 opens the detail of the second notice, which replaces the list within the same
        // activity.
        Robo.clickRow(rcy, 1);
        assertTrue(top(list) instanceof AnnouncDetailFragment);
        assertEquals("消防演练", text(list.getWindow().getDecorView(), R.id.title));
        // The content keeps its leading full-width spaces.
        assertEquals("　　下周三下午在中心广场进行消防演练。", text(list.getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void profileShowsTheSignedInUsersDetail() {
        MainActivity main = Robo.home();
        // Row 0 of the mine list starts DataFragment in CommonActivity.
        Robo.clickRow(main.findViewById(R.id.rcy), 0);
        Intent intent = Robo.started(main);
        assertEquals(DataFragment.class, intent.getBundleExtra("bundle").getSerializable("fragment"));
        CommonActivity activity = Robo.launch(CommonActivity.class, intent);
        // The name arrives through a request, so the test waits for it before reading the other
        // fields.
        Robo.until(() -> "张明".equals(text(activity.getWindow().getDecorView(), R.id.name)));
        assertEquals("admin", text(activity.getWindow().getDecorView(), R.id.account));
        assertEquals("13800000001", text(activity.getWindow().getDecorView(), R.id.phone));
        assertEquals("阳光花园物业服务中心", text(activity.getWindow().getDecorView(), R.id.proName));
    }

    /**
     * Opens the password screen, fills both fields and submits without waiting, so each caller
     * either waits for a dialog or checks at once.
     */
    private static Activity changePassword(String oldPsw, String newPsw) {
        ChangePswFragment fragment = Robo.open(ChangePswFragment.class, null);
        Activity activity = fragment.getActivity();
        ((EditText) activity.findViewById(R.id.old_psw)).setText(oldPsw);
        ((EditText) activity.findViewById(R.id.new_psw)).setText(newPsw);
        Robo.click(activity.findViewById(R.id.btn_sure));
        return activity;
    }

    @Test
    public void changedPasswordLogsInAfterwards() {
        Robo.login();
        // After the change, the backend, the saved password and a fresh login with the new
        // password all agree.
        Activity activity = changePassword(Robo.PASSWORD, "abc789");
        Robo.until(() -> says("修改成功"));
        assertEquals("abc789", backend().password(Robo.ACCOUNT));
        assertEquals("abc789", SharedPreferenceUtil.getInfoFromShared("password"));
        assertEquals("张明", RetrofitClient.create().getApiController().userLogin(Robo.account("abc789")).blockingFirst().getData().getName());
        Robo.press("确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAndWrongOldPassword() {
        Robo.login();
        // An empty new password is refused at once with 请填写数据; settle then shows that no request
        // changed the backend password.
        changePassword(Robo.PASSWORD, "");
        assertEquals("请填写数据", Robo.message());
        Robo.settle();
        assertEquals(Robo.PASSWORD, backend().password(Robo.ACCOUNT));
        // A wrong old password goes to the server, and its refusal leaves both the backend and the
        // saved password unchanged.
        changePassword("wrong", "abc789");
        Robo.until(() -> says("原密码错误"));
        assertEquals(Robo.PASSWORD, backend().password(Robo.ACCOUNT));
        assertEquals(Robo.PASSWORD, SharedPreferenceUtil.getInfoFromShared("password"));
    }

    @Test
    public void aboutShowsTheManifestVersion() {
        AboutMineFragment about = Robo.open(AboutMineFragment.class, null);
        // The version label reads 版本号： followed by 1.0.0.
        assertEquals("版本号：1.0.0", text(about.getActivity().getWindow().getDecorView(), R.id.version));
    }

    @Test
    public void logoutEndsTheSessionClearsTheAccountAndOpensLogin() {
        Robo.login();
        SettingFragment setting = Robo.open(SettingFragment.class, null);
        Activity activity = setting.getActivity();
        // Logout goes through a request first, so the test waits for the activity to finish.
        Robo.click(activity.findViewById(R.id.btn_logout));
        Robo.until(activity::isFinishing);
        // LoginActivity is then the next started activity, the saved account and password are
        // gone, and the application reports no login.
        assertEquals(LoginActivity.class.getName(), Robo.started(activity).getComponent().getClassName());
        assertNull(SharedPreferenceUtil.getInfoFromShared("account"));
        assertNull(SharedPreferenceUtil.getInfoFromShared("password"));
        assertFalse(MyApplication.getInstance().isLogin());
        try {
            // A request after logout must fail with a 401 HttpException, proving the session also
            // ended on the backend; reaching the throw means the request succeeded.
            RetrofitClient.create().getApiController().detail(new HashMap<>()).blockingFirst();
            throw new AssertionError("session still live");
        } catch (HttpException e) {
            assertEquals(401, e.getCode());
        }
    }

    @Test
    public void infoShowsAgreementForTagOneElsePrivacyPolicy() throws Exception {
        // Each case gives the tag, the expected title, and the asset file whose text the body must
        // match.
        String[][] cases = {{"1", "服务协议", "UserAgreement.txt"}, {"2", "隐私政策", "PrivacyStr.txt"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("tag", Integer.parseInt(c[0]));
            InfoActivity info = Robo.launch(InfoActivity.class, intent);
            assertEquals(c[1], text(info.getWindow().getDecorView(), R.id.titles));
            // readAllLines drops line endings, so each line gets a newline back, and the shown
            // text must end with one even if the file does not.
            StringBuilder expected = new StringBuilder();
            for (String line : Files.readAllLines(Paths.get("src/main/assets", c[2]))) {
                expected.append(line).append('\n');
            }
            assertEquals(expected.toString(), text(info.getWindow().getDecorView(), R.id.neirong));
        }
    }
}
