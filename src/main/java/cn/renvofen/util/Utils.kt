/*
 * Static helpers callable from Java that join lists, check suffixes without case, run background
 * work followed by a handler callback, and rename files.
 */
package cn.renvofen.util

import android.os.Handler
import kotlin.concurrent.thread

object Utils {
    @JvmStatic
    fun listToString(list: List<*>): String {
        return list.joinToString()
    }

    @JvmStatic
    fun endsWith(text: String?, suffix: String): Boolean {
        // A null text gives false instead of throwing.
        return text?.endsWith(suffix, ignoreCase = true) ?: false
    }

    @JvmStatic
    fun schedule(handler: Handler, runnable: Runnable, callback: Runnable) {
        // Runs the work on a background thread, then posts the callback to the handler
        thread {
            runnable.run()
            // The callback is posted only after runnable returns; if run throws, it is never
            // posted.
            handler.post(callback)
        }
    }

    @JvmStatic
    fun autoRename(name: String, size: Long, date: Long): String {
        return try {
            // With no dot i is -1 and substring throws, so the catch returns name unchanged; for
            // example "a.mp4" with size 10 and date 5 gives "a_10_5.mp4".
            val i = name.lastIndexOf(".")
            val prefix = name.substring(0, i)
            val surfix = name.substring(i)
            "${prefix}_${size}_${date}${surfix}"
        } catch (e: Exception) {
            name
        }
    }
}
