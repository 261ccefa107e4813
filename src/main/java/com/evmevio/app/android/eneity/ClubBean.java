/*
 * Read-only holder for a data list of entries with a String id, a display name and an int
 * pointNum. The type differs from CircuitBean's String pointNum.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class ClubBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String displayName;
        private int pointNum;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getPointNum() {
            return pointNum;
        }
    }
}
