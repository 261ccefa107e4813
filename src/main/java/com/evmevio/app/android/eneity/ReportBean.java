/*
 * Read-only holder for a data list of records. Each has display name, record time, name and remark
 * strings, plus an int pointStatus.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class ReportBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String displayName;
        private String recordTime;
        private String name;
        private String remark;
        /**
         * An int whose values this class does not define. The record time beside it is unparsed
         * text.
         */
        private int pointStatus;

        public String getDisplayName() {
            return displayName;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getPointStatus() {
            return pointStatus;
        }
    }
}
