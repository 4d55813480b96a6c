/*
 * Exercises the device album against a card directory. setUp points the camera.card system
 * property at a JUnit temporary folder, so the files created there are what the camera lists. The
 * screen is reached from HomeActivity through startedBy, its list is read row by row, and tapping
 * a row downloads that file into FileUtils.getMediaPath(). A second tap on the same file must save
 * another copy under the name Utils.autoRename derives, leaving the first copy in place.
 */
package com.calvono.cam.View.Activity

import android.view.View
import android.widget.ListView
import android.widget.TextView
import cn.renvofen.util.Utils
import com.calvono.cam.R
import com.calvono.cam.idleUntil
import com.calvono.cam.main.HomeActivity
import com.calvono.cam.main.utils.FileUtils
import com.calvono.cam.resetCamera
import com.calvono.cam.startedBy
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceAlbumTest {
    @get:Rule
    val card = TemporaryFolder()

    @Before
    fun setUp() {
        resetCamera()
        // Set after resetCamera and before any activity is built, so the listing reads this
        // folder.
        System.setProperty("camera.card", card.root.path)
    }

    @After
    fun tearDown() {
        // Cleared so the property does not carry over into other tests.
        System.clearProperty("camera.card")
    }

    private fun deviceAlbum(): MultiPbActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.viewDeviceAlbum).performClick()
        return startedBy(home, MultiPbActivity::class.java)
    }

    @Test
    fun listsTheCardAndDownloadsATappedFile() {
        val photo = card.newFile("IMG_0001.JPG").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        card.newFile("VID_0002.MP4").writeBytes(byteArrayOf(4, 5))
        val list = deviceAlbum().findViewById<ListView>(R.id.fileListView)
        val names = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(android.R.id.text1).text.toString()
        }
        assertEquals(listOf("IMG_0001.JPG", "VID_0002.MP4"), names)

        // Emptying the media folder first lets the first download land under its own name.
        val media = File(FileUtils.getMediaPath()).apply { listFiles()?.forEach { it.delete() } }
        val copy = File(media, "IMG_0001.JPG")
        // The name a second download of the same file should get, derived from its name, size and
        // modification time.
        val renamed = File(media, Utils.autoRename(photo.name, photo.length(), photo.lastModified()))
        list.performItemClick(null, 0, 0)
        // Downloads finish off the main thread, so each tap is polled until its file appears.
        idleUntil { copy.exists() }
        list.performItemClick(null, 0, 0)
        idleUntil { renamed.exists() }
        assertArrayEquals(photo.readBytes(), copy.readBytes())
        assertArrayEquals(photo.readBytes(), renamed.readBytes())
    }

    @Test
    fun anEmptyCardShowsAnEmptyList() {
        val album = deviceAlbum()
        // With no files on the card, the list has zero rows and the empty view is shown.
        assertEquals(0, album.findViewById<ListView>(R.id.fileListView).adapter.count)
        assertEquals(View.VISIBLE, album.findViewById<View>(R.id.emptyView).visibility)
    }
}
