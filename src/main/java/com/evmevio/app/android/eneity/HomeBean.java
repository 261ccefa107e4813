/*
 * Pairs a name with an int icon. Both are set once in the constructor and have no setters.
 */
package com.evmevio.app.android.eneity;

public class HomeBean {
    private String name;
    private int icon;

    public HomeBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
