/*
 * Flat object, not wrapped in a data field. It holds id, display name, code, position and an int
 * status, so it has EquipmentBean's three strings plus id and status.
 */
package com.evmevio.app.android.eneity;

public class ScanBean {
    private String id;
    private String displayName;
    private String code;
    private String position;
    private int status;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }
}
