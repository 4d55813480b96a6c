/*
 * Hosts an IjkMediaPlayer inside an inflated layout, drawing to its SurfaceView, and drives play,
 * pause, seek and the time display through an IjkPlayerController. setDataSource resets the player
 * and prepares it asynchronously, and the prepared listener then starts playback and hides the
 * loading spinner. Tapping the view toggles the overlay controls and tells the controller to show
 * or hide them. The flags isPlaying and controlView together decide which of the play and pause
 * buttons is shown. When the surface is destroyed playback pauses, and if it was playing, it
 * resumes by simulating a play tap once a new surface exists.
 */
package m.mifan.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import m.mifan.ijklibrary.R
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives every play-state change made by playOrPause, including the false sent on error and
     * on completion.
     */
    interface Event {
        fun onPlayStatus(play: Boolean)
    }

    private val player = IjkMediaPlayer()

    private lateinit var playerController: IjkPlayerController

    /**
     * True while position, duration, seek bar and the play or pause button are shown. playOrPause
     * swaps the buttons only while this is true.
     */
    private var controlView = false

    private var isPlaying = false

    /**
     * Set in surfaceDestroyed and consumed once in surfaceCreated, so playback resumes only if it
     * was running when the surface went away.
     */
    private var needAutoResumePlay = false

    var playEvent: Event? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ijk_lib_player, this, true)
        initView()
    }

    private fun initView() {
        findViewById<SurfaceView>(R.id.surfaceView).apply {
            holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
                    // Hands each new or resized surface to the player, so output follows the
                    // surface after it is recreated.
                    player.setSurface(holder?.surface)
                }

                // Pausing here and remembering whether it was playing lets surfaceCreated resume
                // playback when the surface comes back, and only then.
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    try {
                        player.pause()
                        needAutoResumePlay = isPlaying
                    } catch (e: Exception) {
                        println("=========================================")
                        e.printStackTrace()
                    }
                }

                override fun surfaceCreated(holder: SurfaceHolder) {
                    if (needAutoResumePlay) {
                        needAutoResumePlay = false
                        // Goes through the play button's listener so the state, the controller and
                        // the controls update exactly as on a user tap.
                        this@PlayerView.findViewById<ImageView>(R.id.playButton).performClick()
                    }
                }
            })
        }
        player.setOnPreparedListener { mediaPlayer: IMediaPlayer ->
            mediaPlayer.start()
            val bar = findViewById<ProgressBar>(R.id.loadingView)
            bar.visibility = View.GONE
            // Playback counts as started only after prepare completes and start has been called.
            playOrPause(true)
        }
        // Marks playback stopped and reveals the error overlay. The listener returns false, so the
        // error is not reported as handled.
        player.setOnErrorListener { _, _, _ ->
            playOrPause(false, true)
            false
        }
        playerController = IjkPlayerController(player, object : IjkPlayerController.Event {
            override fun onUpdateTimeText(position: String, duration: String, progress: Int) {
                findViewById<TextView>(R.id.positionTextView).text = position
                findViewById<TextView>(R.id.durationTextView).text = duration
                findViewById<SeekBar>(R.id.seekBar).progress = progress
            }
        })
        setOnClickListener {
            setControlViewDisplay(!controlView)
            if( controlView ){
                // 开始显示，激活
                playerController.onShow()
            }else{
                // 隐藏，不激活
                playerController.onHide()
            }
        }
        findViewById<ImageView>(R.id.playButton).setOnClickListener {
            playOrPause(true)
            playerController.play()
            // Hides the overlay once playback starts. Because isPlaying is already true, the pause
            // button is the one hidden.
            setControlViewDisplay(false)
        }
        findViewById<ImageView>(R.id.pauseButton).setOnClickListener {
            playOrPause(false)
            playerController.pause()
        }
        player.setOnCompletionListener {
            playOrPause(false)
            setControlViewDisplay(true)
            // Rewinds the displayed progress to 0. It also shows the overlay, and since isPlaying
            // is now false, that reveals the play button.
            findViewById<SeekBar>(R.id.seekBar).progress = 0

            playerController.Completion()
        }
        findViewById<SeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags seek. The progress set from onUpdateTimeText also fires this
                    // listener and must not feed back into a seek.
                    if (fromUser) {
                        playerController.onSeek(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    playerController.onSeekStart()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    playerController.onSeekStop()
                }
            })
    }

    fun setDataSource(path: String) {
        // reset returns the player to idle so a new source can be set after an earlier one.
        // prepareAsync returns at once, and playback starts in the prepared listener.
        player.reset()
        player.setDataSource(path)
        player.prepareAsync()
    }

    fun getPosition() = player.currentPosition
    fun getDuration() = player.duration

    /**
     * The error flag only shows the error overlay; nothing in this class hides it again.
     */
    private fun playOrPause(play: Boolean, error: Boolean = false) {
        isPlaying = play
        if (controlView) {
            findViewById<ImageView>(R.id.playButton).visibility = if (!play) VISIBLE else GONE
            findViewById<ImageView>(R.id.pauseButton).visibility = if (play) VISIBLE else GONE
        }
        playEvent?.onPlayStatus(play)
        if (error) {
            findViewById<FrameLayout>(R.id.viewError).visibility = View.VISIBLE
        }
    }

    private fun setControlViewDisplay(display: Boolean) {
        findViewById<TextView>(R.id.positionTextView).isVisible = display
        findViewById<TextView>(R.id.durationTextView).isVisible = display
        findViewById<SeekBar>(R.id.seekBar).isVisible = display
        // Only the button matching the current state is toggled, so the other button keeps
        // whatever visibility it had.
        if( isPlaying ){
            findViewById<ImageView>(R.id.pauseButton).isVisible = display
        }else{
            findViewById<ImageView>(R.id.playButton).isVisible = display
        }
        controlView = display
    }

    fun release() {
        // Frees the native player first, then the controller that was driving it.
        player.release()
        playerController.release()
    }

    /**
     * Local extension for the child views here; hiding uses GONE, which also removes the view from
     * layout.
     */
    var View.isVisible: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            visibility = if (value) View.VISIBLE else View.GONE
        }
}
