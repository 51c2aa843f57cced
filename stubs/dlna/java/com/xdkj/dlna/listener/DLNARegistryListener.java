package com.xdkj.dlna.listener;

import com.xdkj.dlna.bean.DeviceInfo;

import java.util.List;

/**
 * Stand-in for the DLNA casting library's DLNARegistryListener, written from this app's calls: hears
 * the devices a search found, on the main thread.
 */
public abstract class DLNARegistryListener {

    public abstract void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
