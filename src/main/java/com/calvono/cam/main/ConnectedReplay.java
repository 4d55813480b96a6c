/*
 * Callback through which a connection attempt reports whether it succeeded.
 */
package com.calvono.cam.main;

public interface ConnectedReplay
{
    void reConnect(boolean isConnected);
}
