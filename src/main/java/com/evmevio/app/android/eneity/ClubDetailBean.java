/*
 * Read-only holder for a data list whose entries carry only a display name string.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class ClubDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String displayName;

        public String getDisplayName() {
            return displayName;
        }
    }
}
