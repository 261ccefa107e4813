/*
 * Carries one patrol point's result as strings: point id, task id, status and remark, each with a
 * getter and setter.
 */
package com.evmevio.app.android.eneity;

public class PatrolLogListBean{

    private String pointId;
    private String taskId;
    private String remark;
    private String pointStatus;

    /**
     * The parameters take pointStatus before remark, unlike the field order. taskId stays null
     * until setTaskId is called.
     */
    public PatrolLogListBean(String pointId, String pointStatus, String remark) {
        super();
        this.pointId = pointId;
        this.pointStatus = pointStatus;
        this.remark = remark;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(String pointStatus) {
        this.pointStatus = pointStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
