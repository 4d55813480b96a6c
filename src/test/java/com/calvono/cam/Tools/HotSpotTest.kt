/*
 * Covers MWifiManager when the phone is itself the hotspot. A custom shadow makes isWifiApEnabled
 * return true, the SSID then comes from the hotspot configuration, and the camera's ip is read
 * from the ARP table file that HotSpot.arpTable points to. The test writes its own table to a temp
 * file, and with no client entry getIp falls back to 192.168.1.1.
 */
package com.calvono.cam.Tools

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.calvono.cam.SystemInfo.MWifiManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiManager
import java.io.File

/** ShadowWifiManager does not answer isWifiApEnabled; this one says the hotspot is on. */
@Implements(WifiManager::class)
class ShadowHotspotOn : ShadowWifiManager() {
    @Implementation
    fun isWifiApEnabled() = true
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHotspotOn::class])
class HotSpotTest {

    @Test
    fun theCameraIsTheHotspotsFirstCompleteClient() {
        val ctx = RuntimeEnvironment.getApplication()
        (ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setWifiApConfiguration(WifiConfiguration().apply { SSID = "phone" })
        val arp = File.createTempFile("arp", null)
        arp.writeText("IP address  HW type  Flags  HW address  Mask  Device\n" +
            "10.1.1.5  0x1  0x0  00:00:00:00:00:00  *  ap0\n10.1.1.7  0x1  0x2  aa:bb:cc:dd:ee:ff  *  ap0\n")
        HotSpot.arpTable = arp.path
        try {
            assertEquals("phone", MWifiManager.getSsid(ctx))
            assertEquals("10.1.1.7", MWifiManager.getIp(ctx))
            // A table with only the header gives no client, so getIp returns the default.
            arp.writeText("IP address  HW type  Flags  HW address  Mask  Device\n")
            assertEquals("192.168.1.1", MWifiManager.getIp(ctx))
        } finally {
            // arpTable is global, so it is put back even on failure and other tests keep reading
            // the system path.
            HotSpot.arpTable = "/proc/net/arp"
            arp.delete()
        }
    }
}
