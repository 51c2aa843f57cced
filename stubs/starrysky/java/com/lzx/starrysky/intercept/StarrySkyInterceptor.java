package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * run on the main thread, in the order added, before each song plays; the song is held until the
 * callback is answered.
 */
public abstract class StarrySkyInterceptor {
  public abstract void process(SongInfo songInfo, InterceptCallback callback);

  public abstract String getTag();
}
