/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, where each method pairs a
 * path with a request shape and the bean type the response is parsed into. Calls return RxJava
 * Observables, so nothing is sent until something subscribes; QueryPresenterCompl, for instance,
 * hands workOrderList(map) to APPRestClient.post with a ResponseHandler. Methods taking @QueryMap
 * send the map entries as URL query parameters, while @Body methods send the whole map as the
 * request body through the Retrofit instance's converter. Methods typed Observable<Object> yield
 * no specific bean. Paths start with a slash, so Retrofit resolves them against the base URL's
 * host and drops any base path.
 */
package com.evmevio.app.service;

import com.evmevio.app.android.eneity.AnnouncementBean;
import com.evmevio.app.android.eneity.BaogaoBean;
import com.evmevio.app.android.eneity.CarBean;
import com.evmevio.app.android.eneity.CircuitBean;
import com.evmevio.app.android.eneity.ClubBean;
import com.evmevio.app.android.eneity.ClubDetailBean;
import com.evmevio.app.android.eneity.DataDetailBean;
import com.evmevio.app.android.eneity.EquipmentBean;
import com.evmevio.app.android.eneity.KeepWatchBean;
import com.evmevio.app.android.eneity.LoginBean;
import com.evmevio.app.android.eneity.ManageBean;
import com.evmevio.app.android.eneity.MessageBean;
import com.evmevio.app.android.eneity.PatrolBean;
import com.evmevio.app.android.eneity.PedestrianBean;
import com.evmevio.app.android.eneity.PlanBean;
import com.evmevio.app.android.eneity.ProjectBean;
import com.evmevio.app.android.eneity.ReportBean;
import com.evmevio.app.android.eneity.SystemBean;
import com.evmevio.app.android.eneity.TaskPointBean;
import com.evmevio.app.android.eneity.TemplateBean;
import com.evmevio.app.android.eneity.TemplateListBean;
import com.evmevio.app.android.eneity.WorkOrderBean;
import com.evmevio.app.android.eneity.WorkerGroupsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * APIController api接口管理
 */
public interface ApiController {

    String URL_other = "url_name:other";
    /************************************************************运维人员接口*************************************************************************/

    //登录接口
    @POST("/app/login/userLogin")
    Observable<LoginBean> userLogin(@QueryMap Map<String, Object> map);

    //登录验证
    @POST("/app/login/userLoginCheck")
    Observable<Object> userLoginCheck(@QueryMap Map<String, Object> map);
    //运维人员信息查看

    @POST("/app/user/detail")
    Observable<DataDetailBean> detail(@QueryMap Map<String, Object> map);

    //密码修改
    @POST("/app/user/updatePwd")
    Observable<Object> updatePwd(@Body Map<String, Object> map);

    //巡更路线分类列表
    @POST("/app/patrolPointGroup/patrolPointGroupListWatch")
    Observable<CircuitBean> patrolPointGroupListWatch(@QueryMap Map<String, Object> map);

    //巡更设备分类列表
    @POST("/app/patrolPoint/patrolPointListWatch")
    Observable<EquipmentBean> patrolPointListWatch(@QueryMap Map<String, Object> map);

    //巡更路线设备分类列表根据名字精确查询
    @POST("/app/patrolPointGroup/patrolPointGroupWatchListByName")
    Observable<CircuitBean> patrolPointGroupWatchListByName(@QueryMap Map<String, Object> map);

    //巡更人物概览查询列表
    @POST("/app/patrol/patrolTaskListWatch")
    Observable<KeepWatchBean> patrolTaskListWatch(@QueryMap Map<String, Object> map);

    //巡更计划查询列表
    @POST("/app/patrol/patrolPlanListWatch")
    Observable<PlanBean> patrolPlanListWatch(@QueryMap Map<String, Object> map);

    //工人查询查询列表
    @Headers(URL_other)
    @POST("/web/deviceAccessEntranceLog/advancedQuery/vo")
    Observable<PedestrianBean> advancedQuery(@Body Map<String, Object> map);


    //获取人员树列表
    @Headers(URL_other)
    @POST("/web/deviceAccessEstate/advancedQuery/vo")
    Observable<SystemBean> deviceAccessEstate(@Body Map<String, Object> map);

    //获取人员树列表
    @Headers(URL_other)
    @POST("/web/deviceAccessBuilding/advancedQuery/vo")
    Observable<SystemBean> deviceAccessBuilding(@Body Map<String, Object> map);

    /************************************************************巡更人员应用接口*************************************************************************/
    //设备校验接口
    @POST("/app/patrolPoint/patrolPointListCheck")
    Observable<MessageBean> patrolPointListCheck(@Body Map<String, Object> map);
    /************************************************************物业人员应用接口*************************************************************************/

    // 巡更计划列表
    @POST("/app/patrol/patrolPlanList")
    Observable<ProjectBean> patrolPlanList(@QueryMap Map<String, Object> map);

    //巡更计划处理
    @POST("/app/patrol/dealPatrolPlan")
    Observable<Object> dealPatrolPlan(@QueryMap Map<String, Object> map);

    //巡更计划处理（巡更人员）
    @POST("/app/patrol/dealPatrolPlanWatch")
    Observable<Object> dealPatrolPlanWatch(@QueryMap Map<String, Object> map);

    // 巡更路线设备分类列表
    @POST("/app/patrolPointGroup/patrolPointGroupList")
    Observable<ClubBean> patrolPointGroupList(@QueryMap Map<String, Object> map);

    // 根据群组设备ID查询设备列表
    @POST("/app/patrolPointGroup/getPatrolPointListByGroupId")
    Observable<ClubDetailBean> getPatrolPointListByGroupId(@QueryMap Map<String, Object> map);

    // 巡更设备列表
    @POST("/app/patrolPoint/patrolPointList")
    Observable<ManageBean> patrolPointList(@QueryMap Map<String, Object> map);

    // 巡更路线设备列表
    @POST("/app/patrolPoint/patrolPointListGenByName")
    Observable<ManageBean> patrolPointListGenByName(@QueryMap Map<String, Object> map);

    // 巡更报告列表
    @POST("/app/patrol/patrolLogList")
    Observable<ReportBean> patrolLogList(@QueryMap Map<String, Object> map);

    // 巡更任务列表
    @POST("/app/patrol/patrolTaskList")
    Observable<BaogaoBean> patrolTaskList(@QueryMap Map<String, Object> map);

    // 巡更列表
    @POST("/app/patrol/patrolTaskListApp")
    Observable<PatrolBean> patrolTaskListApp(@QueryMap Map<String, Object> map);

    // 巡更任务设备列表
    @POST("/app/patrol/patrolTaskPointList")
    Observable<TaskPointBean> patrolTaskPointList(@QueryMap Map<String, Object> map);

    // 巡更事件添加修改接口
    @POST("/app/worker/addWorkOrder")
    Observable<Object> addWorkOrder(@Body Map<String, Object> map);
    // 工单修改，接单等接口
    @POST("/app/worker/updateWorkOrderForApp")
    Observable<Object> updateWorkOrderForApp(@Body Map<String, Object> map);

    //工单列表
    @POST("/app/worker/workOrderList")
    Observable<WorkOrderBean> workOrderList(@Body Map<String, Object> map);

    //工单分类
    @GET("/app/worker/getTemplateEnum")
    Observable<TemplateBean> getTemplateEnum();

    //工单模板列表
    @POST("/app/worker/workOrderTemplateList")
    Observable<TemplateListBean> templateList(@Body Map<String, Object> map);

    //工作组
    @POST("/app/worker/queryWorkerGroups")
    Observable<WorkerGroupsBean> queryWorkerGroups(@QueryMap Map<String, Object> map);

    /**
     * 通知巡更
     */
    @POST("/app/Announcement/announcementAppList")
    Observable<AnnouncementBean> announcementAppList(@QueryMap Map<String, Object> map);

    /**
     * Unlike most /app/ calls, this method sends the map as the request body, so its entries never
     * appear in the URL, and the reply is parsed into CarBean. Like every method here, it returns
     * a cold Observable, so the POST goes out only when a subscriber attaches.
     */
    @POST("/app/vehicle/vehiclesInout")
    Observable<CarBean> vehiclesInout(@Body Map<String, Object> map);

    /**
     * Takes no arguments, so the POST carries no query parameters and no body. The reply is parsed
     * only as Object, so callers can act on success or failure but not on any typed field.
     */
    @POST("/app/login/loginOut")
    Observable<Object> loginOut();
}
