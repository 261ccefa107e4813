/*
 * Wraps a single data object rather than a list. It holds name, account, phone and proName
 * strings. DataFragment reads all four and needs data to be non-null.
 */
package com.evmevio.app.android.eneity;

public class DataDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String account;
        private String phone;
        private String proName;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }

        public String getProName() {
            return proName;
        }
    }
}
