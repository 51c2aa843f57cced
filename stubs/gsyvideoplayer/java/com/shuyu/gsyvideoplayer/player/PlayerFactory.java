package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's PlayerFactory, written from this app's calls: which media player class
 * the stand-in players play through (Android's MediaPlayer or a subclass of it, such as the stand-in
 * Exo2PlayerManager); GSYVideoManager builds one per prepared video.
 */
public class PlayerFactory {

    private static Class<? extends MediaPlayer> sPlayManager;

    public static void setPlayManager(Class<? extends MediaPlayer> playManager) {
        sPlayManager = playManager;
    }

    public static MediaPlayer getPlayManager() {
        if (sPlayManager == null) {
            return new MediaPlayer();
        }
        try {
            return sPlayManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + sPlayManager.getName(), e);
        }
    }
}
