/*
 * Part of the stand-in for the Wi-Fi camera's SDK (see WifiCam): the camera's modes.
 */
package com.icatch.wificam.customer.type;

public class ICatchMode {
    public static final int ICH_MODE_CAPTURE = 1;
    public static final int ICH_MODE_VIDEO = 2;
    public static final int ICH_MODE_TIMELAPSE = 3;
}
