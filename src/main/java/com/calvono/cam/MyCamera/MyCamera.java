/*
 * Maps each setting getter to a fixed camera code and wraps the code in a Property that reads live
 * values from the CameraProperties singleton when asked. Nothing is cached, and each getter call
 * builds a new Property. Some getters share a code: getImageSize and getphotoResolution,
 * getDateStamp and getstampSet, getmodeSet and getTimeLapseMode, and getvideoLengthSet and
 * gettimeLapseDuration. Both timelapse interval getters also use the same code.
 */
package com.calvono.cam.MyCamera;

import com.calvono.cam.SdkApi.CameraProperties;
import com.calvono.cam.Setting.SettingsList;

/**
 * The connected camera's settings as the settings lists show them: each getter gives the property
 * of one camera code.
 */
public class MyCamera {
    /** 0 while the timelapse preview takes stills, else video. */
    public int timeLapsePreviewMode = 0;

    public Property getWhiteBalance() {
        return new Property(20485);
    }

    public Property getElectricityFrequency() {
        return new Property(54790);
    }

    public Property getDateStamp() {
        return new Property(54791);
    }

    public Property getUpside() {
        return new Property(54804);
    }

    public Property getImageSize() {
        return new Property(20483);
    }

    public Property getCaptureDelay() {
        return new Property(20498);
    }

    public Property getBurst() {
        return new Property(20504);
    }

    public Property getScreenSaver() {
        return new Property(55072);
    }

    public Property getExposureCompensation() {
        return new Property(55075);
    }

    public Property getLedOffSet() {
        return new Property(55232);
    }

    public Property getVibrationOffSet() {
        return new Property(55233);
    }

    public Property getRedDotSet() {
        return new Property(55234);
    }

    public Property getmodeSet() {
        return new Property(55041);
    }

    public Property getphotoResolution() {
        return new Property(20483);
    }

    public Property getvideoResolution() {
        return new Property(54789);
    }

    public Property getvideoLengthSet() {
        return new Property(55042);
    }

    public Property getpirIntervalSet() {
        return new Property(55043);
    }

    public Property getpirSensitivitySet() {
        return new Property(55138);
    }

    public Property getirBrightnessSet() {
        return new Property(55045);
    }

    public Property gettimeLapseSet() {
        return new Property(55046);
    }

    public Property getstampSet() {
        return new Property(54791);
    }

    public Property getCircularStorage() {
        return new Property(55059);
    }

    public Property getlanguageSet() {
        return new Property(55050);
    }

    public Property gettempereatureUnitSet() {
        return new Property(55051);
    }

    public Property getdefaultSet() {
        return new Property(55053);
    }

    public Property getSlowMotion() {
        return new Property(54805);
    }

    public Property getVideoFileLength() {
        return new Property(55077);
    }

    public Property getFastMotionMovie() {
        return new Property(55078);
    }

    public Property getTimeLapseMode() {
        return new Property(55041);
    }

    public Property getTimeLapseStillInterval() {
        return new Property(20507);
    }

    public Property getTimeLapseVideoInterval() {
        return new Property(20507);
    }

    public Property gettimeLapseDuration() {
        return new Property(55042);
    }

    /**
     * One camera property. Its UI text is the SettingsList entry at the position of the current
     * value among the supported ones, where SettingsList knows the code; else the value as text.
     */
    public static class Property {
        /**
         * The code is fixed at construction, and the constructor is package-private, so outside
         * this package a Property comes only from MyCamera's getters.
         */
        private final int code;

        Property(int code) {
            this.code = code;
        }

        public String getCurrentValue() {
            CameraProperties properties = CameraProperties.getInstance();
            int value = properties.getCurrentPropertyValue(code);
            // A value of nine or more characters marks a string-valued property. For example, 5
            // gives "5", while 123456789 makes the call fetch the property's string value instead.
            return String.valueOf(value).length() >= 9 ? properties.getCurrentStringPropertyValue(code) : String.valueOf(value);
        }

        public String getCurrentUiStringInSetting() {
            // A code that SettingsList doesn't know falls back to the raw value text.
            if (SettingsList.get(code) == null) {
                return getCurrentValue();
            }
            CameraProperties properties = CameraProperties.getInstance();
            // The current value's position among the supported values picks the SettingsList
            // entry. For example, supported values 1, 2, 4 with current value 4 give index 2; a
            // current value missing from the list gives -1.
            int index = properties.getSupportedPropertyValues(code).indexOf(properties.getCurrentPropertyValue(code));
            // getCurrentValue is evaluated before the call, so the camera is read again even when
            // an entry is found.
            return SettingsList.getValue(code, index, getCurrentValue());
        }

        public String getCurrentUiStringInPreview() {
            // The preview shows the same text as the settings list.
            return getCurrentUiStringInSetting();
        }
    }
}
