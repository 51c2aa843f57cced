package com.lzx.starrysky;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * the value of PlayerControl.playbackState(); callers compare {@link #getStage()} with these names.
 */
public class PlaybackStage {
  public static final String IDLE = "IDLE";
  public static final String SWITCH = "SWITCH";
  public static final String BUFFERING = "BUFFERING";
  public static final String PLAYING = "PLAYING";
  public static final String PAUSE = "PAUSE";
  public static final String ERROR = "ERROR";

  private final String stage;

  public PlaybackStage(String stage) {
    this.stage = stage;
  }

  public String getStage() {
    return stage;
  }
}
