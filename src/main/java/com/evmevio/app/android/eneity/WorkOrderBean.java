/*
 * Holds a data list of work orders. Each has an id, template name, title, remark, work group name,
 * appointed time, int status, rechargeable flag and price. Only the entry type is Serializable, so
 * one order can be serialized on its own.
 */
package com.evmevio.app.android.eneity;

import java.io.Serializable;
import java.util.List;

public class WorkOrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String workTemplateName;
        private String title;
        private String remark;
        private String workGroupName;
        private String appointedTime;
        private int status;
        /**
         * These two fields match TemplateListBean's fields of the same names. Price is text, not a
         * number.
         */
        private boolean rechargeable;
        private String price;

        public String getId() {
            return id;
        }

        public String getWorkTemplateName() {
            return workTemplateName;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getWorkGroupName() {
            return workGroupName;
        }

        public String getAppointedTime() {
            return appointedTime;
        }

        public int getStatus() {
            return status;
        }

        public boolean isRechargeable() {
            return rechargeable;
        }

        public String getPrice() {
            return price;
        }
    }
}
