package com.xdkj.dlna.bean;

/**
 * Stand-in for the DLNA casting library's DeviceInfo, written from this app's calls: a device a search
 * found, its name and its UPnP device type (getDevice().getType().getType(), e.g. "MediaRenderer").
 */
public class DeviceInfo {

    private final Device mDevice;
    private final String mName;

    public DeviceInfo(Device device, String name) {
        mDevice = device;
        mName = name;
    }

    public Device getDevice() {
        return mDevice;
    }

    public String getName() {
        return mName;
    }

    public static class Device {

        private final DeviceType mType;

        public Device(String type) {
            mType = new DeviceType(type);
        }

        public DeviceType getType() {
            return mType;
        }
    }

    public static class DeviceType {

        private final String mType;

        DeviceType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
