/*
 * Checks HomeActivity's four entry labels and what happens when the location permission it
 * requests on start is refused. refuse grants the other permissions, sets whether a rationale
 * should be shown, reports the whole request as denied, and returns the warning dialog that
 * follows. Both tests then press that dialog's positive button: with a rationale the activity asks
 * again, and without one it opens the app's system settings page.
 */
package com.calvono.cam.main

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import com.calvono.cam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Built through setup(), which is when the first permission request is made; each test gets a
     * fresh activity.
     */
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Each entry is a LinearLayout whose second child holds the label.
     */
    private fun entryText(id: Int) = ((activity.findViewById<LinearLayout>(id)).getChildAt(1) as TextView).text.toString()

    @Test
    fun showsItsFourEntries() {
        assertEquals("Live preview", entryText(R.id.viewPreview))
        assertEquals("Device album", entryText(R.id.viewDeviceAlbum))
        assertEquals("Device settings", entryText(R.id.viewDeviceSetting))
        assertEquals("Local album", entryText(R.id.viewLocalAlbum))
    }

    /** Grants all but the precise location asked for on start; returns the "be careful" dialog. */
    private fun refuse(rationale: Boolean): AlertDialog {
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Only write storage and coarse location are granted, so precise location is the
        // permission still missing.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        request.requestedPermissions.forEach {
            // The rationale flag is set the same way for every requested permission, so only the
            // argument decides the outcome.
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, rationale)
        }
        // Every permission in the request is reported as denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(activity.mainLooper).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Be careful", shadowOf(dialog).title)
        assertEquals("Please allow the location permission, without it the app cannot work.", shadowOf(dialog).message)
        return dialog
    }

    @Test
    fun refusedWithRationaleAgreeAsksAgain() {
        val first = shadowOf(activity).lastRequestedPermission
        refuse(true).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(activity.mainLooper).idle()
        // A different request object shows that the permissions were asked for again.
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun refusedForGoodAgreeOpensTheAppSettings() {
        refuse(false).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(activity.mainLooper).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The package: scheme plus the package name points the settings page at this app.
        assertEquals("package:" + activity.packageName, intent.data.toString())
    }
}
