/*
 * Drives the services screens under Robolectric against a test backend, checking car records, the
 * access log, work order flows, and patrol and watch tasks. Most tests reach a screen through
 * fromHome, which logs in, taps a home grid row and takes the fragment on top of the started
 * activity. Others use go, which taps a button and takes the new top fragment of the same
 * activity. Server answers are awaited with until conditions on row counts or shown messages. Some
 * tests change the backend or the default time zone, and the counts they assert rest on the
 * backend's data.
 */
package com.evmevio.app;

import static com.evmevio.app.Robo.backend;
import static com.evmevio.app.Robo.loadMore;
import static com.evmevio.app.Robo.row;
import static com.evmevio.app.Robo.rows;
import static com.evmevio.app.Robo.says;
import static com.evmevio.app.Robo.status;
import static com.evmevio.app.Robo.text;
import static com.evmevio.app.Robo.top;
import static com.evmevio.app.Robo.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.activity.MainActivity;
import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.android.eneity.CarBean;
import com.evmevio.app.android.eneity.KeepWatchBean;
import com.evmevio.app.android.eneity.PedestrianBean;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.android.fragment.server.CarFragment;
import com.evmevio.app.android.fragment.server.KeepWatchFragment;
import com.evmevio.app.android.fragment.server.PatrolFragment;
import com.evmevio.app.android.fragment.server.PedestrianFragment;
import com.evmevio.app.android.fragment.server.WorkOrderFragment;
import com.evmevio.app.android.fragment.server.patrol.KeepWatchDetailFragment;
import com.evmevio.app.android.fragment.server.patrol.PatrolDetailFragment;
import com.evmevio.app.android.fragment.server.woek_order.AddWorkFragment;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.evmevio.basic.android.activity.CommonActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimeZone;

/** Jobs 9–17: the services grid (cars, access log, work orders, patrol and watch tasks). */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** Logs in, taps the home services grid at row and opens the screen it starts. */
    private static <F extends ALBaseFragment> F fromHome(int row) {
        // Home must be shown first; the callers' casts show which screen each grid row opens: 0
        // cars, 1 access log, 2 work orders, 3 patrol, 4 watch.
        MainActivity main = Robo.home();
        Robo.clickRow(main.findViewById(R.id.ry_fwgl), row);
        // The intent home started is launched as a CommonActivity, and its top fragment is
        // returned, cast unchecked to whatever F the caller assigns.
        return top(Robo.launch(CommonActivity.class, Robo.started(main)));
    }

    /** 工单管理 once its counts, template types and worker groups have arrived. */
    private static WorkOrderFragment workOrders() {
        WorkOrderFragment f = fromHome(2);
        MyApplication app = MyApplication.getInstance();
        // Waits for MyApplication's templates and worker groups and for the pending count to leave
        // "0个", so that tests reading these values afterwards do not race the requests.
        until(() -> app.getTemplate() != null && app.getWorkerGroups() != null && !"0个".equals(text(f.getView(), R.id.tv_js)));
        return f;
    }

    /** Taps view id of a work order screen and returns the screen it opens in the same activity. */
    private static <F extends ALBaseFragment> F go(ALBaseFragment from, int id) {
        Robo.click(from.findViewById(id));
        // The opened screen is the new top fragment of the same activity; the cast to F is
        // unchecked and fails only where the caller uses it.
        return top(from.getActivity());
    }

    /** A finger pulls the list down from its top. */
    private static void pull(RecyclerView list) {
        // Scrolls to the very top first, so the drag below starts where a pull-down can begin.
        list.scrollBy(0, -100000);
        // The cast assumes the list's direct parent is the SmartRefreshLayout; any other wrapper
        // would throw ClassCastException here.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // Replays the nested-scroll calls that a finger drag would make: start, accept, a
        // 600-pixel downward overscroll given as a negative dyUnconsumed, then stop.
        refresh.onStartNestedScroll(list, list, View.SCROLL_AXIS_VERTICAL);
        refresh.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        refresh.onNestedScroll(list, 0, 0, 0, -600);
        refresh.onStopNestedScroll(list);
        Robo.idle();
    }

    @Test
    public void carRecordsFilterByPlateOnEnterAndOnTheButton() {
        // The plate filter is sent both by the keyboard's enter and by the filter button. "苏B"
        // gives five rows, the first being 苏B20000, and a full plate gives one row.
        CarFragment car = fromHome(0);
        RecyclerView list = car.findViewById(R.id.rcy);
        until(() -> rows(list).size() == 10);
        EditText plate = car.findViewById(R.id.licensePlateNumber);
        plate.setText("苏B");
        Robo.enter(plate);
        until(() -> rows(list).size() == 5);
        assertEquals("苏B20000", ((CarBean.DataBean) rows(list).get(0)).getLicensePlateNumber());
        plate.setText("沪A10137");
        Robo.click(car.findViewById(R.id.btn_filter));
        until(() -> rows(list).size() == 1);
        // No plate in the data starts with 京, so the empty-state message is expected instead of
        // rows.
        plate.setText("京");
        Robo.click(car.findViewById(R.id.btn_filter));
        until(() -> says("暂无数据"));
    }

    @Test
    public void refreshGoesBackToPageOneAndLoadMoreAppendsTheNextPage() {
        // The fragment is opened directly after login, not through the home grid.
        Robo.login();
        CarFragment car = Robo.open(CarFragment.class, null);
        RecyclerView list = car.findViewById(R.id.rcy);
        until(() -> rows(list).size() == 10);
        // Page one holds 10 rows and page two adds 3, making 13, with 沪A11370 as the 11th row
        // (index 10).
        loadMore(list);
        until(() -> rows(list).size() == 13);
        assertEquals("沪A11370", ((CarBean.DataBean) rows(list).get(10)).getLicensePlateNumber());
        // The pull must drop the list back to page one, so it shrinks to 10 rows again.
        pull(list);
        until(() -> rows(list).size() == 10);
        Robo.elapse(2100);
        // This second load must again give 13 rows, which holds only if the refresh set the page
        // number back to one.
        loadMore(list);
        until(() -> rows(list).size() == 13);
    }

    @Test
    public void accessLogComesFromTheSecondServerPageByPage() {
        PedestrianFragment log = fromHome(1);
        RecyclerView list = log.findViewById(R.id.rcy);
        // The list pages like the car list: 10 rows at first, then 3 more after a load.
        until(() -> rows(list).size() == 10);
        assertEquals("王芳", ((PedestrianBean.ContentBean) rows(list).get(0)).getOwnerName());
        loadMore(list);
        until(() -> rows(list).size() == 13);
    }

    @Test
    public void workOrdersCountPendingAndInHandAndKeepTypesAndGroups() {
        WorkOrderFragment f = workOrders();
        // tv_js counts pending orders and tv_cl counts orders in hand. The templates and groups
        // are read from MyApplication, which workOrders already waited for.
        assertEquals("3个", text(f.getView(), R.id.tv_js));
        assertEquals("2个", text(f.getView(), R.id.tv_cl));
        assertEquals("保洁", MyApplication.getInstance().getTemplate().getData().get(1).getValue());
        assertEquals("安保组", MyApplication.getInstance().getWorkerGroups().getData().get(2).getDisplayName());
    }

    @Test
    public void acceptingAPendingOrderMovesItToInHand() {
        WorkOrderFragment home = workOrders();
        ALBaseFragment pending = go(home, R.id.jdgd);
        RecyclerView list = pending.findViewById(R.id.rcy);
        until(() -> rows(list).size() == 3);
        // The first pending order's detail shows its title, charge type and price.
        Robo.click(row(list, 0).findViewById(R.id.detail));
        ALBaseFragment detail = top(home.getActivity());
        assertEquals("厨房漏水", text(detail.getView(), R.id.title));
        assertEquals("收费", text(detail.getView(), R.id.rechargeable));
        assertEquals("50元/次", text(detail.getView(), R.id.price));
        Robo.click(detail.findViewById(R.id.gd_sure));
        until(() -> says("接收成功"));
        // Accepting sets status 2 on backend order 1.
        assertEquals(2, status("orders", "1"));
        Robo.press("确定");
        // After the dialog is confirmed, the pending list reloads with one order fewer, and 楼道灯不亮
        // moves to the top.
        until(() -> rows(list).size() == 2);
        assertEquals("楼道灯不亮", ((WorkOrderBean.DataBean) rows(list).get(0)).getTitle());
        // Going back must refresh the home counts: pending goes from 3 to 2 and in hand from 2 to
        // 3.
        Robo.click(pending.getView().findViewById(com.evmevio.basic.R.id.ll_left));
        until(() -> "2个".equals(text(home.getView(), R.id.tv_js)) && "3个".equals(text(home.getView(), R.id.tv_cl)));
    }

    @Test
    public void inHandOrdersEndInSuccessOrFailure() {
        WorkOrderFragment home = workOrders();
        ALBaseFragment inHand = go(home, R.id.clz);
        RecyclerView list = inHand.findViewById(R.id.rcy);
        until(() -> rows(list).size() == 2);
        Robo.click(row(list, 0).findViewById(R.id.detail));
        ALBaseFragment detail = top(home.getActivity());
        assertEquals("大堂地面清洁", text(detail.getView(), R.id.title));
        Robo.click(detail.findViewById(R.id.chengong));
        until(() -> says("操作成功"));
        // Success sets status 3 on order 3; failure on the remaining order then sets status 4 on
        // order 4.
        assertEquals(3, status("orders", "3"));
        Robo.press("确定");
        until(() -> rows(list).size() == 1);
        Robo.click(row(list, 0).findViewById(R.id.detail));
        Robo.click(Robo.<ALBaseFragment>top(home.getActivity()).findViewById(R.id.shibai));
        until(() -> status("orders", "4") == 4);
    }

    @Test
    public void queryFiltersByTypeAndGroupOnTheServerAndByStatusLocally() {
        ALBaseFragment query = go(workOrders(), R.id.gdcx);
        RecyclerView list = query.findViewById(R.id.rcy);
        // All 8 orders are expected as soon as the screen opens, with no wait.
        assertEquals(8, rows(list).size());
        Robo.click(query.findViewById(R.id.ll_lx));
        Robo.pick("保洁");
        // Type 保洁 narrows the list to 3; adding group 安保组 leaves one order, 夜间巡逻.
        until(() -> rows(list).size() == 3);
        Robo.click(query.findViewById(R.id.ll_gzz));
        Robo.pick("安保组");
        until(() -> rows(list).size() == 1);
        assertEquals("夜间巡逻", ((WorkOrderBean.DataBean) rows(list).get(0)).getTitle());
        Robo.click(query.findViewById(R.id.ll_zt));
        Robo.pick("失败");
        // Checked right after the pick, with no wait, because the status filter needs no request.
        assertEquals("电表检查", ((WorkOrderBean.DataBean) rows(list).get(0)).getTitle());
        // Moving order 6 to group 1 empties 安保组 on the server, so picking it again must show the
        // empty message and clear the old rows.
        backend().find("orders", "id", "6").addProperty("workGroupId", "1"); // 安保组 loses its only order
        Robo.click(query.findViewById(R.id.ll_gzz));
        Robo.pick("安保组");
        until(() -> says("暂无数据"));
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void newOrderNeedsATitleAndIsStoredPending() {
        AddWorkFragment add = go(workOrders(), R.id.lrgd);
        RecyclerView tabs = add.findViewById(R.id.rcy);
        // The add screen has three tabs; switching tab clears the chosen template name.
        assertEquals(3, rows(tabs).size());
        // The picker needs the presenter's template list, which templates reads by reflection, so
        // the test waits for it before tapping.
        until(() -> templates(add) != null);
        Robo.click(add.findViewById(R.id.tv_mbmc_right));
        Robo.pick("水管维修");
        // A charged template shows the rechargeable block and its price, while the free template
        // chosen later hides it.
        assertEquals(View.VISIBLE, add.findViewById(R.id.rechargeable).getVisibility());
        assertEquals("50元/次", text(add.getView(), R.id.price));
        Robo.clickRow(tabs, 1);
        until(() -> text(add.getView(), R.id.tv_mbmc).isEmpty());
        Robo.click(add.findViewById(R.id.tv_mbmc_right));
        Robo.pick("公共区域保洁");
        assertEquals(View.GONE, add.findViewById(R.id.rechargeable).getVisibility());
        Robo.click(add.findViewById(R.id.tv_gzz_right));
        Robo.pick("保洁组");
        Robo.click(add.findViewById(R.id.tv_zpsj_right));
        Robo.press("确定"); // the earliest time offered, ten minutes ahead
        String time = text(add.getView(), R.id.tv_zpsj);
        // A 19-character time is expected, and it must reach the server unchanged as
        // appointedTime.
        assertEquals(19, time.length());
        // Without a title the form is refused with 请填写数据, and nothing is stored.
        Robo.click(add.findViewById(com.evmevio.basic.R.id.btn_sure));
        assertEquals("请填写数据", Robo.message());
        ((EditText) add.findViewById(R.id.title)).setText("楼道清洁");
        Robo.click(add.findViewById(com.evmevio.basic.R.id.btn_sure));
        until(() -> says("新增成功"));
        // The 8 existing orders plus the new one make 9; the new one is stored with status 1,
        // pending.
        assertEquals(9, backend().all("orders").size());
        JsonObject order = backend().find("orders", "title", "楼道清洁");
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("公共区域保洁", order.get("workTemplateName").getAsString());
        assertEquals("保洁组", order.get("workGroupName").getAsString());
        assertEquals(time, order.get("appointedTime").getAsString());
    }

    @Test
    public void templatePickerStaysClosedTillTheTemplatesArrive() throws Exception {
        WorkOrderFragment home = workOrders();
        // After reset the backend refuses requests as logged out, so the template request fails
        // and a tap on the picker must leave only the login-expired message.
        backend().reset(); // the session ends, so the template list is refused
        AddWorkFragment add = go(home, R.id.lrgd);
        until(() -> says("登录已失效，请重新登录"));
        Robo.click(add.findViewById(R.id.tv_mbmc_right));
        assertTrue(says("登录已失效，请重新登录"));
    }

    @Test
    public void timeBeforeNowIsRefused() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // UTC is set before the picker opens, so the time on its wheels is taken in UTC.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            AddWorkFragment add = go(workOrders(), R.id.lrgd);
            Robo.click(add.findViewById(R.id.tv_zpsj_right));
            // The phone's zone moves 14 hours east while the picker is open: the time on the wheels is now past.
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
            Robo.press("确定");
            // Confirming a time that is now behind the clock gives the too-early message and
            // leaves tv_zpsj empty.
            assertEquals("您选得时间太早了，请推迟一些吧", Robo.message());
            assertEquals("", text(add.getView(), R.id.tv_zpsj));
        } finally {
            // Restores the JVM's default zone, so that later tests do not run in a changed zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void patrolTasksFilterByStatusAndDetailExpandsAPointsRemark() {
        PatrolFragment tasks = fromHome(3);
        RecyclerView list = tasks.findViewById(R.id.rcy);
        until(() -> rows(list).size() == 10);
        // With 全部, the list is expected to hold 17 patrol tasks when paged from its first page.
        Robo.filterPagesFromItsFirstPage(list, tasks.findViewById(R.id.img_status), "全部", 17);
        Robo.click(tasks.findViewById(R.id.img_status));
        Robo.pick("已完成");
        // 已完成 leaves 2 tasks, and the status label shows the picked value.
        until(() -> rows(list).size() == 2);
        assertEquals("已完成", text(tasks.getView(), R.id.status));
        Robo.clickRow(list, 0);
        PatrolDetailFragment detail = top(tasks.getActivity());
        assertEquals("巡检计划1", text(detail.getView(), R.id.planName));
        RecyclerView points = detail.findViewById(R.id.rcy);
        until(() -> rows(points).size() == 3);
        View point = row(points, 1);
        assertEquals("异常", text(point, R.id.tv));
        // Point 1 is 异常; tapping its result opens the rl block with the remark 门锁损坏.
        Robo.click(point.findViewById(R.id.tv));
        assertEquals(View.VISIBLE, point.findViewById(R.id.rl).getVisibility());
        assertEquals("门锁损坏", text(point, R.id.checkRemark));
        // Each row opens and closes on its own tap.
        expandsOnItsOwn(points);
    }

    /** Rows 1 then 0 of a task's points expand on one tap each; a second tap closes row 0 alone. */
    private static void expandsOnItsOwn(RecyclerView points) {
        View first = row(points, 0), second = row(points, 1);
        // Row 1 may already be open from the caller, so it is tapped only when closed, because a
        // second tap would close it.
        if (second.findViewById(R.id.rl).getVisibility() != View.VISIBLE) {
            Robo.click(second.findViewById(R.id.tv));
        }
        Robo.click(first.findViewById(R.id.tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl).getVisibility());
        // The second tap closes row 0 while row 1 stays open, so each row keeps its own open
        // state.
        Robo.click(first.findViewById(R.id.tv));
        assertEquals(View.GONE, first.findViewById(R.id.rl).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void watchTasksFilterByStatusAndDetailListsThePoints() {
        KeepWatchFragment tasks = fromHome(4);
        RecyclerView list = tasks.findViewById(R.id.rcy);
        until(() -> rows(list).size() == 10);
        // With 全部 there are 12 watch tasks.
        Robo.filterPagesFromItsFirstPage(list, tasks.findViewById(R.id.img_status), "全部", 12);
        Robo.click(tasks.findViewById(R.id.img_status));
        Robo.pick("超时未完成");
        // 超时未完成 leaves 2 tasks, and the first has id 102.
        until(() -> rows(list).size() == 2);
        assertEquals("102", ((KeepWatchBean.DataBean) rows(list).get(0)).getId());
        Robo.clickRow(list, 0);
        KeepWatchDetailFragment detail = top(tasks.getActivity());
        assertEquals("超时未完成", text(detail.getView(), R.id.status));
        RecyclerView points = detail.findViewById(R.id.rcy);
        until(() -> rows(points).size() == 3);
        assertEquals(View.INVISIBLE, row(points, 0).findViewById(R.id.tv).getVisibility()); // no result before the end

        // A finished task shows each point's result, whose remark opens on its own tap.
        Robo.click(detail.getView().findViewById(com.evmevio.basic.R.id.ll_left));
        // Back on the list, 已完成 gives 4 tasks; the first task's detail has 3 points, and row 1
        // shows 异常.
        Robo.click(tasks.findViewById(R.id.img_status));
        Robo.pick("已完成");
        until(() -> rows(list).size() == 4);
        Robo.clickRow(list, 0);
        RecyclerView finished = Robo.<KeepWatchDetailFragment>top(tasks.getActivity()).findViewById(R.id.rcy);
        until(() -> rows(finished).size() == 3);
        assertEquals("异常", text(row(finished, 1), R.id.tv));
        expandsOnItsOwn(finished);
    }

    /** The template list the new-order presenter picks from (null until the server answered). */
    private static Object templates(AddWorkFragment add) {
        try {
            // Reads the private compl field, then its bean field. A missing field raises
            // ReflectiveOperationException, which is rethrown as IllegalStateException to fail the
            // test.
            Field compl = AddWorkFragment.class.getDeclaredField("compl");
            compl.setAccessible(true);
            Object presenter = compl.get(add);
            Field bean = presenter.getClass().getDeclaredField("bean");
            bean.setAccessible(true);
            return bean.get(presenter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
