/*
 * Resolves the launcher activity class by name from the package manager's launch intent and builds
 * it with that intent. It then walks the decor view recursively, printing one indented line for
 * each view that has an app id or text.
 */
package com.calvono.cam

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command: does the host's part and no more. Starts the launcher activity that
 * the manifest names and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Both !! fail the test at once when the package has no launch intent.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("Started ${type.name}")
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // Ids from the android package are left out so only the app's own ids print. An id of 0 or
        // less means the view has none.
        val id = if (view.id > 0 && view.resources.getResourcePackageName(view.id) != "android")
            " #" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Views with neither id nor text are not printed, but their children are still visited,
        // each level indented two more spaces.
        if (id.isNotEmpty() || text.isNotEmpty()) println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
