package com.calvono.cam.GlobalApp;

import android.app.Activity;
import android.util.SparseArray;

/**
 * App-wide state: the activity in front, and the listeners of camera events by event id.
 */
public class GlobalInfo {
    private static GlobalInfo instance;
    private Activity currentApp;
    private final SparseArray<Object> eventListeners = new SparseArray<>();

    public static synchronized GlobalInfo getInstance() {
        if (instance == null) {
            instance = new GlobalInfo();
        }
        return instance;
    }

    public void setCurrentApp(Activity activity) {
        currentApp = activity;
    }

    public Activity getCurrentApp() {
        return currentApp;
    }

    /** Removes the listener of this event, or of every event when all is true. */
    public void delEventListener(int eventId, boolean all) {
        if (all) {
            eventListeners.clear();
        } else {
            eventListeners.remove(eventId);
        }
    }
}
