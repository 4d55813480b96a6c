/*
 * Walks the device-settings screen from the home activity against the WifiCam singleton, which
 * resetCamera restores before each test. The tests cover opening the list behind a progress
 * dialog, reading row values, choosing items, restoring defaults, leaving Wi-Fi, the time-setting
 * wheels and closing on network loss. The private helpers build on one another: openSettings
 * returns the started NewSettingsActivity once its adapter is set and the dialog is hidden, row
 * finds a row by its title resource, and value, tap and ok read, click or confirm through it. The
 * last test skips the screen and calls SettingItemBuilder directly.
 */
package com.calvono.cam.Setting

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvono.cam.R
import com.calvono.cam.idleUntil
import com.calvono.cam.main.HomeActivity
import com.calvono.cam.resetCamera
import com.calvono.cam.startedBy
import com.cncoderx.wheelview.WheelView
import com.icatch.wificam.customer.WifiCam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    /**
     * The same singleton the screens talk to. Values the UI writes can be read back here, and
     * values set here show up in the rows.
     */
    private val camera = WifiCam.get()
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        // Runs before the activity is built, so HomeActivity sees the restored Wi-Fi and settings
        // state.
        resetCamera()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** Home → device settings → the settings screen with its list loaded. */
    private fun openSettings(): NewSettingsActivity {
        home.findViewById<View>(R.id.viewDeviceSetting).performClick()
        // The progress dialog must already be up right after the click, before the settings
        // activity has been started.
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        val settings = startedBy(home, NewSettingsActivity::class.java)
        // Loading finishes off the main thread, so the looper is pumped until the adapter exists
        // and the progress dialog is gone.
        idleUntil { list(settings).adapter != null && !ShadowDialog.getLatestDialog().isShowing }
        return settings
    }

    private fun list(settings: NewSettingsActivity) = settings.findViewById<ListView>(R.id.viewListView)

    private fun row(settings: NewSettingsActivity, name: Int): View {
        val list = list(settings)
        // Matches on the SettingMenu's title resource rather than on position. first() throws if
        // no row has that title.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as com.calvono.cam.Beans.SettingMenu).name == name }
        // getView with a null convertView inflates a new row bound to the current item, so each
        // call reflects the adapter's data at that moment.
        return list.adapter.getView(position, null, list)
    }

    private fun value(settings: NewSettingsActivity, name: Int) =
        row(settings, name).findViewById<TextView>(R.id.settingValue).text.toString()

    private fun tap(settings: NewSettingsActivity, name: Int): Dialog {
        row(settings, name).findViewById<View>(R.id.settingRow).performClick()
        // Returns whatever dialog the row click opened; the caller casts it to the type it
        // expects.
        return ShadowDialog.getLatestDialog()
    }

    private fun ok(dialog: Dialog) {
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Pumps the looper of the dialog's context so the work posted by the positive button has
        // run before the test checks again.
        shadowOf(dialog.context.mainLooper).idle()
    }

    @Test
    fun listsTheCameraValuesAndSetsAChoice() {
        val settings = openSettings()
        assertEquals("Middle", value(settings, R.string.setting_title_pir_sensitivity))
        assertEquals("10sec", value(settings, R.string.setting_title_video_length))
        assertEquals("12M (4000x3000)", value(settings, R.string.setting_title_photo_resolution))

        val dialog = tap(settings, R.string.setting_title_pir_sensitivity) as AlertDialog
        // Clicking position 2 is enough, with no confirm button: afterwards property 55138 holds 3
        // and the row reads High.
        dialog.listView.performItemClick(null, 2, 2)
        assertEquals(3, camera.getValue(55138))
        assertEquals("High", value(settings, R.string.setting_title_pir_sensitivity))

        // Confirming the default-settings row resets the camera in the background. The row is
        // polled until it reads Middle again, and the property is then back to 2.
        ok(tap(settings, R.string.setting_title_default))
        idleUntil { value(settings, R.string.setting_title_pir_sensitivity) == "Middle" }
        assertEquals(2, camera.getValue(55138))
    }

    @Test
    fun exitWifiClosesTheScreenAndTheCameraIsGone() {
        val settings = openSettings()
        // Confirming the exit-Wi-Fi row must finish the settings screen.
        ok(tap(settings, R.string.exit_wifi))
        assertTrue(settings.isFinishing)

        // The next click on device settings now ends in the timeout alert instead of a second
        // settings screen.
        home.findViewById<View>(R.id.viewDeviceSetting).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(home.getString(R.string.dialog_timeout), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun timeSettingShowsTheWheelsAndSetsTheChoice() {
        val settings = openSettings()
        val dialog = tap(settings, R.string.time_setting) as AlertDialog
        val hours = dialog.findViewById<WheelView>(R.id.value1View)!!
        // The wheels' container starts hidden and appears only once list item 1 is clicked.
        assertEquals(View.GONE, (hours.parent as View).visibility)
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals(View.VISIBLE, (hours.parent as View).visibility)
        // The hour wheel runs from 00 to 23, and wheel four ends at 59.
        assertEquals(listOf("00", "23"), listOf(hours.displayedValues.first(), hours.displayedValues.last()))
        assertEquals("59", dialog.findViewById<WheelView>(R.id.value4View)!!.displayedValues.last())
        // The positive button is pressed with item 1 checked. Afterwards property 55046 holds 2
        // and the row shows On.
        dialog.listView.setItemChecked(1, true)
        ok(dialog)
        assertEquals(2, camera.getValue(55046))
        assertEquals("On", value(settings, R.string.time_setting))
    }

    @Test
    fun closesWhenTheWifiIsLost() {
        val settings = openSettings()
        val manager = settings.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every registered network callback is told that the active network was lost. If there is
        // no active network, no callback is called.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork ?: return@forEach) }
        shadowOf(settings.mainLooper).idle()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun matchesTheCurrentValueOfEachKindOfRow() {
        // A session is opened so the builder reads values straight from the camera. The four rows
        // cover an indexed list, an on/off value, a duration and a resolution string.
        camera.openSession("test")
        camera.setValue(55050, 3)
        camera.setValue(20507, 0)
        camera.setValue(55042, 60)
        camera.setStringValue(54789, "1280x720")
        val rows = SettingItemBuilder(home).build().associateBy { it.propertyId }
        // Each row pairs its display text with the list index it matched. For example, value 60
        // for property 55042 matches index 5, shown as 1min.
        assertEquals("繁体中文" to 2, rows.getValue(55050).let { it.value to it.index })
        assertEquals("Off" to 0, rows.getValue(20507).let { it.value to it.index })
        assertEquals("1min" to 5, rows.getValue(55042).let { it.value to it.index })
        assertEquals("720p(1280x720)" to 1, rows.getValue(54789).let { it.value to it.index })
    }
}
