/*
 * Callback that receives the live flag passed to LiveUtils.setLive.
 */
package com.calvono.cam.update;

public interface OnLiveListener {
    void IsLive(boolean islive);
}
