/*
 * Forwards property reads and writes for camera codes to the WifiCam object, through one lazily
 * made instance shared across the app. Integer and string properties have separate getters and
 * setters, and the setters return whether the camera accepted the value.
 */
package com.calvono.cam.SdkApi;

import com.icatch.wificam.customer.WifiCam;

import java.util.List;

/**
 * The camera's properties over the current camera session.
 */
public class CameraProperties {
    private static CameraProperties instance;
    /**
     * WifiCam.get() runs once, when the singleton is built, so later calls keep using the object
     * obtained then.
     */
    private final WifiCam camera = WifiCam.get();

    public static synchronized CameraProperties getInstance() {
        if (instance == null) {
            instance = new CameraProperties();
        }
        return instance;
    }

    public boolean hasFuction(int code) {
        return camera.isSupported(code);
    }

    public boolean cameraModeSupport(int mode) {
        return camera.supportsMode(mode);
    }

    public List<String> getSupportedImageSizes() {
        // Uses the same code as MyCamera.getImageSize, read as strings rather than numbers.
        return camera.getSupportedStringValues(20483);
    }

    public List<String> getSupportedVideoSizes2() {
        // Uses the same code as MyCamera.getvideoResolution.
        return camera.getSupportedStringValues(54789);
    }

    public List<Integer> getSupportedPropertyValues(int code) {
        return camera.getSupportedValues(code);
    }

    /**
     * A string-valued property reads as a number of nine or more digits; its text comes from
     * getCurrentStringPropertyValue.
     */
    public int getCurrentPropertyValue(int code) {
        return camera.getValue(code);
    }

    public String getCurrentStringPropertyValue(int code) {
        return camera.getStringValue(code);
    }

    public boolean setPropertyValue(int code, int value) {
        return camera.setValue(code, value);
    }

    public boolean setStringPropertyValue(int code, String value) {
        return camera.setStringValue(code, value);
    }

    /** Empties the camera's memory card. */
    public void formatStorage() {
        camera.format();
    }
}
