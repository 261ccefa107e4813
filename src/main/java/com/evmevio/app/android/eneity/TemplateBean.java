/*
 * Data list of key/value string pairs.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class TemplateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String value;

        /**
         * Returns only the value, so any widget that renders items through toString, such as an
         * ArrayAdapter, shows the value and never the key.
         */
        @Override
        public String toString() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
