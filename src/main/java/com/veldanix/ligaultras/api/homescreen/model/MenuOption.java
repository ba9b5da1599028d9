/*
 * Two flags for one menu entry, read by Gson under their field names: whether the entry is enabled
 * and whether it shows an alert.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public class MenuOption {
    boolean active;
    boolean alert;

    public MenuOption(boolean active, boolean alert) {
        this.active = active;
        this.alert = alert;
    }

    public boolean isActive() {
        return active;
    }

    public boolean showAlert() {
        return alert;
    }
}
