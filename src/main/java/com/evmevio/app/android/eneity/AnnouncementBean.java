/*
 * Holds a list of announcement entries, each with a title and a content string. The wrapper and
 * the entry type both implement Serializable, so the whole object can be Java-serialized.
 */
package com.evmevio.app.android.eneity;

import java.io.Serializable;
import java.util.List;

public class AnnouncementBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
