package com.xdkj.dlna.listener;

/**
 * Stand-in for the DLNA casting library's DLNAStateCallback, written from this app's calls: the UPnP
 * service started (onConnected, on the main thread) or was lost (onDisconnected; the stand-in's local
 * service is never lost).
 */
public interface DLNAStateCallback {

    void onConnected();

    void onDisconnected();
}
