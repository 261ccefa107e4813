/*
 * Name and int status pair set in the constructor. toString returns the name, so list widgets show
 * it by name while getStatus gives the number.
 */
package com.evmevio.app.android.eneity;

public class TypeBean {
    private String name;
    private int status;

    public TypeBean(String name, int status) {
        this.name = name;
        this.status = status;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
