package com.xdkj.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xdkj.dlna.listener.DLNARegistryListener;
import com.xdkj.dlna.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the DLNA casting library's DLNAManager, written from this app's calls: starts a local
 * stand-in UPnP service whose registry, when a listener registers or the registry resumes, offers the
 * listeners the renderer on this machine (LocalRenderer, a MediaRenderer) after a short search time,
 * if that renderer is switched on; otherwise nothing is found. Every callback comes on the main thread.
 */
public final class DLNAManager {

    private static final long SEARCH_TIME_MS = 800;
    private static DLNAManager sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> mListeners = new ArrayList<>();
    private UpnpService mUpnpService;

    public static synchronized DLNAManager getInstance() {
        if (sInstance == null) {
            sInstance = new DLNAManager();
        }
        return sInstance;
    }

    public void init(Context context, DLNAStateCallback callback) {
        if (mUpnpService == null) {
            mUpnpService = new UpnpService();
        }
        mMain.post(callback::onConnected);
    }

    public void registerListener(DLNARegistryListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (mUpnpService != null) {
            mUpnpService.mRegistry.search();
        }
    }

    public void forceUnregisterListener(DLNARegistryListener listener) {
        mListeners.remove(listener);
    }

    /** Null before init and after destroy. */
    public UpnpService getUpnpService() {
        return mUpnpService;
    }

    /** Stops the service: no more searches or callbacks (a renderer goes on with what it plays). */
    public void destroy() {
        mMain.removeCallbacksAndMessages(null);
        mListeners.clear();
        mUpnpService = null;
    }

    /** The started service. */
    public final class UpnpService {

        private final Registry mRegistry = new Registry();

        public Registry getRegistry() {
            return mRegistry;
        }
    }

    /** Device discovery; while paused it finds nothing. */
    public final class Registry {

        private boolean mPaused;
        private final Runnable mFound = () -> {
            if (!LocalRenderer.isOn()) {
                return;
            }
            List<com.xdkj.dlna.bean.DeviceInfo> devices = Collections.singletonList(LocalRenderer.DEVICE);
            for (DLNARegistryListener listener : new ArrayList<>(mListeners)) {
                listener.onDeviceChanged(devices);
            }
        };

        public boolean isPaused() {
            return mPaused;
        }

        public void pause() {
            mPaused = true;
            mMain.removeCallbacks(mFound);
        }

        public void resume() {
            mPaused = false;
            search();
        }

        void search() {
            mMain.removeCallbacks(mFound);
            if (!mPaused) {
                mMain.postDelayed(mFound, SEARCH_TIME_MS);
            }
        }
    }
}
