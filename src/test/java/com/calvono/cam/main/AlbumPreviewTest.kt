/*
 * Drives the full-screen album preview opened by tapping a cell in the local album, using the
 * three files putMedia writes and clearMedia removes after each test. preview selects a tab, taps
 * its first cell and builds AlbumPreviewActivity from the intent that tap started. The tests page
 * and delete until the screen finishes, share a file-provider content URI through a chooser, and
 * open the player for a video.
 */
package com.calvono.cam.main

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import cn.renvofen.util.VideoPlayerActivity
import com.calvono.cam.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlbumPreviewTest {

    /**
     * Written when JUnit creates the instance for each test. a.jpg is the newest file, so it is
     * files[0] and the first photo cell.
     */
    private val files = putMedia()

    @After
    fun clean() = clearMedia()

    /** Home → local album → the tab → a tap on its first cell. */
    private fun preview(tab: Int): AlbumPreviewActivity {
        val album = openAlbum().get()
        // The tab is selected before the tap so that the grid of that page is the one clicked.
        album.findViewById<TabLayout>(R.id.tablayout).getTabAt(tab)!!.select()
        return Robolectric.buildActivity(AlbumPreviewActivity::class.java, tap(album, tab, 0)).setup().get()
    }

    private fun AlbumPreviewActivity.title() = findViewById<Toolbar>(R.id.toolbar).title.toString()

    private fun AlbumPreviewActivity.delete() {
        findViewById<View>(R.id.iv_delete).performClick()
        // Idling brings up the confirmation dialog, which clickOk then accepts.
        shadowOf(mainLooper).idle()
        clickOk()
    }

    @Test
    fun swipeThenDeleteUntilClosed() {
        val activity = preview(0)
        // The toolbar title reads position/count, so paging to the second photo gives 2/2.
        assertEquals("1/2", activity.title())
        activity.findViewById<ViewPager>(R.id.vpager).currentItem = 1
        assertEquals("2/2", activity.title())
        activity.delete()
        assertFalse(files[1].exists())
        // After one delete, one photo is left at 1/1; deleting that one finishes the screen.
        assertEquals("1/1", activity.title())
        activity.delete()
        assertFalse(files[0].exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharesAContentUriThroughTheChooser() {
        val activity = preview(0)
        activity.onMenuItemClick(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_share))
        // The share action first asks for confirmation.
        clickOk()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.calvono.camera.fileProvider", uri.authority)
        // Reading through the resolver shows the URI opens a.jpg, whose content is its own name.
        assertEquals("a.jpg", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun tapOnTheVideoOpensThePlayer() {
        val activity = preview(1)
        activity.findViewById<ViewPager>(R.id.vpager).getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // Tab 1 holds the single video c.mp4, files[2], and its absolute path is passed as the
        // path extra.
        assertEquals(files[2].absolutePath, intent.getStringExtra("path"))
    }
}
