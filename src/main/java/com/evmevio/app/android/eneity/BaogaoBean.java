/*
 * Read-only holder for a data list. Each entry carries a plan name, a perform date, and work start
 * and end times as strings, plus an int status. There are only getters.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class BaogaoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String planName;
        private String performDate;
        private String workStartTime;
        private String workEndTime;
        /**
         * Status is a plain int, and this class defines none of its values.
         */
        private int status;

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

        public int getStatus() {
            return status;
        }
    }
}
