/*
 * Read-only holder for a data list of entries with a display name, an orderly flag and pointNum.
 * Here pointNum is a String, while ClubBean's field of the same name is an int.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class CircuitBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String displayName;
        private boolean orderly;
        private String pointNum;

        public String getDisplayName() {
            return displayName;
        }

        public boolean isOrderly() {
            return orderly;
        }

        public String getPointNum() {
            return pointNum;
        }
    }
}
