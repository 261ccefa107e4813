/*
 * Holds its list under content, like PedestrianBean, of device records. Each has a name, estate
 * and building names, separate gate estate and gate building names, wired and wireless MAC
 * addresses, and a last online status time. onlineStatus is a String, not a boolean or int, so
 * callers must compare it as text.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class SystemBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String name;
        private String estateName;
        private String gateEstateName;
        private String buildingName;
        private String gateBuildingName;
        /**
         * Wired and wireless MACs are separate fields, and either stays null if not filled.
         */
        private String wireMac;
        private String wirelessMac;
        /**
         * Kept as unparsed text.
         */
        private String lastOnlineStatusAt;
        private String onlineStatus;

        public String getName() {
            return name;
        }

        public String getEstateName() {
            return estateName;
        }

        public String getGateEstateName() {
            return gateEstateName;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getGateBuildingName() {
            return gateBuildingName;
        }

        public String getWireMac() {
            return wireMac;
        }

        public String getWirelessMac() {
            return wirelessMac;
        }

        public String getLastOnlineStatusAt() {
            return lastOnlineStatusAt;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }
    }
}
