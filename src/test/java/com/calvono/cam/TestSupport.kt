package com.calvono.cam

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, while background work finishes. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

/** Puts the camera stand-in back to its profile, its Wi-Fi on and no session open. */
fun resetCamera() {
    val camera = com.icatch.wificam.customer.WifiCam.get()
    camera.setWifiOn(true)
    camera.openSession("test")
    camera.setValue(com.icatch.wificam.customer.WifiCam.DEFAULTS, 1)
    camera.closeSession()
}

/** Waits for the activity to start cls, and builds that activity from the intent. */
fun <T : android.app.Activity> startedBy(activity: android.app.Activity, cls: Class<T>): T {
    val shadow = shadowOf(activity)
    idleUntil { shadow.peekNextStartedActivity()?.component?.className == cls.name }
    return org.robolectric.Robolectric.buildActivity(cls, shadow.nextStartedActivity).setup().get()
}
