/*
 * Answers state questions about the connected camera through a lazily made singleton. Unlike
 * CameraProperties, it calls WifiCam.get() on each query instead of keeping the object.
 */
package com.calvono.cam.SdkApi;

import com.icatch.wificam.customer.WifiCam;

/**
 * The connected camera's state.
 */
public class CameraState {
    private static CameraState instance;

    public static synchronized CameraState getInstance() {
        if (instance == null) {
            instance = new CameraState();
        }
        return instance;
    }

    public boolean isSupportImageAutoDownload() {
        return WifiCam.get().isAutoDownload();
    }

    public boolean isMovieRecording() {
        return WifiCam.get().isRecording();
    }

    /** One of ICatchMode's modes. */
    public int getCurrentMode() {
        return WifiCam.get().getMode();
    }
}
