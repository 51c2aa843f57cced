package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack, written from this app's calls: the player events
 * the app overrides, each doing nothing here. The stand-in player calls them with its URL, its title
 * and itself; it has no small window, so onEnterSmallWidget/onQuitSmallWidget never come.
 */
public class GSYSampleCallBack {

    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickStopFullscreen(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    public void onClickSeekbar(String url, Object... objects) {
    }

    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    /** Playback was stopped (released) before it reached the end. */
    public void onComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onEnterSmallWidget(String url, Object... objects) {
    }

    public void onQuitSmallWidget(String url, Object... objects) {
    }

    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onClickStartThumb(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onClickBlankFullscreen(String url, Object... objects) {
    }
}
