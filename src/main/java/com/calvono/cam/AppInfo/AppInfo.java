package com.calvono.cam.AppInfo;

public class AppInfo {
    /** True while streaming live, when the camera's IP is the one saved in the preferences. */
    public static boolean youtubeLive = false;
}
