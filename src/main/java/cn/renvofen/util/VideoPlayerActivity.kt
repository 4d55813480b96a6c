/*
 * Full-screen video screen: open() starts it with a file path extra, onCreate shows the file name
 * as the title and hands the path to the PlayerView, and onDestroy releases the player.
 */
package cn.renvofen.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvono.cam.R
import java.io.File
import kotlinx.android.synthetic.main.activity_video_player.*
import m.mifan.player.PlayerView

class VideoPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.BLACK
        setContentView(R.layout.activity_video_player)

        viewClose.setOnClickListener { finish() }

        // A missing extra becomes an empty path, which leaves the title blank and skips setting a
        // data source.
        val path = intent?.getStringExtra("path") ?: ""
        viewTextTitle.text = File(path).name
        if (path.isNotEmpty()) viewPlayer.setDataSource(path)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPlayer.release()
    }

    companion object {
        @JvmStatic
        fun open(context: Context, path: String) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }
}
