package com.calvono.cam.SystemInfo

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.calvono.cam.AppInfo.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hotspot off (Robolectric's default); with it on: Tools.HotSpotTest. */
@RunWith(RobolectricTestRunner::class)
class MWifiManagerTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun ssidLosesItsQuotes() {
        val wifi = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(WifiInfo.Builder().setSsid("cam 1".toByteArray()).build())
        // The shadow reports the SSID quoted, so the next assertion shows that the helper strips
        // the quotes.
        assertEquals("\"cam 1\"", wifi.connectionInfo.ssid)
        assertEquals("cam 1", MWifiManager.getSsid(ctx))
    }

    @Test
    fun ipIsTheSavedOneOnlyWhileLive() {
        assertEquals("192.168.1.1", MWifiManager.getIp(ctx))
        // Saving an ip alone changes nothing. commit() writes synchronously, so the next read sees
        // the saved value.
        ctx.getSharedPreferences("appInfo", Context.MODE_PRIVATE).edit().putString("ip", "10.0.0.9").commit()
        assertEquals("192.168.1.1", MWifiManager.getIp(ctx))
        AppInfo.youtubeLive = true
        try {
            assertEquals("10.0.0.9", MWifiManager.getIp(ctx))
        } finally {
            // The flag is shared static state, so it is reset even when the assertion fails.
            // Otherwise later tests would see the saved ip.
            AppInfo.youtubeLive = false
        }
    }
}
