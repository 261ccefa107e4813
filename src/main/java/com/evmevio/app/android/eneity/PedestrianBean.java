/*
 * Holds its list under content, not under data like most holders here. Each entry is an access
 * record with owner name and owner type name, estate name, entrance, direction and access type
 * names, and an entrance time. Every field is a String, so the type fields carry names rather than
 * numeric codes.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class PedestrianBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String ownerName;
        private String estateName;
        private String entranceTypeName;
        private String directionTypeName;
        private String accessTypeName;
        /**
         * The entrance time stays unparsed text, so any date parsing or ordering is left to the
         * caller.
         */
        private String entranceTime;
        private String ownerTypeName;

        public String getOwnerName() {
            return ownerName;
        }

        public String getEstateName() {
            return estateName;
        }

        public String getEntranceTypeName() {
            return entranceTypeName;
        }

        public String getDirectionTypeName() {
            return directionTypeName;
        }

        public String getAccessTypeName() {
            return accessTypeName;
        }

        public String getEntranceTime() {
            return entranceTime;
        }

        public String getOwnerTypeName() {
            return ownerTypeName;
        }
    }
}
