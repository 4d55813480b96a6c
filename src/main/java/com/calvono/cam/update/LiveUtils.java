/*
 * Relays a live on/off flag from any caller to one registered OnLiveListener through a lazily
 * created shared instance.
 */
package com.calvono.cam.update;

import android.content.Context;

/**
 * 直播-
 */
public class LiveUtils {

    private static LiveUtils instance = null;
    private static Context mContext;
    private OnLiveListener liveListener;

    private LiveUtils() {
    }

    public static LiveUtils getInstance(Context context) {

        if (instance == null) {
            instance = new LiveUtils();
        }
        mContext = context;
        return instance;
    }

    public void setListener(OnLiveListener listener) {
        this.liveListener = listener;
    }

    /**
     * 直播
     */
    public void setLive(boolean islive) {
        // setListener must have run first, or this throws NullPointerException; a later
        // setListener replaces the earlier listener.
        liveListener.IsLive(islive);
    }
}
