/*
 * Checks app start, exit, the first-run agreement, login, automatic login, lost sessions and the
 * menus that need a login, running activities under Robolectric against the test backend. Tests
 * launch MainActivity or LoginActivity and inspect the intents they start, the dialogs and toasts
 * they show, and values kept in shared preferences and MyApplication. The back-key test swaps in a
 * SecurityManager to catch the process exit and restores the old manager afterwards.
 */
package com.evmevio.app;

import static com.evmevio.app.Robo.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evmevio.app.android.activity.InfoActivity;
import com.evmevio.app.android.activity.MainActivity;
import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.android.eneity.PatrolLogListBean;
import com.evmevio.app.android.fragment.login.LoginActivity;
import com.evmevio.app.android.fragment.server.CarFragment;
import com.evmevio.app.android.fragment.server.WorkOrderFragment;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.basic.dialog.WaitDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 1–8: start, exit, first run, log in, auto log-in, session lost, guarded menus. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static MainActivity main() {
        // Launches home with no intent and no login beforehand.
        return Robo.launch(MainActivity.class, null);
    }

    @Test
    public void startShowsTabsInStepWithPagesAndAsksPermissions() {
        MainActivity activity = Robo.home();
        TabLayout tabs = activity.findViewById(R.id.tab_botom);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("工作台", Robo.text(tabs.getTabAt(0).getCustomView(), R.id.tab_text));
        assertEquals("我的", Robo.text(tabs.getTabAt(1).getCustomView(), R.id.tab_text));
        // Tabs and pager are checked in both directions: moving the pager selects tab 1, and
        // selecting tab 0 moves the pager back.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    @Test
    public void startUploadsPatrolLogsSavedOffline() {
        Robo.login();
        // A log saved offline is placed in MyApplication before home starts. Starting home must
        // upload it, then empty both the stored ListBean list and the in-memory list.
        PatrolLogListBean log = new PatrolLogListBean("1", "2", "offline");
        MyApplication.getInstance().setPatrolLogList(Collections.singletonList(log));
        int before = backend().all("logs").size();
        main();
        Robo.until(() -> backend().all("logs").size() == before + 1);
        assertEquals("offline", backend().all("logs").get(0).get("remark").getAsString());
        Robo.until(() -> new SharedPreferenceUtil().getDataList("ListBean").isEmpty());
        assertTrue(MyApplication.getInstance().patrolLogListBeans.isEmpty());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheProcess() {
        MainActivity activity = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the 再按一次退出程序 toast and returns true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        SecurityManager old = System.getSecurityManager();
        // System.exit would end the test JVM, so checkExit throws instead, carrying the status.
        // checkPermission allows everything, so setting and restoring the manager are not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second back press within two seconds did not call exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager, so later tests run without the exit trap.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void firstRunOpensLoginWithTheAgreementDialog() {
        // With no saved account, home starts LoginActivity, which is launched from that intent and
        // shows the agreement dialog.
        Intent login = Robo.started(main());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robo.launch(LoginActivity.class, login);
        // The fwxy link opens InfoActivity with tag 1, and the ysxy link opens it with tag 2.
        Robo.click(Robo.dialog().findViewById(R.id.fwxy));
        Intent info = Robo.started(activity);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("tag", 0));
        Robo.elapse(1000);
        Robo.click(Robo.dialog().findViewById(R.id.ysxy));
        assertEquals(2, Robo.started(activity).getIntExtra("tag", 0));
        // 同意 closes the dialog and keeps login open; 不同意 on a fresh login screen finishes it.
        Robo.press("同意");
        assertFalse(Robo.dialog().isShowing());
        assertFalse(activity.isFinishing());

        LoginActivity refused = Robo.launch(LoginActivity.class, null);
        Robo.press("不同意");
        assertTrue(refused.isFinishing());
    }

    @Test
    public void loginSavesTheAccountAndHomeShowsTheComplex() {
        LoginActivity activity = Robo.launch(LoginActivity.class, null);
        Robo.press("同意");
        EditText password = activity.findViewById(R.id.password);
        CheckBox show = activity.findViewById(R.id.show_psw);
        ((EditText) activity.findViewById(R.id.account)).setText(Robo.ACCOUNT);
        password.setText(Robo.PASSWORD);
        // Ticking show_psw changes its text to 隐藏 and removes the password masking.
        Robo.click(show);
        assertEquals("隐藏", show.getText().toString());
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Robo.click(activity.findViewById(R.id.btn_login));
        // A successful login finishes the activity and saves account and password under the same
        // keys that savedAccountLogsInAutomatically writes directly.
        Robo.until(activity::isFinishing);
        assertEquals(Robo.ACCOUNT, SharedPreferenceUtil.getInfoFromShared("account"));
        assertEquals(Robo.PASSWORD, SharedPreferenceUtil.getInfoFromShared("password"));
        assertTrue(MyApplication.getInstance().isLogin());
        assertEquals("阳光花园", Robo.text(main().getWindow().getDecorView(), R.id.complexName));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity activity = Robo.launch(LoginActivity.class, null);
        Robo.press("同意");
        ((EditText) activity.findViewById(R.id.account)).setText(Robo.ACCOUNT);
        ((EditText) activity.findViewById(R.id.password)).setText("wrong");
        Robo.click(activity.findViewById(R.id.btn_login));
        // Waits until the showing dialog has a tv_msg view before reading the message.
        Robo.until(() -> Robo.dialog().isShowing() && Robo.dialog().findViewById(com.evmevio.basic.R.id.tv_msg) != null);
        assertEquals("账号或密码错误", Robo.message());
        assertFalse(activity.isFinishing());
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void savedAccountLogsInAutomatically() {
        SharedPreferenceUtil.setInfoToShared("account", Robo.ACCOUNT);
        SharedPreferenceUtil.setInfoToShared("password", Robo.PASSWORD);
        MainActivity activity = main();
        Robo.until(() -> "阳光花园".equals(Robo.text(activity.getWindow().getDecorView(), R.id.complexName)));
        // A null started intent means home opened no login screen.
        assertNull(Robo.started(activity));
        // A saved password that no longer logs in opens the login screen.
        SharedPreferenceUtil.setInfoToShared("password", "wrong");
        MainActivity refused = main();
        Robo.until(() -> Robo.says("账号或密码错误"));
        assertEquals(LoginActivity.class.getName(), Robo.started(refused).getComponent().getClassName());
    }

    @Test
    public void lostSessionAsksToLogInAgain() throws Exception {
        Robo.login();
        // reset ends the session on the backend while the app still counts as logged in. The next
        // request gets the login-expired message, and 确定 opens LoginActivity.
        backend().reset();
        CarFragment car = Robo.open(CarFragment.class, null);
        Robo.until(() -> Robo.says("登录已失效，请重新登录"));
        Robo.press("确定");
        assertEquals(LoginActivity.class.getName(), Robo.started(car.getActivity()).getComponent().getClassName());
        // The wait panel that 工单管理 opens for its orders closes when they are refused.
        Robo.open(WorkOrderFragment.class, null);
        // findFirst().get() throws if 工单管理 showed no WaitDialog, which fails the test.
        Dialog wait = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof WaitDialog).findFirst().get();
        Robo.until(() -> !wait.isShowing());
    }

    @Test
    public void menusAskToLogInFirstAndPropertyGridIsComingSoon() {
        MainActivity activity = main();
        // Takes the login intent that home starts on launch, so the next started intent is the one
        // caused by the tap.
        Robo.started(activity);
        // Without a login, both the services grid and the mine list answer 请先登录, while the ry_wygl
        // grid answers 敬请期待.
        Robo.clickRow(activity.findViewById(R.id.ry_fwgl), 0);
        assertEquals("请先登录", Robo.message());
        Robo.press("确定");
        assertEquals(LoginActivity.class.getName(), Robo.started(activity).getComponent().getClassName());
        Robo.clickRow(activity.findViewById(R.id.rcy), 0);
        assertEquals("请先登录", Robo.message());
        Robo.clickRow(activity.findViewById(R.id.ry_wygl), 0);
        assertEquals("敬请期待", Robo.message());
    }

    @Test
    public void feedbackIsComingSoon() {
        MainActivity activity = Robo.home();
        RecyclerView mine = activity.findViewById(R.id.rcy);
        // Row 2 of the mine list shows only 敬请期待.
        Robo.clickRow(mine, 2);
        assertEquals("敬请期待", Robo.message());
    }
}
