/*
 * Read-only holder for a data list of checkpoint results. Each has a display name, an int
 * checkStatus and a free-text checkRemark.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class TaskPointBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String displayName;
        private int checkStatus;
        /**
         * Stays null unless filled.
         */
        private String checkRemark;

        public String getDisplayName() {
            return displayName;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getCheckRemark() {
            return checkRemark;
        }
    }
}
