package com.lzx.starrysky.service;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * told when a stop scheduled with PlayerControl.stopByTimedOff has happened.
 */
public interface OnStopByTimedOffCallback {
  void onTimeIsUp();
}
