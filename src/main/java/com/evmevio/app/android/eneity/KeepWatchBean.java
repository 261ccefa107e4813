/*
 * Holds a data list of schedule entries with an id, plan name, perform date, work start and end
 * times, four device counts, a status and an interval. Only the entry type is Serializable, so a
 * single entry can be serialized but the outer wrapper cannot. PatrolBean.DataBean extends this
 * entry and adds nothing, so both share every field and getter.
 */
package com.evmevio.app.android.eneity;

import java.io.Serializable;
import java.util.List;

public class KeepWatchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String planName;
        private String performDate;
        private String workStartTime;
        private String workEndTime;
        /**
         * deviceNum, waitDeviceNum, normalNum and unNormalNum are independent ints. Nothing here
         * checks that they add up.
         */
        private int deviceNum;
        private int waitDeviceNum;
        private int normalNum;
        private int unNormalNum;
        private int status;
        private int interval;

        public String getId() {
            return id;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPerformDate() {
            return performDate;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public int getDeviceNum() {
            return deviceNum;
        }

        public int getWaitDeviceNum() {
            return waitDeviceNum;
        }

        public int getNormalNum() {
            return normalNum;
        }

        public int getUnNormalNum() {
            return unNormalNum;
        }

        public int getStatus() {
            return status;
        }

        public int getInterval() {
            return interval;
        }
    }
}
