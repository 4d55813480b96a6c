/*
 * Reports this device's network name and the IP address of a peer, preferring hotspot data
 * whenever the device is acting as an access point.
 */
package com.calvono.cam.SystemInfo;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.calvono.cam.AppInfo.AppInfo;
import com.calvono.cam.AppInfo.AppSharedPreferences;
import com.calvono.cam.Tools.HotSpot;

public class MWifiManager {

    private static String TAG = "MWifiManager";

    public static String getSsid(Context context) {
        if (HotSpot.isApEnabled(context)) {
            return HotSpot.getWifiApSSID(context);
        }

        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifiManager.getConnectionInfo();
        // Quote characters are removed so the network name comes back as plain text.
        if (info.getSSID() != null) {
            return info.getSSID().replaceAll("\"", "");
        } else {
            return null;
        }
    }

    public static String getIp(Context context) {
        // This address is returned when the hotspot has no connected client, when no address is
        // stored, or when neither the hotspot nor youtubeLive applies.
        String ip = "192.168.1.1";
        if (HotSpot.isApEnabled(context)) {
            String tmp = HotSpot.getFirstConnectedHotIP();
            if (tmp != null) {
                ip = tmp;
            }

        } else if (AppInfo.youtubeLive) {
            String tmp = AppSharedPreferences.readIp(context);
            if (tmp != null) {
                ip = tmp;
            }
        }

        return ip;
    }
}
