package m.mifan.player

import android.os.Handler
import android.os.Looper
import java.util.Locale
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Drives the player for PlayerView's controls and, while they are shown, pushes the position,
 * duration and seek bar progress to [Event] about once a second on the main thread.
 */
class IjkPlayerController(private val player: IMediaPlayer, private val event: Event) {

    interface Event {
        fun onUpdateTimeText(position: String, duration: String, progress: Int)
    }

    private val handler = Handler(Looper.getMainLooper())

    private val updateTask = object : Runnable {
        override fun run() {
            updateTimeText()
            handler.postDelayed(this, UPDATE_INTERVAL_MS)
        }
    }

    fun onShow() {
        startUpdates()
    }

    fun onHide() {
        stopUpdates()
    }

    /**
     * A drag has begun; updates stop so they do not move the thumb under the finger.
     */
    fun onSeekStart() {
        stopUpdates()
    }

    fun onSeekStop() {
        startUpdates()
    }

    /**
     * [progress] is on the seek bar's scale, 0..[MAX_PROGRESS].
     */
    fun onSeek(progress: Int) {
        val duration = player.duration
        if (duration > 0) {
            player.seekTo(duration * progress.coerceIn(0, MAX_PROGRESS) / MAX_PROGRESS)
        }
    }

    fun play() {
        player.start()
    }

    fun pause() {
        player.pause()
    }

    /**
     * Playback has ended. The text is left as it was, so the caller's reset of the seek bar
     * stays.
     */
    fun Completion() {
        stopUpdates()
    }

    fun release() {
        stopUpdates()
    }

    private fun startUpdates() {
        // Removing first keeps a single update loop however often this is called.
        handler.removeCallbacks(updateTask)
        updateTask.run()
    }

    private fun stopUpdates() {
        handler.removeCallbacks(updateTask)
    }

    private fun updateTimeText() {
        val duration = player.duration.coerceAtLeast(0)
        // An unknown duration reads 0; the position is then shown as it is.
        val position = player.currentPosition.coerceAtLeast(0).let {
            if (duration > 0) it.coerceAtMost(duration) else it
        }
        val progress = if (duration > 0) (position * MAX_PROGRESS / duration).toInt() else 0
        event.onUpdateTimeText(formatTime(position), formatTime(duration), progress)
    }

    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        // Minutes are not wrapped into hours, so a long video shows e.g. "75:03".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 1000L

        /** The default max of SeekBar, which the layout leaves unchanged. */
        private const val MAX_PROGRESS = 100
    }
}
