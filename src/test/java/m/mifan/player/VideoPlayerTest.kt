package m.mifan.player

import android.app.Activity
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import cn.renvofen.util.VideoPlayerActivity
import com.calvono.cam.R
import java.time.Duration
import m.mifan.ijklibrary.R as P
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    private lateinit var a: Activity
    private var mp: ShadowMediaPlayer? = null
    private val looper = shadowOf(Looper.getMainLooper())

    private fun open(path: String, info: MediaInfo? = null) {
        info?.let { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), it) }
        ShadowMediaPlayer.setCreateListener { _, s -> mp = s }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayerActivity.open(caller, path)
        a = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    private fun v(id: Int) = a.findViewById<View>(id)
    private fun shown(id: Int) = v(id).visibility == View.VISIBLE
    private fun text(id: Int) = (v(id) as TextView).text.toString()
    private fun bar() = v(P.id.seekBar) as SeekBar

    @Test
    fun playsPausesSeeksAndCompletes() {
        open("/sdcard/DCIM/clip01.mp4", MediaInfo(65_000, 500))
        assertEquals("clip01.mp4", text(R.id.viewTextTitle))
        assertTrue(shown(P.id.loadingView))
        looper.idleFor(Duration.ofMillis(500))
        assertTrue(!shown(P.id.loadingView) && !shown(P.id.seekBar))
        // Leaving the screen and coming back resumes playing.
        val holder = shadowOf(v(P.id.surfaceView) as SurfaceView).fakeSurfaceHolder
        val leaveAndBack = { holder.callbacks.forEach { it.surfaceDestroyed(holder); it.surfaceCreated(holder) } }
        leaveAndBack()

        v(R.id.viewPlayer).performClick()
        assertEquals(listOf("00:00", "01:05"), listOf(text(P.id.positionTextView), text(P.id.durationTextView)))
        assertTrue(shown(P.id.seekBar) && shown(P.id.pauseButton))
        looper.idleFor(Duration.ofMillis(2500))
        assertEquals("00:02", text(P.id.positionTextView))

        v(P.id.pauseButton).performClick()
        assertTrue(shown(P.id.playButton) && !shown(P.id.pauseButton))
        // Leaving the screen while paused keeps it paused.
        leaveAndBack()
        assertTrue(shown(P.id.playButton) && mp!!.state == ShadowMediaPlayer.State.PAUSED)

        val x = bar().width / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            bar().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar().height / 2f, 0))
        assertEquals(50, bar().progress)
        assertEquals("00:32", text(P.id.positionTextView))

        v(P.id.playButton).performClick()
        looper.idleFor(Duration.ofSeconds(33))
        assertTrue(shown(P.id.playButton) && shown(P.id.seekBar))
        assertEquals(0, bar().progress)
    }

    @Test
    fun errorCloseAndNoPath() {
        open("/sdcard/DCIM/broken.mp4", MediaInfo(1000, -1))
        mp!!.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED)
        assertTrue(shown(P.id.viewError))
        v(R.id.viewClose).performClick()
        assertTrue(a.isFinishing)

        open("")
        assertNull(mp!!.dataSource)
        assertTrue(!shown(P.id.viewError))
    }
}
