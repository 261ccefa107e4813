/*
 * Wraps one data object, not a list, holding name, complexName, proName and account strings. It
 * has the same shape as DataDetailBean, except complexName takes the place of phone.
 */
package com.evmevio.app.android.eneity;

public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String complexName;
        private String proName;
        private String account;

        public String getName() {
            return name;
        }

        public String getComplexName() {
            return complexName;
        }

        public String getProName() {
            return proName;
        }

        public String getAccount() {
            return account;
        }
    }
}
