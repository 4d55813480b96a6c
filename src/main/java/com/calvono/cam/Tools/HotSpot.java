package com.calvono.cam.Tools;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The phone's own Wi-Fi hotspot, for a camera that joins it instead of the other way round.
 */
public class HotSpot {
    /** The kernel's ARP table: the hotspot's clients. */
    static String arpTable = "/proc/net/arp";

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isApEnabled(Context context) {
        try {
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wifiManager(context));
        } catch (Exception e) {
            return false;
        }
    }

    public static String getWifiApSSID(Context context) {
        try {
            WifiConfiguration config = (WifiConfiguration) WifiManager.class.getMethod("getWifiApConfiguration").invoke(wifiManager(context));
            return config == null ? null : config.SSID;
        } catch (Exception e) {
            return null;
        }
    }

    /** The IP of the first complete entry of the ARP table, or null. */
    public static String getFirstConnectedHotIP() {
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTable))) {
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && "0x2".equals(columns[2]) && !"00:00:00:00:00:00".equals(columns[3])) {
                    return columns[0];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
