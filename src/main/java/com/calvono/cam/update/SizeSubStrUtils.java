/*
 * Returns per-product integer lists, checked against the same product names as
 * CameraSetParms.getCameraList and with the same entry count for each name: five, five, six and
 * five. The single shared instance owns one list that each call clears and refills.
 */
package com.calvono.cam.update;

import com.calvono.cam.Application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class SizeSubStrUtils {

    private static SizeSubStrUtils instance = null;
    private ArrayList<Integer> list = new ArrayList<>();


    private SizeSubStrUtils() {
    }

    public static SizeSubStrUtils getInstance() {

        if (instance == null) {
            instance = new SizeSubStrUtils();
        }

        return instance;

    }
    //按产品返回图片大小

    public ArrayList<Integer> getImageSize(List<String> images) {
        // The same ArrayList is returned every time, so a list from an earlier call holds the new
        // values after this one.
        if (list.size() != 0) {
            list.clear();
        }
        if (MyApplication.ProductName.equals("Tactacam50")) {
            list.add(14);
            list.add(10);
            list.add(8);
            list.add(5);
            list.add(2);
        } else if (MyApplication.ProductName.equals("Tactacam")) {
            list.add(20);
            list.add(12);
            list.add(8);
            list.add(5);
            list.add(3);
        } else if (MyApplication.ProductName.equals("V50 Serial")) {
            list.add(20);
            list.add(16);
            list.add(14);
            list.add(8);
            list.add(5);
            list.add(3);
        } else {
            list.add(10);
            list.add(8);
            list.add(3);
            list.add(2);
            list.add(0);
        }

        return list;

    }

}
