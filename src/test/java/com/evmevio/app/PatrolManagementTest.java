/*
 * Drives the patrol screens of NightPatrolFragment under Robolectric against the stub backend,
 * with one test for each menu row from 0 to 3. Each test logs in and opens a row through Robo.via.
 * It then waits on the main looper with Robo.until until the list adapter holds the expected
 * count, because backend replies arrive asynchronously. Paging is shown by a first page of 10 rows
 * and a scroll-driven 加载更多 that appends the rest. Picker filters and name searches, sent by button
 * or by Enter, replace the list, and the plan test reads stored statuses straight from the backend
 * collection.
 */
package com.evmevio.app;

import static com.evmevio.app.Robo.enter;
import static com.evmevio.app.Robo.loadMore;
import static com.evmevio.app.Robo.row;
import static com.evmevio.app.Robo.rows;
import static com.evmevio.app.Robo.says;
import static com.evmevio.app.Robo.status;
import static com.evmevio.app.Robo.text;
import static com.evmevio.app.Robo.top;
import static com.evmevio.app.Robo.until;
import static com.evmevio.app.Robo.via;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.eneity.CircuitBean;
import com.evmevio.app.android.eneity.ManageBean;
import com.evmevio.app.android.eneity.PatrolLogListBean;
import com.evmevio.app.android.eneity.PlanBean;
import com.evmevio.app.android.eneity.ReportBean;
import com.evmevio.app.android.fragment.facility.NightPatrolFragment;
import com.evmevio.app.android.fragment.facility.nightpatrol.plan.PlanDetailFragment;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.evmevio.basic.android.activity.ALBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Jobs 19–22: 巡更管理 — points, routes, plans and their detail, reports. */
@RunWith(RobolectricTestRunner.class)
public class PatrolManagementTest {

    @Test
    public void patrolPointsArePagedAndSearchedByName() {
        // Row 0 of the menu list opens the point list; via logs in first, so no test depends on
        // the login of another.
        ALBaseFragment manage = via(NightPatrolFragment.class, 0);
        RecyclerView rcy = manage.findViewById(R.id.rcy);
        // The first page holds 10 rows; waiting on the adapter's list, rather than idling once,
        // covers the delay before the stub backend replies.
        until(() -> rows(rcy).size() == 10);
        assertEquals("XG001", text(row(rcy, 0), R.id.code));
        // loadMore scrolls the list to its end, which asks for the next page; a count of 14 means
        // page 2 appended 4 rows to the first 10 instead of replacing them.
        loadMore(rcy);
        until(() -> rows(rcy).size() == 14);
        EditText name = manage.findViewById(R.id.displayName);
        // Searching 3号 yields two points, and row 1 is 13号巡更点, so a point matches on part of its
        // name.
        name.setText("3号");
        Robo.click(manage.findViewById(R.id.serch));
        until(() -> rows(rcy).size() == 2);
        assertEquals("13号巡更点", ((ManageBean.DataBean) rows(rcy).get(1)).getDisplayName());
        // An empty search brings back the first page.
        name.setText("");
        // Enter runs the search just as the serch click did; with the text cleared, the list
        // returns to the first 10 rows, starting at 1号巡更点.
        enter(name);
        until(() -> rows(rcy).size() == 10);
        assertEquals("1号巡更点", ((ManageBean.DataBean) rows(rcy).get(0)).getDisplayName());
    }

    @Test
    public void routesArePagedFilteredByOrderAndSearchedByExactName() {
        // Row 1 of the menu opens the route list.
        ALBaseFragment circuit = via(NightPatrolFragment.class, 1);
        RecyclerView rcy = circuit.findViewById(R.id.rcy);
        until(() -> rows(rcy).size() == 10);
        // The first route shows 有序 and 3 points, read from the bound row view that row() lays out
        // 4000 pixels high.
        assertEquals("有序", text(row(rcy, 0), R.id.orderly));
        assertEquals("3", text(row(rcy, 0), R.id.pointNum));
        loadMore(rcy);
        until(() -> rows(rcy).size() == 12);
        Robo.click(circuit.findViewById(R.id.ll_lx));
        // Picking 无序 in the ll_lx picker narrows the 12 routes to 6, and the loop checks every
        // bound bean's isOrderly, not only the count.
        Robo.pick("无序");
        until(() -> rows(rcy).size() == 6);
        assertEquals("无序", text(circuit.getView(), R.id.ll_lx));
        for (Object route : rows(rcy)) {
            assertFalse(((CircuitBean.DataBean) route).isOrderly());
        }
        // A new filter pages again from its first page, and an empty search after 加载更多 replaces the list.
        Robo.click(circuit.findViewById(R.id.ll_lx));
        Robo.pick("全部");
        // 全部 shows 10 rows, not the 12 loaded before, because a new filter restarts from page 1.
        until(() -> rows(rcy).size() == 10);
        Robo.elapse(2000); // the footer of the last 加载更多 closes
        loadMore(rcy);
        until(() -> rows(rcy).size() == 12);
        EditText name = circuit.findViewById(R.id.displayName);
        // Enter with the field still empty reloads page 1, so the 12 rows drop back to 10 instead
        // of gaining a page.
        enter(name);
        until(() -> rows(rcy).size() == 10);
        // 东区 alone finds nothing while 东区线路 finds one route, so route search needs the whole name,
        // unlike point search.
        name.setText("东区");
        Robo.click(circuit.findViewById(R.id.serch));
        until(() -> rows(rcy).isEmpty());
        name.setText("东区线路");
        enter(name);
        until(() -> rows(rcy).size() == 1);
        assertEquals("东区线路", ((CircuitBean.DataBean) rows(rcy).get(0)).getDisplayName());
    }

    @Test
    public void plansFilterSearchAndDetailButtonsChangeTheStatus() {
        // Row 2 opens the plan list; the helper loads all 12 plans, reselects 全部, sees the list
        // drop to 10 and loads back to 12.
        ALBaseFragment plans = via(NightPatrolFragment.class, 2);
        RecyclerView rcy = plans.findViewById(R.id.rcy);
        until(() -> rows(rcy).size() == 10);
        Robo.filterPagesFromItsFirstPage(rcy, plans.findViewById(R.id.ll_zt), "全部", 12);
        Robo.click(plans.findViewById(R.id.ll_zt));
        // 暂停 narrows the plans to 2.
        Robo.pick("暂停");
        until(() -> rows(rcy).size() == 2);
        assertEquals("暂停", text(row(rcy, 0), R.id.status));
        ((EditText) plans.findViewById(R.id.displayName)).setText("巡更计划1");
        // Searching 巡更计划1 lists 4 plans. The detail button of row 0 pushes PlanDetailFragment into
        // the same activity's fragments_contain, which top() reads.
        Robo.click(plans.findViewById(R.id.serch));
        until(() -> rows(rcy).size() == 4);
        Robo.click(row(rcy, 0).findViewById(R.id.detail));
        ALBaseFragment detail = top(plans.getActivity());
        assertTrue(detail instanceof PlanDetailFragment);
        assertEquals("巡更计划1", text(detail.getView(), R.id.displayName));
        assertEquals("新建", text(detail.getView(), R.id.status));
        assertEquals("1天/次", text(detail.getView(), R.id.interval));
        // Each detail button stores a new status for plan id 1 on the backend: btn_zanting stores
        // 8, btn_jinyong stores 2 and btn_sure stores 1. Polling the backend avoids depending on
        // when the screen redraws.
        Robo.click(detail.findViewById(R.id.btn_zanting));
        until(() -> status("watchPlans", "1") == 8);
        Robo.click(detail.findViewById(R.id.btn_jinyong));
        until(() -> status("watchPlans", "1") == 2);
        Robo.click(detail.findViewById(R.id.btn_sure));
        until(() -> status("watchPlans", "1") == 1);
        // Only btn_sure is followed by the 操作成功 dialog; confirming it pops the detail, so the plan
        // list is the top fragment again.
        until(() -> says("操作成功"));
        Robo.press("确定");
        assertEquals(plans, top(plans.getActivity()));
        // Back on the list, the search in the field runs again.
        until(() -> ((PlanBean.DataBean) rows(rcy).get(0)).getStatus() == 1);
        // The count stays at 4, so the repeated search kept the name in the field, and row 0 now
        // reads 启用 for status 1.
        assertEquals(4, rows(rcy).size());
        assertEquals("启用", text(row(rcy, 0), R.id.status));
    }

    @Test
    public void reportsFilterPointLogsAndShowAStoredCheck() {
        // The report needs a stored log before it opens, so the test logs in and posts one through
        // the app's own Retrofit client, blocking until the backend answers.
        Robo.login();
        Map<String, Object> body = new HashMap<>();
        // A log for point 5 with status 2 and a remark; the 异常 filter below lists it first.
        body.put("patrolLogList", Collections.singletonList(new PatrolLogListBean("5", "2", "消防门未关")));
        RetrofitClient.create().getApiController().patrolPointListCheck(body).blockingFirst();
        // Row 3 of the menu opens the reports.
        ALBaseFragment report = via(NightPatrolFragment.class, 3);
        RecyclerView rcy = report.findViewById(R.id.rcy);
        until(() -> rows(rcy).size() == 10);
        // An unchecked point on page 1 reads 待检查.
        assertEquals("待检查", text(row(rcy, 0), R.id.pointStatus));
        loadMore(rcy);
        until(() -> rows(rcy).size() == 12);
        Robo.click(report.findViewById(R.id.ll_lx));
        // 異常 is not used here; picking 异常 narrows the 12 rows to 4, and row 0 is the log posted
        // above, with its name, remark, status text and user.
        Robo.pick("异常");
        until(() -> rows(rcy).size() == 4);
        ReportBean.DataBean log = (ReportBean.DataBean) rows(rcy).get(0);
        assertEquals("5号巡更点", log.getDisplayName());
        assertEquals("消防门未关", text(row(rcy, 0), R.id.remark));
        assertEquals("异常", text(row(rcy, 0), R.id.pointStatus));
        assertEquals("张明", text(row(rcy, 0), R.id.name));
    }
}
