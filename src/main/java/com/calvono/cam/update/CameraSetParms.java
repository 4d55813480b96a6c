/*
 * Supplies option lists for camera settings: photo sizes, video sizes with a number, modes,
 * lengths, PIR interval and sensitivity, IR brightness and languages. Each method clears a static
 * list, refills it with fixed strings and returns that same list object, not a copy. Only
 * getCameraList uses CAMERA_MODEL_PARMA; every other method reuses VIDEO_MODEL_PARMA, so a list
 * returned earlier changes contents when another of those methods runs, and a caller that needs
 * two lists at once must copy the first.
 */
package com.calvono.cam.update;

import com.calvono.cam.Application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class CameraSetParms {
    /**
     * Public and static, so any code can change it between calls; getCameraList rebuilds it each
     * time.
     */
    public static List<String> CAMERA_MODEL_PARMA = new ArrayList<>();

    /**
     * Shared by every method except getCameraList; whichever of them ran last decides its
     * contents.
     */
    public static List<String> VIDEO_MODEL_PARMA = new ArrayList<>();

    /**
     * 拍照播放参数
     */
    public static List<String> getCameraList() {
        // Clearing first keeps entries from an earlier call, possibly for another product, from
        // piling up.
        CAMERA_MODEL_PARMA.clear();
        // The branch is chosen by exact, case-sensitive equals on MyApplication.ProductName, and
        // any unmatched name falls to the last branch; a null ProductName makes equals throw
        // NullPointerException.
        if (MyApplication.ProductName.equals("Tactacam50")) {
            CAMERA_MODEL_PARMA.add("4320x3240");
            CAMERA_MODEL_PARMA.add("4320x2430");
            CAMERA_MODEL_PARMA.add("3840x2160");
            CAMERA_MODEL_PARMA.add("2592x1944");
            CAMERA_MODEL_PARMA.add("1920x1080");
        } else if (MyApplication.ProductName.equals("Tactacam")) {
            CAMERA_MODEL_PARMA.add("5200x3900");
            CAMERA_MODEL_PARMA.add("4000x3000");
            CAMERA_MODEL_PARMA.add("3264x2448");
            CAMERA_MODEL_PARMA.add("2560x1920");
            CAMERA_MODEL_PARMA.add("2048x1536");
        } else if (MyApplication.ProductName.equals("V50 Serial")) {
            // This branch separates width and height with '*' instead of 'x', so code that splits
            // these strings on 'x' would not split them.
            CAMERA_MODEL_PARMA.add("5184*3888");
            CAMERA_MODEL_PARMA.add("4544*3408");
            CAMERA_MODEL_PARMA.add("4320*3240");
            CAMERA_MODEL_PARMA.add("3264*2448");
            CAMERA_MODEL_PARMA.add("2592*1944");
            CAMERA_MODEL_PARMA.add("2048*1536");
        } else {
            // Fallback for unmatched names; it has five entries like the first two branches, while
            // the third branch has six.
            CAMERA_MODEL_PARMA.add("3648x2736");
            CAMERA_MODEL_PARMA.add("3264x2448");
            CAMERA_MODEL_PARMA.add("2048x1536");
            CAMERA_MODEL_PARMA.add("1920x1080");
            CAMERA_MODEL_PARMA.add("640x480");
        }

        return CAMERA_MODEL_PARMA;
    }

    /**
     * 录像播放参数
     */
    public static List<String> getVideoList() {
        VIDEO_MODEL_PARMA.clear();
        // Each entry is width x height, a space, then a second number; in this branch 3840x2160
        // appears twice, with 15 and with 30.
        if (MyApplication.ProductName.equals("Tactacam50")) {
            VIDEO_MODEL_PARMA.add("3840x2160 15");
            VIDEO_MODEL_PARMA.add("3840x2160 30");
            VIDEO_MODEL_PARMA.add("2720x1520 30");
            VIDEO_MODEL_PARMA.add("1920x1080 30");
            VIDEO_MODEL_PARMA.add("1920x1080 60");
            VIDEO_MODEL_PARMA.add("1920x1080 120");
            VIDEO_MODEL_PARMA.add("1280x720 30");
            VIDEO_MODEL_PARMA.add("1280x720 60");
            VIDEO_MODEL_PARMA.add("1280x720 120");
            VIDEO_MODEL_PARMA.add("1280x720 240");
        } else if (MyApplication.ProductName.equals("Tactacam")) {
            VIDEO_MODEL_PARMA.add("2704x1524 30");
            VIDEO_MODEL_PARMA.add("1920x1440 30");
            VIDEO_MODEL_PARMA.add("1920x1080 60");
            VIDEO_MODEL_PARMA.add("1920x1080 30");
            VIDEO_MODEL_PARMA.add("1280x720 120");
            VIDEO_MODEL_PARMA.add("1280x720 60");
            VIDEO_MODEL_PARMA.add("1280x720 30");
        } else if (MyApplication.ProductName.equals("V50 Serial")) {
            VIDEO_MODEL_PARMA.add("3840x2160 60");
            VIDEO_MODEL_PARMA.add("3840x2160 30");
            VIDEO_MODEL_PARMA.add("2720x1520 30");
            VIDEO_MODEL_PARMA.add("1920x1080 60");
            VIDEO_MODEL_PARMA.add("1920x1080 30");
            VIDEO_MODEL_PARMA.add("1280x720 120");
            VIDEO_MODEL_PARMA.add("1280x720 60");
            VIDEO_MODEL_PARMA.add("1280x720 30");
        } else {
            // Unmatched products get a single entry, so any choice built from this list has one
            // option.
            VIDEO_MODEL_PARMA.add("1920x1080 30");
        }

        return VIDEO_MODEL_PARMA;
    }

    /**
     * 相机模式
     */

    public static List<String> getModes() {
        // After this call, a list earlier returned by getVideoList holds these three mode names
        // instead.
        VIDEO_MODEL_PARMA.clear();
        VIDEO_MODEL_PARMA.add("Photo");
        VIDEO_MODEL_PARMA.add("Video");
        VIDEO_MODEL_PARMA.add("Photo+Video");
        return VIDEO_MODEL_PARMA;
    }

    /**
     * 视频长度
     */
    public static List<String> geVideoLength() {
        // Ten durations from 5sec to 10min in increasing order.
        VIDEO_MODEL_PARMA.clear();
        VIDEO_MODEL_PARMA.add("5sec");
        VIDEO_MODEL_PARMA.add("10sec");
        VIDEO_MODEL_PARMA.add("15sec");
        VIDEO_MODEL_PARMA.add("20sec");
        VIDEO_MODEL_PARMA.add("30sec");
        VIDEO_MODEL_PARMA.add("1min");
        VIDEO_MODEL_PARMA.add("2min");
        VIDEO_MODEL_PARMA.add("3min");
        VIDEO_MODEL_PARMA.add("5min");
        VIDEO_MODEL_PARMA.add("10min");
        return VIDEO_MODEL_PARMA;
    }


    /**
     * PIR Interval
     */
    public static List<String> getPirInterval() {
        // Thirteen entries from 2sec to 30min; it starts below geVideoLength's range and adds
        // 15min and 30min above it.
        VIDEO_MODEL_PARMA.clear();
        VIDEO_MODEL_PARMA.add("2sec");
        VIDEO_MODEL_PARMA.add("5sec");
        VIDEO_MODEL_PARMA.add("10sec");
        VIDEO_MODEL_PARMA.add("15sec");
        VIDEO_MODEL_PARMA.add("20sec");
        VIDEO_MODEL_PARMA.add("30sec");
        VIDEO_MODEL_PARMA.add("1min");
        VIDEO_MODEL_PARMA.add("2min");
        VIDEO_MODEL_PARMA.add("3min");
        VIDEO_MODEL_PARMA.add("5min");
        VIDEO_MODEL_PARMA.add("10min");
        VIDEO_MODEL_PARMA.add("15min");
        VIDEO_MODEL_PARMA.add("30min");

        return VIDEO_MODEL_PARMA;
    }

    /**
     * PIR 感应度
     */
    public static List<String> getPirSensitivity() {
        // Three levels ordered from Low at index 0 to High at index 2.
        VIDEO_MODEL_PARMA.clear();
        VIDEO_MODEL_PARMA.add("Low");
        VIDEO_MODEL_PARMA.add("Middle");
        VIDEO_MODEL_PARMA.add("High");

        return VIDEO_MODEL_PARMA;
    }


    /**
     * IR Brightness
     */
    public static List<String> getIrBrightness() {
        VIDEO_MODEL_PARMA.clear();
        VIDEO_MODEL_PARMA.add("Economics");
        VIDEO_MODEL_PARMA.add("Normal");
        VIDEO_MODEL_PARMA.add("HighLight");

        return VIDEO_MODEL_PARMA;
    }


    /**
     * 多国语言
     */
    public static List<String> getLanguage() {
        // Eleven names in fixed order; positions depend only on this order, so inserting an entry
        // shifts every later index.
        VIDEO_MODEL_PARMA.clear();
        VIDEO_MODEL_PARMA.add("English");
        VIDEO_MODEL_PARMA.add("French");
        VIDEO_MODEL_PARMA.add("Spanish");
        VIDEO_MODEL_PARMA.add("Deutsch");
        VIDEO_MODEL_PARMA.add("Italiano");
        VIDEO_MODEL_PARMA.add("Portuguese");
        VIDEO_MODEL_PARMA.add("Russian");
        VIDEO_MODEL_PARMA.add("SChinese");
        VIDEO_MODEL_PARMA.add("Tchinese");
        VIDEO_MODEL_PARMA.add("Polish");
        VIDEO_MODEL_PARMA.add("Japanese");

        return VIDEO_MODEL_PARMA;

    }


    /**
     * 录像播放参数
     */
    public static List<String> getVideoList3() {
        // A two-entry subset in the same width x height and number format, identical for every
        // product name.
        VIDEO_MODEL_PARMA.clear();
        VIDEO_MODEL_PARMA.add("1280x720 30");
        VIDEO_MODEL_PARMA.add("1920x1080 30");

        return VIDEO_MODEL_PARMA;
    }

}
