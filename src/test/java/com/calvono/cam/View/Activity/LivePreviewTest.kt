/*
 * Tests the live preview, the setting lists it leads to, and the camera slots DatabaseHelper
 * keeps. Each test starts from resetCamera and a blank MyApplication.ProductName, reaches screens
 * through HomeActivity or ContentActivity and startedBy, and reads the WifiCam singleton to see
 * what the UI asked of the camera. The cases cover the blinking recording dot, which rows appear
 * for each capture mode, reopening the last chosen screen on a Wi-Fi connected broadcast, and the
 * slot list created on first read.
 */
package com.calvono.cam.View.Activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.ListView
import com.calvono.cam.Application.MyApplication
import com.calvono.cam.Beans.SettingMenu
import com.calvono.cam.Dbl.DatabaseHelper
import com.calvono.cam.Model.UIDisplaySource
import com.calvono.cam.MyCamera.MyCamera
import com.calvono.cam.R
import com.calvono.cam.RecStatusView
import com.calvono.cam.main.ContentActivity
import com.calvono.cam.main.HomeActivity
import com.calvono.cam.resetCamera
import com.calvono.cam.startedBy
import com.icatch.wificam.customer.WifiCam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LivePreviewTest {
    private val camera = WifiCam.get()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetCamera()
        // ProductName is shared static state, and one test changes it, so it is blanked before
        // each test.
        MyApplication.ProductName = ""
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun livePreviewFromHome(): PreviewActivity {
        val home = home()
        home.findViewById<View>(R.id.viewPreview).performClick()
        return startedBy(home, PreviewActivity::class.java)
    }

    private fun dotOn(view: RecStatusView) =
        RecStatusView::class.java.getDeclaredField("display").apply { isAccessible = true }.getBoolean(view)

    @Test
    fun homeOpensTheLivePreviewWithTheRecordingDot() {
        camera.setRecording(true)
        val preview = livePreviewFromHome()
        assertTrue(camera.isPreviewing)
        val dot = preview.findViewById<RecStatusView>(R.id.recStatusView)
        assertEquals(View.VISIBLE, dot.visibility)
        val looper = shadowOf(preview.mainLooper)
        // The first idle turns the dot on. Each further 800 ms of looper time flips it, first off
        // and then on again.
        looper.idle()
        assertTrue(dotOn(dot))
        looper.idleFor(Duration.ofMillis(800))
        assertEquals(false, dotOn(dot))
        looper.idleFor(Duration.ofMillis(800))
        assertTrue(dotOn(dot))

        camera.setRecording(false)
        // A new preview opened while recording is stopped hides the dot entirely.
        assertEquals(View.GONE, livePreviewFromHome().findViewById<View>(R.id.recStatusView).visibility)
    }

    private fun settingRows(): Map<Int, SettingMenu> {
        val home = home()
        // After PreviewActivity.open with true, the started preview has a filled settingListView
        // to read.
        PreviewActivity.open(home, true)
        val preview = startedBy(home, PreviewActivity::class.java)
        val list = preview.findViewById<ListView>(R.id.settingListView)
        // Keys the rows by title resource, so a row that is not listed reads as null.
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as SettingMenu }.associateBy { it.name }
    }

    @Test
    fun settingUiListsTheCurrentModeFromTheCamera() {
        camera.openSession("test")
        val rows = settingRows()
        assertEquals("TrailCam", rows.getValue(R.string.setting_product_name).value)
        assertEquals("TrailCam_10003", rows.getValue(R.string.setting_firmware_version).value)
        assertEquals("Middle", rows.getValue(R.string.setting_title_pir_sensitivity).value)
        // The firmware-update row is absent for a blank product name and appears once ProductName
        // is set as below.
        assertNull(rows[R.string.setting_update_fw])
        MyApplication.ProductName = "Tactacam50"
        assertTrue(settingRows().containsKey(R.string.setting_update_fw))
    }

    @Test
    fun connectionPageConnectsTheFirstSlotAndOpensThePreview() {
        val content = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        // Connecting from this page must start the preview. Slot 0 is then occupied and named
        // after the camera's product name.
        content.findViewById<View>(R.id.btn_connrction).performClick()
        startedBy(content, PreviewActivity::class.java)
        val slot = DatabaseHelper.readCamera(context)[0]
        assertTrue(slot.isOccupied)
        assertEquals("TrailCam", slot.cameraName)
    }

    private fun wifiBroadcast() = Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    @Test
    fun wifiComingBackReopensTheLastChosenScreen() {
        // The broadcast is sticky, so HomeActivity receives it as soon as it registers. With no
        // screen chosen yet, nothing is started.
        context.sendStickyBroadcast(wifiBroadcast())
        val home = home()
        assertNull(shadowOf(home).peekNextStartedActivity()?.component)
        home.findViewById<View>(R.id.viewPreview).performClick()
        startedBy(home, PreviewActivity::class.java)
        // Once the preview has been chosen, the same broadcast starts the preview again. Likewise
        // for the device album below.
        home.sendBroadcast(wifiBroadcast())
        startedBy(home, PreviewActivity::class.java)

        home.findViewById<View>(R.id.viewDeviceAlbum).performClick()
        startedBy(home, MultiPbActivity::class.java)
        home.sendBroadcast(wifiBroadcast())
        startedBy(home, MultiPbActivity::class.java)

        camera.setWifiOn(false)
        home.sendBroadcast(wifiBroadcast())
        // With the camera's Wi-Fi off, the broadcast must start nothing. There is no condition to
        // poll for an absence, so the test sleeps to give background work time and then idles the
        // looper.
        Thread.sleep(300)
        shadowOf(home.mainLooper).idle()
        assertNull(shadowOf(home).peekNextStartedActivity()?.component)
    }

    @Test
    fun settingRowsFollowTheModeAndWhatTheCameraSupports() {
        camera.openSession("test")
        val myCamera = MyCamera()
        // getList filters rows by menu type and by what myCamera supports; the unknown type 0
        // yields null.
        fun names(type: Int) = UIDisplaySource.getinstance().getList(type, myCamera).map { it.name }
        val capture = names(UIDisplaySource.CAPTURE_SETTING_MENU)
        assertTrue(capture.containsAll(listOf(R.string.setting_image_size, R.string.setting_datestamp, R.string.setting_format)))
        assertEquals(false, capture.contains(R.string.title_awb))
        val video = names(UIDisplaySource.VIDEO_SETTING_MENU)
        assertEquals(false, video.contains(R.string.setting_image_size))
        assertTrue(video.contains(R.string.setting_datestamp))
        val timelapse = names(UIDisplaySource.TIMELAPSE_SETTING_MENU)
        assertTrue(timelapse.containsAll(listOf(R.string.setting_image_size, R.string.title_timeLapse_mode)))
        assertEquals(false, timelapse.contains(R.string.setting_datestamp))
        // Setting timeLapsePreviewMode to 1 drops the image-size row from the time-lapse menu.
        myCamera.timeLapsePreviewMode = 1
        assertEquals(false, names(UIDisplaySource.TIMELAPSE_SETTING_MENU).contains(R.string.setting_image_size))
        assertNull(UIDisplaySource.getinstance().getList(0, myCamera))
    }

    @Test
    fun theFirstReadOfTheSlotsMakesOneEmptySlot() {
        val first = DatabaseHelper.readCamera(context)
        // With no slots stored, the first read creates exactly one empty slot at position 0, and a
        // second read adds none.
        assertEquals(listOf(0 to false), first.map { it.slotPosition to it.isOccupied })
        assertEquals(1, DatabaseHelper.readCamera(context).size)
    }
}
