/*
 * Data list of worker groups with an id and a display name. toString returns the display name, so
 * a list widget shows the name while getId supplies the key.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class WorkerGroupsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String displayName;

        @Override
        public String toString() {
            return displayName;
        }

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
