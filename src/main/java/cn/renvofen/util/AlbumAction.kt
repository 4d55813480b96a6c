package cn.renvofen.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes album actions between the album screen and its pages. `type` is the kind of file the
 * action is for (1 photos, 2 videos); `action` is what happens (1 toggle selection, 2 delete the
 * selected files, 3 deleting is done).
 */
class AlbumAction {

    // An observer may notify again from inside onAlbumAction (a page answers 2 with 3), so the
    // list is copied on write instead of being locked while it is walked.
    private val observers = CopyOnWriteArrayList<ObserverListener>()

    fun observe(listener: ObserverListener) {
        observers.addIfAbsent(listener)
    }

    fun notify(type: Int, action: Int) {
        for (observer in observers) {
            observer.onAlbumAction(type, action)
        }
    }

    interface ObserverListener {
        fun onAlbumAction(type: Int, action: Int)
    }
}
