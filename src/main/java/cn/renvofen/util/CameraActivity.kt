/*
 * Activity base that watches a WifiObserver while alive, with itself as the event listener: it is
 * built in onCreate, onLost backs out of the screen, and onDestroy releases it.
 */
package cn.renvofen.util

import android.os.Bundle
import com.calvono.cam.View.Activity.BaseActivity

open class CameraActivity : BaseActivity(), WifiObserver.Event {

    private var wifiObserver: WifiObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiObserver = WifiObserver(this, this)
    }

    override fun onAvailable() {}

    override fun onLost() {
        // 连接丢失时应该关闭当前Activity
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        wifiObserver?.release()
    }
}
