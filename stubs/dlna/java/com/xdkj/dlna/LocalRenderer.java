package com.xdkj.dlna;

import android.media.MediaPlayer;

import com.xdkj.dlna.bean.DeviceInfo;

import org.fourthline.cling.support.model.PositionInfo;

/**
 * Part of the DLNA casting stand-in: the one renderer ("TV") on this machine. It plays the media URL it
 * is sent through Android's MediaPlayer, so its position runs with time while playing and its track
 * ends at the duration (then it has no track). It answers only while switched on: the system property
 * dlna.renderer set to "off" switches it off (default on). Used on the main thread only.
 */
final class LocalRenderer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    static final DeviceInfo DEVICE = new DeviceInfo(new DeviceInfo.Device("MediaRenderer"), "TV (this machine)");
    private static final LocalRenderer INSTANCE = new LocalRenderer();

    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private Loaded mLoading;

    /** Told null when a sent track plays, else why it could not. */
    interface Loaded {
        void done(String error);
    }

    static LocalRenderer get() {
        return INSTANCE;
    }

    /** Switched on; switching it off also ends what it played. */
    static boolean isOn() {
        if (!"off".equals(System.getProperty("dlna.renderer", "on"))) {
            return true;
        }
        INSTANCE.stop();
        return false;
    }

    void load(String uri, Loaded done) {
        stop();
        mLoading = done;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(uri);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    boolean play() {
        if (mPrepared) {
            mPlayer.start();
        }
        return mPrepared;
    }

    boolean pause() {
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        return mPrepared;
    }

    boolean seek(long ms) {
        if (mPrepared) {
            mPlayer.seekTo((int) ms);
        }
        return mPrepared;
    }

    void stop() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        mPrepared = false;
        mLoading = null;
    }

    PositionInfo position() {
        return mPrepared ? new PositionInfo(mPlayer.getDuration() / 1000, mPlayer.getCurrentPosition() / 1000)
                : new PositionInfo(0, 0);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mp.start();
        Loaded done = mLoading;
        mLoading = null;
        if (done != null) {
            done.done(null);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Loaded done = mLoading;
        stop();
        if (done != null) {
            done.done("the renderer cannot play the media (" + what + ")");
        }
        return true;
    }
}
