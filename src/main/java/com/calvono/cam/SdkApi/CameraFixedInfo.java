package com.calvono.cam.SdkApi;

import com.icatch.wificam.customer.WifiCam;

/**
 * What the connected camera says of itself.
 */
public class CameraFixedInfo {
    private static CameraFixedInfo instance;

    public static synchronized CameraFixedInfo getInstance() {
        if (instance == null) {
            instance = new CameraFixedInfo();
        }
        return instance;
    }

    public String getCameraName() {
        return WifiCam.get().getName();
    }

    /** The firmware version, as "<name>_<number>". */
    public String getCameraVersion() {
        return WifiCam.get().getFirmwareVersion();
    }
}
