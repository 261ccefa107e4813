/*
 * Data list of templates with an id, display name, rechargeable flag and price. Price is a String,
 * so it must be parsed before any arithmetic.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class TemplateListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String displayName;
        private boolean rechargeable;
        private String price;

        /**
         * Returns displayName so list widgets that render items through toString show the name. It
         * returns null when displayName was never set.
         */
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

        public boolean isRechargeable() {
            return rechargeable;
        }

        public String getPrice() {
            return price;
        }
    }
}
