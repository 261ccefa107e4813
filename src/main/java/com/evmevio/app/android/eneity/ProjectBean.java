/*
 * Data list whose entry type reuses every PlanBean.DataBean field, including the performer
 * assignment list.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class ProjectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends PlanBean.DataBean {
    }
}
