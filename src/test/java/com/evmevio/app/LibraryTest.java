/*
 * Robolectric tests for shared helpers that have no screen of their own. They cover fragment
 * navigation into the three host activities, DialogUtil dialogs and popups, base-screen network
 * listening and toasts, and a plan detail's title bar. They also cover image loading with a
 * placeholder, the opinion picker and upload, login check and HTTP logging, push start, list
 * storage in preferences, and the list adapter's replace, append and prepend. Many tests open
 * AboutMineFragment only to get a live activity, and log checks read ShadowLog by tag.
 */
package com.evmevio.app;

import static com.evmevio.app.Robo.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.activity.InfoActivity;
import com.evmevio.app.android.activity.MainActivity;
import com.evmevio.app.android.adapter.home.HomeWuyeAdapter;
import com.evmevio.app.android.eneity.AnnouncementBean;
import com.evmevio.app.android.eneity.HomeBean;
import com.evmevio.app.android.eneity.PatrolLogListBean;
import com.evmevio.app.android.eneity.PlanBean;
import com.evmevio.app.android.fragment.facility.nightpatrol.plan.PlanDetailFragment;
import com.evmevio.app.android.fragment.mine.AboutMineFragment;
import com.evmevio.app.android.fragment.mine.AnnouncDetailFragment;
import com.evmevio.app.android.fragment.server.KeepWatchFragment;
import com.evmevio.app.android.jpush.PushService;
import com.evmevio.app.android.presenter.compl.HomePresenterCompl;
import com.evmevio.app.android.presenter.compl.OpinionPresenterCompl;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.natives.NativePlugin;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.evmevio.basic.android.activity.ALBaseActivity;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.evmevio.basic.android.activity.ALBaseFragmentActivity;
import com.evmevio.basic.android.activity.CommonActivity;
import com.evmevio.basic.android.activity.OrderActivity;
import com.evmevio.basic.android.activity.ThirdActivity;
import com.evmevio.basic.dialog.DialogUtil;
import com.evmevio.basic.utils.image.ImageLoaderUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 33–37 (library calls with no screen of their own), SharedPreferenceUtil and BaseRecycleAdapter. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private static AboutMineFragment about() {
        return Robo.open(AboutMineFragment.class, null);
    }

    /**
     * True if any message logged under tag contains part. ShadowLog keeps every line logged so far
     * in the test, so earlier lines count too.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fragmentGoOpensEachHostWithTheFragmentAndItsBundle() {
        AboutMineFragment about = about();
        AnnouncementBean.DataBean notice = new Gson().fromJson("{\"title\":\"停水通知\",\"content\":\"明日停水\"}",
                AnnouncementBean.DataBean.class);
        // Each navigation method starts its own host: FragmentGo starts CommonActivity,
        // OrderFragmentGo starts OrderActivity and ThirdFragmentGo starts ThirdActivity. The
        // started intent is then launched to check that the fragment and its bundle arrive.
        for (Class<?> host : Arrays.asList(CommonActivity.class, OrderActivity.class, ThirdActivity.class)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("AnnouncementBean", notice);
            if (host == CommonActivity.class) {
                about.FragmentGo(AnnouncDetailFragment.class, bundle);
            } else if (host == OrderActivity.class) {
                about.OrderFragmentGo(AnnouncDetailFragment.class, bundle);
            } else {
                about.ThirdFragmentGo(AnnouncDetailFragment.class, bundle);
            }
            Intent intent = Robo.started(about.getActivity());
            assertEquals(host.getName(), intent.getComponent().getClassName());
            FragmentActivity opened = Robo.launch(host.asSubclass(FragmentActivity.class), intent);
            Fragment fragment = Robo.top(opened);
            assertTrue(fragment instanceof AnnouncDetailFragment);
            assertEquals("停水通知", Robo.text(fragment.getView(), R.id.title));
            // The detail screen indents the content with two full-width spaces.
            assertEquals("　　明日停水", Robo.text(fragment.getView(), R.id.content));
        }
    }

    @Test
    public void dialogsCallBackAsWritten() {
        Activity act = about().getActivity();
        List<String> calls = new ArrayList<>();
        // The sure dialog without a listener just closes on 确定.
        DialogUtil.starSureDialog(act, "已保存");
        Dialog sure = Robo.dialog();
        assertEquals("已保存", Robo.message());
        Robo.press("确定");
        assertFalse(sure.isShowing());

        DialogUtil.starSureDialog(act, "提交成功", v -> calls.add("sure"));
        Robo.press("确定");
        // On the one-listener confirm dialog, 取消 only closes and records nothing. The two-listener
        // form calls the first listener on 取消 and the second on 确定, giving sure, confirm, cancel,
        // ok.
        DialogUtil.starSureCancelDialog(act, "确认删除？", v -> calls.add("confirm"));
        Robo.press("取消");
        assertFalse(Robo.dialog().isShowing());
        DialogUtil.starSureCancelDialog(act, "确认删除？", v -> calls.add("confirm"));
        Robo.press("确定");
        DialogUtil.starSureCancelDialog(act, "放弃编辑？", v -> calls.add("cancel"), v -> calls.add("ok"));
        Robo.press("取消");
        DialogUtil.starSureCancelDialog(act, "放弃编辑？", v -> calls.add("cancel"), v -> calls.add("ok"));
        Robo.press("确定");
        assertFalse(Robo.dialog().isShowing());
        assertEquals(Arrays.asList("sure", "confirm", "cancel", "ok"), calls);

        // The panel is hidden first so that one left by an earlier step does not count.
        DialogUtil.hideWaitPanel();
        DialogUtil.showWaitPanel(act, "加载中");
        Dialog wait = Robo.dialog();
        assertTrue(wait.isShowing());
        assertEquals("加载中", Robo.text(wait.getWindow().getDecorView(), R.id.titleTv));
        // A second show while the panel is open reuses the same dialog and only changes its title.
        DialogUtil.showWaitPanel(act, "提交中");
        assertSame(wait, ShadowDialog.getLatestDialog());
        assertEquals("提交中", Robo.text(wait.getWindow().getDecorView(), R.id.titleTv));
        DialogUtil.hideWaitPanel();
        assertFalse(wait.isShowing());
        // A panel left open by an Activity that has closed is not reused by the next Activity.
        ActivityController<InfoActivity> closed = Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("tag", 1)).setup();
        DialogUtil.showWaitPanel(closed.get(), "加载中");
        Dialog left = Robo.dialog();
        // The activity is destroyed with its panel still open. The next show then builds a new
        // dialog for the live activity.
        closed.pause().stop().destroy();
        DialogUtil.showWaitPanel(act, "加载中");
        assertNotSame(left, Robo.dialog());
        assertTrue(Robo.dialog().isShowing());
        DialogUtil.hideWaitPanel();
        assertFalse(Robo.dialog().isShowing());

        // One popup is shown per button, and each click closes it. Camera and album each call
        // their listener and cancel calls none, so only camera and album are added.
        for (int button : new int[]{R.id.btn_camera_pop_camera, R.id.btn_camera_pop_album, R.id.btn_camera_pop_cancel}) {
            DialogUtil.showPopwindow(act, v -> calls.add("camera"), v -> calls.add("album"));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            Robo.click(pop.getContentView().findViewById(button));
            assertFalse(pop.isShowing());
        }
        assertEquals(Arrays.asList("sure", "confirm", "cancel", "ok", "camera", "album"), calls);
    }

    /** Base screens: an activity listens for connectivity till destroyed; toasts of a string id show its text. */
    @Test
    public void baseActivityListensForTheNetworkAndToastsShowResourceTexts() throws Exception {
        ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("tag", 1)).setup();
        assertTrue(listensForNetwork(info.get()));
        // toastShort and toastLong are reached by reflection with setAccessible. A string id must
        // show the resource text, not the number.
        Method toast = ALBaseActivity.class.getDeclaredMethod("toastShort", int.class);
        toast.setAccessible(true);
        toast.invoke(info.get(), R.string.app_name);
        assertEquals(info.get().getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        // After destroy, no connectivity receiver is registered for the activity.
        info.pause().stop().destroy();
        assertFalse(listensForNetwork(info.get()));

        AboutMineFragment about = about();
        toast = ALBaseFragment.class.getDeclaredMethod("toastLong", int.class);
        toast.setAccessible(true);
        toast.invoke(about, R.string.app_name);
        assertEquals(about.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }

    private static boolean listensForNetwork(Activity activity) {
        // A receiver matches when its context is the activity's base context and its filter holds
        // CONNECTIVITY_ACTION.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.getContext() == activity.getBaseContext()
                    && receiver.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void titleBarRightActionOpensTheTaskListAndLeftActionGoesBack() {
        Robo.login();
        Map<String, Object> map = new HashMap<>();
        // pageNumber goes in as an int and pageCapacity as a string. The first plan of the first
        // page feeds the detail screen.
        map.put("pageNumber", 1);
        map.put("pageCapacity", "10");
        PlanBean.DataBean plan = RetrofitClient.create().getApiController().patrolPlanListWatch(map).blockingFirst().getData().get(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlanBean", plan);
        PlanDetailFragment detail = Robo.open(PlanDetailFragment.class, bundle);
        FragmentActivity act = detail.getActivity();
        TextView right = detail.getView().findViewById(R.id.tv_toolbar_right);
        assertEquals("巡更计划", Robo.text(detail.getView(), R.id.tv_toolbar_cen));
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("任务列表", right.getText().toString());
        // The right action 任务列表 pushes KeepWatchFragment, and settle lets the transaction run. Its
        // left action then finishes the whole activity.
        Robo.click(right);
        Robo.settle();
        Fragment list = Robo.top(act);
        assertTrue(list instanceof KeepWatchFragment);
        Robo.click(list.getView().findViewById(R.id.ll_left));
        assertTrue(act.isFinishing());
    }

    @Test
    public void downLoadPicShowsTheServedImageOrThePlaceholder() {
        AboutMineFragment about = about();
        // The logo is the first child of the version text's parent. Its drawable is kept so that a
        // change can be detected.
        ImageView img = (ImageView) ((ViewGroup) about.findViewById(R.id.version).getParent()).getChildAt(0);
        Drawable logo = img.getDrawable();
        ImageLoaderUtils.DownLoadPic(about.getActivity(), backend().baseUrl() + "/files/missing.png", img);
        // The test waits both for the drawable to change and for Glide's request to end; a missing
        // file ends on R.mipmap.noshow.
        Robo.until(() -> img.getDrawable() != logo && !glideRequestRunning(img));
        assertEquals(R.mipmap.noshow, shadowOf(img.getDrawable()).getCreatedFromResId());

        // A served file replaces the placeholder with a decoded drawable of positive width.
        ImageLoaderUtils.DownLoadPic(about.getActivity(), backend().baseUrl() + "/files/logo.png", img);
        Robo.until(() -> !glideRequestRunning(img));
        assertNotEquals(R.mipmap.noshow, shadowOf(img.getDrawable()).getCreatedFromResId());
        assertTrue(img.getDrawable().getIntrinsicWidth() > 0);
    }

    private static boolean glideRequestRunning(ImageView img) {
        // Glide keeps its request in the view tag under glide_custom_view_target_tag; when the tag
        // is absent, nothing is loading.
        Object request = img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && ((com.bumptech.glide.request.Request) request).isRunning();
    }

    @Test
    public void opinionReasonPickerSetsTheTextAndUploadStoresTheFile() throws Exception {
        Robo.login();
        Activity act = about().getActivity();
        OpinionPresenterCompl compl = new OpinionPresenterCompl(act);
        TextView reason = new TextView(act);
        // showPickerView binds the target text view, and showReson then opens the reason picker;
        // the chosen reason lands in that view.
        compl.showPickerView(reason);
        compl.showReson();
        Robo.pick("产品缺陷");
        assertEquals("产品缺陷", reason.getText().toString());

        File photo = File.createTempFile("opinion", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, 10, 13, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        // The upload reaches the backend exactly once, with the temp file's name, the person id
        // and the full 10-byte size.
        compl.uploadImg(photo.getPath());
        Robo.until(() -> backend().all("uploads").size() == 1);
        JsonObject up = backend().all("uploads").get(0);
        assertEquals(photo.getName(), up.get("fileName").getAsString());
        assertEquals("11111111", up.get("personId").getAsString());
        assertEquals(bytes.length, up.get("size").getAsInt());
    }

    @Test
    public void loginCheckReachesTheServerAndGetIdIsLogged() {
        AboutMineFragment about = about();
        HomePresenterCompl compl = new HomePresenterCompl(about.getActivity(), about);
        // Without login, getData ends in the session-expired dialog.
        compl.getData();
        Robo.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("登录已失效，请重新登录", Robo.message());

        Robo.login();
        new HomePresenterCompl(about.getActivity(), about).getData();
        // After login, the HttpLog line written by LogInterceptor shows the userLoginCheck URL,
        // status 200 and the start of the JSON body, which includes the complex name.
        Robo.until(() -> logged("HttpLog", "userLoginCheck?complexId=100021 -> 200 {\"code\":200"));
        assertTrue(logged("HttpLog", "阳光花园"));

        // The id must appear in a line tagged Logs, the default tag of Logs.d(msg).
        new NativePlugin((ALBaseFragmentActivity) about.getActivity(), new AgentWeb()).getId("9527");
        assertTrue(logged("Logs", "9527"));
    }

    @Test
    public void pushServiceIsDeclaredAndJPushDoesNotBreakStart() {
        // The service is resolved by class name through the package manager, so it must be
        // declared in the manifest.
        Intent push = new Intent().setClassName(RuntimeEnvironment.getApplication(), PushService.class.getName());
        assertEquals(PushService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(push, 0).serviceInfo.name);
        // Starting home must log the 极光 marker, fill in the complex name and leave the activity
        // running.
        MainActivity main = Robo.home();
        assertTrue(logged("Logs", "极光++++++++"));
        assertEquals("阳光花园", Robo.text(main.getWindow().getDecorView(), R.id.complexName));
        assertFalse(main.isFinishing());
    }

    @Test
    public void dataListRoundTripsThroughPreferences() {
        SharedPreferenceUtil util = new SharedPreferenceUtil();
        // An unset key reads back as an empty list, not null.
        assertTrue(util.getDataList("ListBean").isEmpty());
        PatrolLogListBean log = new PatrolLogListBean("7", "2", "门禁损坏");
        log.setTaskId("3");
        // The round trip keeps order and every field, including a taskId set after construction.
        util.setDataList("ListBean", Arrays.asList(log, new PatrolLogListBean("8", "1", "")));
        List<PatrolLogListBean> back = util.getDataList("ListBean");
        assertEquals(2, back.size());
        assertEquals("7", back.get(0).getPointId());
        assertEquals("3", back.get(0).getTaskId());
        assertEquals("2", back.get(0).getPointStatus());
        assertEquals("门禁损坏", back.get(0).getRemark());
        assertEquals("8", back.get(1).getPointId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void adapterReplacesAppendsAndPrependsRows() {
        Activity act = about().getActivity();
        RecyclerView rcy = new RecyclerView(act);
        rcy.setLayoutManager(new LinearLayoutManager(act));
        HomeWuyeAdapter adapter = new HomeWuyeAdapter(act);
        rcy.setAdapter(adapter);
        // setList replaces the rows, addMoreList appends at the end and addNewList inserts at the
        // front.
        adapter.setList(Arrays.asList(bean("小区管理"), bean("住户管理")));
        assertEquals(Arrays.asList("小区管理", "住户管理"), shown(rcy));
        adapter.addMoreList(Arrays.asList(bean("车场车位")));
        assertEquals(Arrays.asList("小区管理", "住户管理", "车场车位"), shown(rcy));
        adapter.addNewList(Arrays.asList(bean("工人管理"), bean("费用管理")));
        assertEquals(Arrays.asList("工人管理", "费用管理", "小区管理", "住户管理", "车场车位"), shown(rcy));
        // Empty and null lists change nothing. setList(null) clears the rows and leaves getList
        // empty rather than null.
        adapter.addMoreList(new ArrayList<>());
        adapter.addNewList(null);
        assertEquals(5, shown(rcy).size());
        adapter.setList(Arrays.asList(bean("工作组管理")));
        assertEquals(Arrays.asList("工作组管理"), shown(rcy));
        adapter.setList(null);
        assertTrue(shown(rcy).isEmpty());
        assertTrue(adapter.getList().isEmpty());
    }

    private static HomeBean bean(String name) {
        return new HomeBean(name, R.mipmap.xqgl);
    }

    /** The texts of the rows the list lays out. */
    private static List<String> shown(RecyclerView rcy) {
        // Robo.lay is given 4000 so that every row of these short lists is laid out as a child
        // before its text is read.
        Robo.lay(rcy, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rcy.getChildCount(); i++) {
            texts.add(Robo.text(rcy.getChildAt(i), R.id.tv));
        }
        return texts;
    }
}
