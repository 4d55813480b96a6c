package com.calvono.cam.Beans;

import java.util.List;

/**
 * One row of a settings list: its name and group (string ids), the camera property it shows, the
 * choices and the current one.
 */
public class SettingMenu {
    public int titleId;
    public int name;
    public int propertyId;
    public List<Item> list;
    public String value = "";
    public int index;
    public boolean isTimeValue;

    public SettingMenu() {
    }

    public SettingMenu(int name, String value, int titleId, int propertyId) {
        this.name = name;
        this.value = value;
        this.titleId = titleId;
        this.propertyId = propertyId;
    }

    /** A choice: its shown title and the value sent to the camera, a number or a string. */
    public static class Item {
        public String title;
        public String cmd;
        public int intCmd;

        public Item(String title, int intCmd) {
            this.title = title;
            this.intCmd = intCmd;
        }

        public Item(String title, String cmd) {
            this.title = title;
            this.cmd = cmd;
        }
    }
}
