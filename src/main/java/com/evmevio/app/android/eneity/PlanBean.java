/*
 * Holds a data list of plan entries. Each has an id, display name, point group name, start and end
 * dates, an int status and interval, a remark, and a nested list of performer assignments that
 * carry only a group name. The entry and the assignment type are both Serializable, so an entry
 * can be serialized together with its assignments. ProjectBean.DataBean extends this entry.
 */
package com.evmevio.app.android.eneity;

import java.io.Serializable;
import java.util.List;

public class PlanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String displayName;
        private String pointGroupName;
        private String startDate;
        private String endDate;
        private int status;
        private int interval;
        private String remark;
        /**
         * Stays null unless something fills it, so check it before iterating.
         */
        private List<PerformerAssignListBean> performerAssignList;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getPointGroupName() {
            return pointGroupName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getStatus() {
            return status;
        }

        public int getInterval() {
            return interval;
        }

        public String getRemark() {
            return remark;
        }

        public List<PerformerAssignListBean> getPerformerAssignList() {
            return performerAssignList;
        }

        public static class PerformerAssignListBean implements Serializable {
            private String groupName;

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
