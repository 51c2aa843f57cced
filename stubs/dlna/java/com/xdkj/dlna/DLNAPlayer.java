package com.xdkj.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xdkj.dlna.bean.DeviceInfo;
import com.xdkj.dlna.bean.MediaInfo;
import com.xdkj.dlna.listener.DLNAControlCallback;

/**
 * Stand-in for the DLNA casting library's DLNAPlayer, written from this app's calls: controls the
 * renderer a search found (the one on this machine, LocalRenderer). connect sends the media and
 * succeeds once the renderer plays it; play, pause, stop, seekTo and getPositionInfo act on the
 * renderer. Answers come on the main thread; a renderer switched off, or no service/device, fails them.
 * States: -1 not connected, 0 stopped, 1 playing, 2 paused, 3 connecting, 5 error.
 */
public class DLNAPlayer {

    private static final int UNKNOWN = -1;
    private static final int STOP = 0;
    private static final int PLAY = 1;
    private static final int PAUSE = 2;
    private static final int TRANSITIONING = 3;
    private static final int ERROR = 5;
    private static final int ERROR_CODE = -1;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final boolean mHasService;
    private DeviceInfo mDevice;
    private volatile int mCurrentState = UNKNOWN;

    public DLNAPlayer(Context context, DLNAManager.UpnpService upnpService) {
        mHasService = upnpService != null;
    }

    public void connect(DeviceInfo device, MediaInfo media, DLNAControlCallback callback) {
        mDevice = device;
        mCurrentState = TRANSITIONING;
        boolean reachable = mHasService;
        mMain.post(() -> {
            if (!reachable || !LocalRenderer.isOn()) {
                mCurrentState = ERROR;
                callback.onFailure(null, ERROR_CODE, "the renderer does not answer");
                return;
            }
            LocalRenderer.get().load(media.getUri(), error -> {
                if (error == null) {
                    mCurrentState = PLAY;
                    callback.onSuccess(null);
                } else {
                    mCurrentState = ERROR;
                    callback.onFailure(null, ERROR_CODE, error);
                }
            });
        });
    }

    public void play(DLNAControlCallback callback) {
        act(callback, PLAY, () -> LocalRenderer.get().play());
    }

    public void pause(DLNAControlCallback callback) {
        act(callback, PAUSE, () -> LocalRenderer.get().pause());
    }

    public void stop(DLNAControlCallback callback) {
        act(callback, STOP, () -> {
            LocalRenderer.get().stop();
            return true;
        });
    }

    /** time: "HH:MM:SS". */
    public void seekTo(String time, DLNAControlCallback callback) {
        String[] part = time.split(":");
        long ms = (Long.parseLong(part[0]) * 3600 + Long.parseLong(part[1]) * 60 + Long.parseLong(part[2])) * 1000;
        act(callback, UNKNOWN, () -> LocalRenderer.get().seek(ms));
    }

    /** Delivers a PositionInfo to onReceived, then onSuccess. */
    public void getPositionInfo(DLNAControlCallback callback) {
        act(callback, UNKNOWN, () -> {
            callback.onReceived(null, LocalRenderer.get().position());
            return true;
        });
    }

    /** newState: the state after success (UNKNOWN: unchanged). */
    private void act(DLNAControlCallback callback, int newState, Action action) {
        boolean reachable = mHasService && mDevice != null;
        mMain.post(() -> {
            if (!reachable || !LocalRenderer.isOn()) {
                callback.onFailure(null, ERROR_CODE, "the renderer does not answer");
            } else if (action.run()) {
                if (newState != UNKNOWN) {
                    mCurrentState = newState;
                }
                callback.onSuccess(null);
            } else {
                callback.onFailure(null, ERROR_CODE, "the renderer has no media");
            }
        });
    }

    private interface Action {
        /** Acts on the renderer; false when it has no media to act on. */
        boolean run();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setState(int state) {
        mCurrentState = state;
    }

    /** Lets go of the device (actions already sent still reach the renderer). */
    public void destroy() {
        mDevice = null;
        mCurrentState = UNKNOWN;
    }
}
