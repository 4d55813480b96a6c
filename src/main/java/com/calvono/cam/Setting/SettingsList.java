/*
 * Turns a numeric setting command and an index into a display string. get picks one of the static
 * value arrays by command id. getValue indexes into that array, and returns the caller's default
 * when the command is unknown or the index is too large.
 */
package com.calvono.cam.Setting;

public class SettingsList {

    // Maps a setting command id to the list of selectable values, or null if the command has none.
    public static String[] get(int command)
    {
        // Command ids not matched by any case leave this null, which getValue treats as an unknown
        // command.
        String[] settingList = null;
        switch(command)
        {
            case 55042:
                settingList = VIDEDURATION;
                break;
            case 55043:
                settingList = PIR_INTERVAL;
                break;
            case 55138:
                settingList = PIR_SENSITIVITY;
                break;
            case 55045:
                settingList = IR_BRIGHTNESS;
                break;
            case 54791:
                settingList = STAMP;
                break;
            case 55059:
                settingList = CIRCULAR_STORAGE_S;
                break;
            case 55050:
                settingList = LANGUAGE;
            break;
            case 55051:
                settingList = TEMPERATURE_UNIT;
                break;
        }

        return settingList;
    }

    public static String getValue(int command, int value, String defValue)
    {
        String val = null;
        String[] list = get(command);

        // Only an index below the array length is used. A negative index passes this check and is
        // clamped to 0 below, so getValue(55138, -1, "x") yields "Low" while getValue(55138, 3,
        // "x") yields "x".
        if(list != null && value < list.length)
        {
            value = Math.max(value, 0);
            val = list[value];
        }
        else
        {
            val = defValue;
        }

        return val;
    }

    /**
     * In every array, an entry's position is the index getValue looks up, so reordering entries
     * changes which string a given index shows.
     */
    public static String[] VIDEDURATION = {
            "5sec",
            "10sec",
            "15sec",
            "20sec",
            "30sec",
            "1min",
            "2min",
            "3min",
            "5min",
            "10min",
    };

    public static String[] PIR_INTERVAL = {
            "2sec",
            "5sec",
            "10sec",
            "15sec",
            "20sec",
            "30sec",
            "1min",
            "2min",
            "3min",
            "5min",
            "10min",
            "15min",
            "30min",
    };

    public static String[] PIR_SENSITIVITY = {
            "Low",
            "Middle",
            "High"
    };

    public static String[] IR_BRIGHTNESS = {
        "Economics",
                "Normal",
                "HighLight"
    };

    public static String[] STAMP = {
            "No",
            "Yes"
    };

    public static String[] CIRCULAR_STORAGE_S = {
            "No",
            "Yes",
    };

    public static String[] LANGUAGE = {
            "English",
            "French",
            "Spanish",
            "Deutsch",
            "SChinese",
    };

    public static String[] TEMPERATURE_UNIT = {
            "\u2103",
            "\u2109",
    };

}
