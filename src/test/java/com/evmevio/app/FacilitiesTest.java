/*
 * Robolectric tests that drive the facility screens against the backend data Robo serves: system
 * gate and corridor devices, inspection devices, device groups, inspection plans and reports, and
 * the add-plan and add-project forms. Each test opens a fragment and waits with until for a list
 * to reach a row count. It then pages with loadMore, filters through a picker or searches, and
 * checks the row beans and the texts shown. A pair of counts such as 10 then 12 is a first page of
 * 10 followed by the 2 rows one more page adds. The time-rule test changes the default time zone
 * and restores it in finally.
 */
package com.evmevio.app;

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
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.eneity.ClubDetailBean;
import com.evmevio.app.android.eneity.EquipmentBean;
import com.evmevio.app.android.eneity.SystemBean;
import com.evmevio.app.android.fragment.facility.PollingFragment;
import com.evmevio.app.android.fragment.facility.SystemFragment;
import com.evmevio.app.android.fragment.facility.nightpatrol.plan.AddPlanFragment;
import com.evmevio.app.android.fragment.facility.polling.ClubDetailFragment;
import com.evmevio.app.android.fragment.facility.polling.ClubFragment;
import com.evmevio.app.android.fragment.facility.polling.ProjectFragment;
import com.evmevio.app.android.fragment.facility.polling.project.AddProjectFragment;
import com.evmevio.app.android.fragment.facility.system.CorridorFragment;
import com.evmevio.app.android.fragment.facility.system.GateFragment;
import com.evmevio.app.android.presenter.compl.AddPlanPresenterCompl;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Jobs 18, 23 and 24: system devices, the inspection screens, the add-plan forms and their time rule. */
@RunWith(RobolectricTestRunner.class)
public class FacilitiesTest {

    @Test
    public void systemDevicesPageAndFilterEstateAndBuildingDevices() {
        Robo.login();
        SystemFragment system = Robo.open(SystemFragment.class, null);
        TabLayout tabs = system.findViewById(R.id.tab_layout);
        assertEquals("门口机", tabs.getTabAt(0).getText().toString());
        assertEquals("楼道机", tabs.getTabAt(1).getText().toString());
        // The tab pages are child fragments of SystemFragment. The first tab, 门口机, is held by
        // CorridorFragment and lists estate devices. The second, 楼道机, is held by GateFragment and
        // lists building devices.
        ALBaseFragment corridor = child(system, CorridorFragment.class);
        RecyclerView estate = corridor.findViewById(R.id.rcy);
        // Paging trace: the first page fills 10 rows, and loadMore appends the remaining 2, so
        // index 11 holds 门口机12.
        until(() -> rows(estate).size() == 10);
        loadMore(estate);
        until(() -> rows(estate).size() == 12);
        assertEquals("门口机12", ((SystemBean.ContentBean) rows(estate).get(11)).getName());
        // Rows show the estate as 小区：name|place and the online state in words, 离线 here.
        assertEquals("小区：阳光花园|东门", text(row(estate, 0), R.id.estateName));
        assertEquals("离线", text(row(estate, 0), R.id.onlineStatus));
        // Picking 在线 reloads from a filtered query: 8 rows, with the choice echoed in the status
        // field and on each row.
        Robo.click(corridor.findViewById(R.id.select));
        Robo.pick("在线");
        until(() -> rows(estate).size() == 8);
        assertEquals("在线", text(corridor.getView(), R.id.status));
        assertEquals("在线", text(row(estate, 0), R.id.onlineStatus));

        tabs.getTabAt(1).select();
        ALBaseFragment gate = child(system, GateFragment.class);
        RecyclerView building = gate.findViewById(R.id.rcy);
        until(() -> rows(building).size() == 10);
        assertEquals("小区：阳光花园|1号楼|1单元", text(row(building, 0), R.id.estateName));
        Robo.click(gate.findViewById(R.id.select));
        Robo.pick("离线");
        // Offline filter on the building tab: 3 rows remain, and their beans hold the raw value
        // OFFLINE.
        until(() -> rows(building).size() == 3);
        for (Object row : rows(building)) {
            assertEquals("OFFLINE", ((SystemBean.ContentBean) row).getOnlineStatus());
        }
    }

    @Test
    public void inspectionDevicesArePagedAndSearchedByName() {
        // via opens a PollingFragment page by index; in these tests 0 is the device list, 1 the
        // groups, 2 the plans and 3 the reports.
        ALBaseFragment equipment = via(PollingFragment.class, 0);
        RecyclerView rcy = equipment.findViewById(R.id.rcy);
        until(() -> rows(rcy).size() == 10);
        loadMore(rcy);
        // 14 devices in all: a full page of 10 plus 4.
        until(() -> rows(rcy).size() == 14);
        ((EditText) equipment.findViewById(R.id.displayName)).setText("1号");
        // Searching 1号 replaces the paged rows with 2 matches. The second is 11号巡更点, which
        // contains 1号 without starting with it.
        Robo.click(equipment.findViewById(R.id.serch));
        until(() -> rows(rcy).size() == 2);
        assertEquals("11号巡更点", ((EquipmentBean.DataBean) rows(rcy).get(1)).getDisplayName());
        assertEquals("1号楼大堂", text(row(rcy, 0), R.id.position));
    }

    @Test
    public void deviceGroupOpensItsPoints() {
        ALBaseFragment clubs = via(PollingFragment.class, 1);
        RecyclerView rcy = clubs.findViewById(R.id.rcy);
        until(() -> rows(rcy).size() == 10);
        // Row 1 is a group of 3 points. Clicking it pushes ClubDetailFragment, which lists exactly
        // those 3, the first being 4号巡更点.
        assertEquals("3个", text(row(rcy, 1), R.id.pointNum));
        Robo.clickRow(rcy, 1);
        ALBaseFragment detail = top(clubs.getActivity());
        assertTrue(detail instanceof ClubDetailFragment);
        assertEquals("西区线路", text(detail.getView(), R.id.name));
        RecyclerView points = detail.findViewById(R.id.rcy);
        until(() -> rows(points).size() == 3);
        assertEquals("4号巡更点", ((ClubDetailBean.DataBean) rows(points).get(0)).getDisplayName());

        // After 加载更多 a row of the second page opens its own group.
        ALBaseFragment again = Robo.open(ClubFragment.class, null);
        RecyclerView all = again.findViewById(R.id.rcy);
        until(() -> rows(all).size() == 10);
        loadMore(all);
        until(() -> rows(all).size() == 12);
        // Index 10 is the first row of the second page; the detail it opens gets that group's id
        // 11 under the ClubBean key.
        Robo.clickRow(all, 10);
        ALBaseFragment second = top(again.getActivity());
        assertEquals("11", second.getArguments().getString("ClubBean"));
        assertEquals("花园线路", text(second.getView(), R.id.name));
    }

    @Test
    public void inspectionPlansFilterSearchAndDetailChangesStatus() {
        ProjectFragment plans = via(PollingFragment.class, 2);
        RecyclerView rcy = plans.findViewById(R.id.rcy);
        until(() -> rows(rcy).size() == 10);
        // The helper is given the status control, the option 全部 and 12, the row count expected
        // once that option is chosen.
        Robo.filterPagesFromItsFirstPage(rcy, plans.findViewById(R.id.ll_zt), "全部", 12);
        ((EditText) plans.findViewById(R.id.displayName)).setText("巡检计划1");
        Robo.click(plans.findViewById(R.id.serch));
        until(() -> rows(rcy).size() == 4);
        Robo.click(row(rcy, 0).findViewById(R.id.detail));
        ALBaseFragment detail = top(plans.getActivity());
        assertEquals("巡检计划1", text(detail.getView(), R.id.displayName));
        assertEquals("新建", text(detail.getView(), R.id.status));
        assertEquals("保安一组", text(detail.getView(), R.id.groupName));
        // btn_jinyong changes the plan's status: the test waits until the backend's plan 13 holds
        // status 2, then for the 操作成功 dialog. Pressing 确定 closes the detail and returns to the
        // list.
        Robo.click(detail.findViewById(R.id.btn_jinyong));
        until(() -> status("plans", "13") == 2);
        until(() -> says("操作成功"));
        Robo.press("确定");
        assertEquals(plans, top(plans.getActivity()));
        // Back on the list, the search in the field is loaded again.
        until(() -> "禁用".equals(text(row(rcy, 0), R.id.status)));
        // The reload keeps the search term, so the same 4 plans come back.
        assertEquals(4, rows(rcy).size());
        Robo.click(plans.findViewById(R.id.ll_zt));
        Robo.pick("禁用");
        // The 禁用 filter gives 3 plans, with the edited one first.
        until(() -> rows(rcy).size() == 3);
        assertEquals("禁用", text(row(rcy, 0), R.id.status));
        assertEquals("巡检计划1", text(row(rcy, 0), R.id.displayName));
        // A search after a status filter finds every status; 加载更多 adds its next (empty) page.
        ((EditText) plans.findViewById(R.id.displayName)).setText("巡检计划1");
        Robo.click(plans.findViewById(R.id.serch));
        until(() -> rows(rcy).size() == 4);
        // The clock is moved on 2000 ms before onLoadMore is called directly on the refresh
        // layout.
        Robo.elapse(2000);
        plans.onLoadMore((RefreshLayout) plans.findViewById(R.id.refreshLayout));
        Robo.settle();
        assertEquals(4, rows(rcy).size());
    }

    @Test
    public void inspectionReportsFilterTasksByStatus() {
        ALBaseFragment reports = via(PollingFragment.class, 3);
        RecyclerView rcy = reports.findViewById(R.id.rcy);
        until(() -> rows(rcy).size() == 10);
        assertEquals("处理中", text(row(rcy, 0), R.id.pointStatus));
        // A row shows the task window as start至end in HH:mm and the task state in words.
        assertEquals("09:00至11:00", text(row(rcy, 0), R.id.time));
        loadMore(rcy);
        until(() -> rows(rcy).size() == 12);
        Robo.click(reports.findViewById(R.id.status));
        // 正常完成 leaves 2 of the 12 tasks.
        Robo.pick("正常完成");
        until(() -> rows(rcy).size() == 2);
        assertEquals("正常完成", text(row(rcy, 1), R.id.pointStatus));
    }

    @Test
    public void addPlanFormsFillTheirFieldsFromThePickers() {
        Robo.login();
        ALBaseFragment plan = Robo.open(AddPlanFragment.class, null);
        // Each *_right control opens a picker, and pick chooses by the shown text. Times go
        // through pickTime, whose MM-dd HH:mm result is what the field must then show.
        Robo.click(plan.findViewById(R.id.tv_gzz_right));
        Robo.pick("挖掘机");
        Robo.click(plan.findViewById(R.id.tv_sbz_right));
        Robo.pick("异常");
        Robo.click(plan.findViewById(R.id.tv_star_right));
        String start = pickTime(false);
        Robo.click(plan.findViewById(R.id.tv_end_right));
        String end = pickTime(true);
        assertEquals("挖掘机", text(plan.getView(), R.id.tv_gzz));
        assertEquals("异常", text(plan.getView(), R.id.tv_sbz));
        assertEquals(start, text(plan.getView(), R.id.tv_star));
        assertEquals(end, text(plan.getView(), R.id.tv_end));
        // Once a time is set, the end arrow's text is three spaces.
        assertEquals("   ", text(plan.getView(), R.id.tv_end_right));

        // AddProjectFragment has the same group and start-time controls; it is checked with 水电 and
        // the earliest start.
        ALBaseFragment project = Robo.open(AddProjectFragment.class, null);
        Robo.click(project.findViewById(R.id.tv_gzz_right));
        Robo.pick("水电");
        Robo.click(project.findViewById(R.id.tv_star_right));
        start = pickTime(false);
        assertEquals("水电", text(project.getView(), R.id.tv_gzz));
        assertEquals(start, text(project.getView(), R.id.tv_star));
    }

    /** isTime refuses a time before the current minute: the field keeps what it showed. A date of next year passes. */
    @Test
    public void aTimeThatHasPassedIsRefused() {
        // The old zone is kept so that finally can restore it; without that, later tests would run
        // in GMT+1.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            Robo.login();
            ALBaseFragment plan = Robo.open(AddPlanFragment.class, null);
            Robo.click(plan.findViewById(R.id.tv_end_right));
            // The end field takes the last minute of the earliest hour offered, which is still in
            // the future.
            String end = pickTime(true);
            // The wall clock moves an hour on while the screen stays open: its earliest time has passed.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
            // The earliest minute is now an hour behind the shifted clock, so it is refused:
            // tv_end keeps its earlier value and tv_star stays empty.
            Robo.click(plan.findViewById(R.id.tv_end_right));
            pickTime(false);
            assertEquals(end, text(plan.getView(), R.id.tv_end));
            Robo.click(plan.findViewById(R.id.tv_star_right));
            pickTime(false);
            assertEquals("", text(plan.getView(), R.id.tv_star));
            assertEquals("   ", text(plan.getView(), R.id.tv_star_right));
            // Next year at the minute before now: its month, day and time come earlier than now's.
            Calendar nextYear = Calendar.getInstance();
            nextYear.add(Calendar.YEAR, 1);
            nextYear.add(Calendar.MINUTE, -1);
            // A fresh presenter on the same activity answers directly; true here shows that the
            // year counts in the comparison.
            assertTrue(new AddPlanPresenterCompl(plan.getActivity()).isTime(nextYear.getTime()));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static ALBaseFragment child(Fragment fragment, Class<?> cls) {
        // Returns the first child fragment of that class, or throws AssertionError when the page
        // has not been created.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (ALBaseFragment) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** In the open time picker: the earliest time offered (or the last minute of its hour), then 确定; returns it as MM-dd HH:mm. */
    private static String pickTime(boolean lastMinute) {
        // Example: wheels whose chosen labels read 05月, 12日, 09时 and 30分 give the fields 5, 12, 9
        // and 30 and the result 05-12 09:30. With lastMinute only the last wheel moves to its max.
        List<NumberPicker> wheels = Robo.wheels();
        Object[] fields = new Object[wheels.size()];
        for (int i = 0; i < fields.length; i++) {
            NumberPicker wheel = wheels.get(i);
            wheel.setValue(lastMinute && i == fields.length - 1 ? wheel.getMaxValue() : wheel.getMinValue());
            // Displayed labels are indexed from 0 at the wheel's min value, hence value minus min.
            // All non-digits are stripped before the label is parsed.
            fields[i] = Integer.valueOf(wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()].replaceAll("\\D", ""));
        }
        Robo.press("确定");
        // The format needs exactly four wheels, for month, day, hour and minute in that order;
        // fewer throws MissingFormatArgumentException.
        return String.format("%02d-%02d %02d:%02d", fields);
    }
}
