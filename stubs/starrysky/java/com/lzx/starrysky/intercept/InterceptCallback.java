package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * an interceptor lets the song go on with onNext (possibly changed), or never calls it to hold the song back.
 */
public interface InterceptCallback {
  void onNext(SongInfo songInfo);
}
