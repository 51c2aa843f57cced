package tv.danmaku.ijk.media.exo2;

import android.media.MediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's Exo2PlayerManager, written from this app's calls: the player engine
 * the app picks with PlayerFactory.setPlayManager. There is no ExoPlayer here: it is Android's
 * MediaPlayer.
 */
public class Exo2PlayerManager extends MediaPlayer {
}
