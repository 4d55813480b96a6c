/*
 * Holds the shared local-album helpers and the album's own tests. putMedia and clearMedia write
 * and remove files in FileUtils.getMediaPath(). openAlbum goes from HomeActivity to
 * ContentActivity, and through filled it waits until the photo grid shows two files and the video
 * grid one. grid reaches a tab's GridView through the AlbumFragment's pager, tap clicks a cell,
 * and clickOk accepts the latest dialog. The tests cover the tab names and selection mode:
 * entering it, leaving it with back, and deleting one photo.
 */
package com.calvono.cam.main

import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import com.calvono.cam.R
import com.calvono.cam.idleUntil
import com.calvono.cam.main.fragment.AlbumFragment
import com.calvono.cam.main.utils.FileUtils
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Two photos (a.jpg the newer) and one video in the media folder. */
fun putMedia() = listOf("a.jpg", "b.JPG", "c.mp4").mapIndexed { i, name ->
    File(FileUtils.getMediaPath(), name).apply { writeText(name); setLastModified(3_000_000L - i * 1000) }
}

/**
 * Deletes every file in the media folder, not only the ones putMedia wrote. The !! throws if the
 * folder cannot be listed.
 */
fun clearMedia() = File(FileUtils.getMediaPath()).listFiles()!!.forEach { it.delete() }

/** Home → local album. */
fun openAlbum(): ActivityController<ContentActivity> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.findViewById<View>(R.id.viewLocalAlbum).performClick()
    // The started intent is taken and the queue cleared, so later lookups on home see only new
    // starts.
    val intent = shadowOf(home).nextStartedActivity.also { shadowOf(home).clearNextStartedActivities() }
    return filled(Robolectric.buildActivity(ContentActivity::class.java, intent).setup())
}

/** Waits until the photos tab lists two files and the videos tab one. */
fun filled(album: ActivityController<ContentActivity>) =
    album.also { idleUntil { grid(it.get(), 0).count == 2 && grid(it.get(), 1).count == 1 } }

fun grid(activity: ContentActivity, tab: Int): GridView {
    // single() requires exactly one fragment in the activity, the AlbumFragment.
    val album = activity.supportFragmentManager.fragments.single() as AlbumFragment
    // Looks the page up by the tag FragmentPagerAdapter gives the fragment at that position in the
    // pager with id vpager.
    val page = album.childFragmentManager.findFragmentByTag("android:switcher:${R.id.vpager}:$tab")!!
    return page.requireView().findViewById(R.id.gridView)
}

/** Taps the cell, idles; returns the intent it started. */
fun tap(activity: ContentActivity, tab: Int, position: Int) = grid(activity, tab).let {
    // Passes the cell's view and position, with 0 as the id.
    it.performItemClick(it.getChildAt(position), position, 0)
    shadowOf(activity.mainLooper).idle()
    // This is null when the click started nothing, as in selection mode.
    shadowOf(activity).nextStartedActivity
}

fun clickOk() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    // Idles the main looper so whatever the OK button posted has run.
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class LocalAlbumTest {

    private val files = putMedia()

    @After
    fun clean() = clearMedia()

    @Test
    fun showsPhotosAndVideosTabs() {
        val tabs = openAlbum().get().findViewById<TabLayout>(R.id.tablayout)
        // The two tabs are labelled Photo and Video, in that order.
        assertEquals(listOf("Photo", "Video"), (0..1).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun selectionBackThenDeleteOnePhoto() {
        val activity = openAlbum().get()
        fun view(id: Int) = activity.findViewById<View>(id)
        // Each click is followed by an idle, so visibility changes are applied before they are
        // checked.
        fun click(id: Int) = view(id).performClick().also { shadowOf(activity.mainLooper).idle() }
        click(R.id.selectionButton)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.actionBar, R.id.backButton, R.id.tablayout).map { view(it).visibility })
        // In selection mode the pager returns false for a touch-down, so it does not take the
        // gesture.
        assertFalse(view(R.id.vpager).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9f, 9f, 0)))
        // Back leaves selection mode and restores the tabs rather than closing the activity.
        activity.onBackPressed()
        assertEquals(View.GONE, view(R.id.actionBar).visibility)
        assertEquals(View.VISIBLE, view(R.id.tablayout).visibility)
        assertFalse(activity.isFinishing)

        click(R.id.selectionButton)
        assertEquals(View.VISIBLE, view(R.id.actionBar).visibility)
        // In selection mode, tapping the second photo starts no activity; that photo, files[1], is
        // the one deleted below.
        assertEquals(null, tap(activity, 0, 1))
        click(R.id.deleteButton)
        clickOk()
        // Deleting runs in the background, so the grid is polled until one photo is left.
        // Selection mode has ended by then.
        idleUntil { grid(activity, 0).count == 1 }
        assertFalse(files[1].exists())
        assertEquals(View.GONE, view(R.id.actionBar).visibility)
        assertFalse(view(R.id.selectionButton).isSelected)
    }
}
