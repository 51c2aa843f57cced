package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * an interceptor lets the song go on with onNext (possibly changed), or drops it with onInterrupt.
 */
public interface InterceptCallback {
  void onNext(SongInfo songInfo);

  void onInterrupt(String msg);
}
