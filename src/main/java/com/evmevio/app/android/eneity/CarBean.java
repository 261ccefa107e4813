/*
 * Read-only holder for a data list of vehicle entries. Each has a licence plate number and an
 * in/out time as strings, plus an int intoPlay whose values are not defined here.
 */
package com.evmevio.app.android.eneity;

import java.util.List;

public class CarBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String licensePlateNumber;
        private String inOutTime;
        private int intoPlay;

        public String getLicensePlateNumber() {
            return licensePlateNumber;
        }

        public String getInOutTime() {
            return inOutTime;
        }

        public int getIntoPlay() {
            return intoPlay;
        }
    }
}
