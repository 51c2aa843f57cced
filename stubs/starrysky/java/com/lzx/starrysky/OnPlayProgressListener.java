package com.lzx.starrysky;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * told the position and the duration (ms) about once a second while a song plays.
 */
public interface OnPlayProgressListener {
  void onPlayProgress(long currPos, long duration);
}
