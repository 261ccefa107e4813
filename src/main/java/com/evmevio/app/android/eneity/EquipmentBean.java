/*
 * Read-only holder for a data list of entries with display name, code and position strings.
 * ManageBean.DataBean extends this entry type unchanged, so both share these fields.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class EquipmentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String displayName;
        private String code;
        private String position;

        public String getDisplayName() {
            return displayName;
        }

        public String getCode() {
            return code;
        }

        public String getPosition() {
            return position;
        }
    }
}
