package com.lzx.starrysky;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import com.lzx.starrysky.intercept.InterceptCallback;
import com.lzx.starrysky.notification.PlayerNotification;
import com.lzx.starrysky.service.OnStopByTimedOffCallback;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * the player returned by StarrySky.with(). It keeps a playlist and a current index and plays through
 * android.media.MediaPlayer. Each song first goes through the interceptors, then SWITCH, BUFFERING
 * (prepareAsync) and PLAYING; PAUSE when paused, IDLE when stopped or ended, ERROR when it fails.
 * Everything runs on the main thread (calls from other threads are posted there).
 */
public class PlayerControl {
  /** Repeat modes of setRepeatMode: play the list in order / repeat the current song. */
  public static final int REPEAT_MODE_NONE = 100;
  public static final int REPEAT_MODE_ONE = 200;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>(new PlaybackStage(PlaybackStage.IDLE));
  private final List<SongInfo> playList = new ArrayList<>();
  /** One listener per listener class: a caller setting its listener again replaces its own, not the others'. */
  private final Map<Class<?>, OnPlayProgressListener> progressListeners = new LinkedHashMap<>();
  private StarrySky.Config config;
  private PlayerNotification notification;
  private int currentIndex;
  private int repeatMode = REPEAT_MODE_NONE;
  private boolean loop;
  private MediaPlayer player;
  private SongInfo loadedSong;
  private boolean prepared;
  private boolean startWhenPrepared;
  /** Bumped by every play or stop request, so a late interceptor answer for an older request is dropped. */
  private int request;
  private Runnable timedOff;

  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (player == null || !isPlaying()) {
        return;
      }
      long duration = player.getDuration() > 0 ? player.getDuration() : loadedSong.getDuration();
      for (OnPlayProgressListener listener : new ArrayList<>(progressListeners.values())) {
        listener.onPlayProgress(player.getCurrentPosition(), duration);
      }
      handler.postDelayed(this, 1000);
    }
  };

  private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
    if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
      pauseMusic();
    }
  };

  PlayerControl() {
  }

  /** Set up by StarrySky.init(...).apply(): starts from a stopped player with an empty playlist. */
  void configure(StarrySky.Config config) {
    onMain(() -> {
      stopByTimedOff(0, false, false);
      request++;
      release(PlaybackStage.IDLE);
      playList.clear();
      currentIndex = 0;
      this.config = config;
      notification = config.notificationSwitch ? new PlayerNotification(config.app, config.notificationConfig) : null;
    });
  }

  public MutableLiveData<PlaybackStage> playbackState() {
    return stage;
  }

  public boolean isPlaying() {
    return is(PlaybackStage.PLAYING);
  }

  public boolean isPaused() {
    return is(PlaybackStage.PAUSE);
  }

  public boolean isIdle() {
    return is(PlaybackStage.IDLE);
  }

  public boolean isBuffering() {
    return is(PlaybackStage.BUFFERING);
  }

  public List<SongInfo> getPlayList() {
    return playList;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  /** Back to the first song of the playlist; what is playing is not touched. */
  public void restCurrentIndex() {
    currentIndex = 0;
  }

  public SongInfo getNowPlayingSongInfo() {
    return currentIndex < playList.size() ? playList.get(currentIndex) : null;
  }

  public void setOnPlayProgressListener(OnPlayProgressListener listener) {
    progressListeners.put(listener.getClass(), listener);
  }

  public void setRepeatMode(int repeatMode, boolean isLoop) {
    this.repeatMode = repeatMode;
    this.loop = isLoop;
  }

  /** Replaces the playlist and plays the song at index. */
  public void playMusic(List<SongInfo> songs, int index) {
    onMain(() -> {
      setList(songs);
      playAt(index);
    });
  }

  /** Replaces the playlist without playing. */
  public void updatePlayList(List<SongInfo> songs) {
    onMain(() -> setList(songs));
  }

  public void playMusicById(String songId) {
    onMain(() -> {
      for (int i = 0; i < playList.size(); i++) {
        if (playList.get(i).getSongId().equals(songId)) {
          playAt(i);
          return;
        }
      }
    });
  }

  public void pauseMusic() {
    onMain(() -> {
      if (isPlaying()) {
        player.pause();
        handler.removeCallbacks(tick);
        setStage(PlaybackStage.PAUSE);
      } else if (isBuffering()) {
        startWhenPrepared = false;
        setStage(PlaybackStage.PAUSE);
      }
    });
  }

  /** Resumes the paused current song; when nothing of it is loaded, plays the current song. */
  public void restoreMusic() {
    onMain(() -> {
      if (isPaused() && loadedSong != null && loadedSong == getNowPlayingSongInfo()) {
        if (prepared) {
          start();
        } else {
          startWhenPrepared = true;
          setStage(PlaybackStage.BUFFERING);
        }
      } else if (!isPlaying() && !isBuffering()) {
        playAt(currentIndex);
      }
    });
  }

  public void stopMusic() {
    onMain(() -> {
      request++;
      release(PlaybackStage.IDLE);
      if (config != null && config.autoManagerFocus) {
        audioManager().abandonAudioFocus(focusListener);
      }
    });
  }

  /** The next song; past the last one only when the repeat mode loops (then the first). */
  public void skipToNext() {
    onMain(() -> {
      int next = currentIndex + 1;
      if (next >= playList.size() && loop) {
        next = 0;
      }
      playAt(next);
    });
  }

  public void skipToPrevious() {
    onMain(() -> {
      int previous = currentIndex - 1;
      if (previous < 0 && loop) {
        previous = playList.size() - 1;
      }
      playAt(previous);
    });
  }

  public void seekTo(long position) {
    onMain(() -> {
      if (player != null && prepared) {
        player.seekTo((int) position);
      }
    });
  }

  public void stopByTimedOff(long time, boolean isPause, boolean isFinishCurrSong) {
    stopByTimedOff(time, isPause, isFinishCurrSong, null);
  }

  /**
   * After time ms pauses playback and tells callback (the app passes isPause true and isFinishCurrSong false).
   * A new call replaces the pending one; time <= 0 only cancels it.
   */
  public void stopByTimedOff(long time, boolean isPause, boolean isFinishCurrSong, OnStopByTimedOffCallback callback) {
    onMain(() -> {
      if (timedOff != null) {
        handler.removeCallbacks(timedOff);
      }
      timedOff = null;
      if (time <= 0) {
        return;
      }
      timedOff = () -> {
        timedOff = null;
        pauseMusic();
        if (callback != null) {
          callback.onTimeIsUp();
        }
      };
      handler.postDelayed(timedOff, time);
    });
  }

  private boolean is(String name) {
    PlaybackStage value = stage.getValue();
    return value != null && name.equals(value.getStage());
  }

  private void onMain(Runnable action) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      action.run();
    } else {
      handler.post(action);
    }
  }

  private void setList(List<SongInfo> songs) {
    playList.clear();
    playList.addAll(songs);
    if (currentIndex >= playList.size()) {
      currentIndex = 0;
    }
  }

  /** Stops what plays, then hands the song at index to the interceptors; it loads when all let it go on. */
  private void playAt(int index) {
    if (index < 0 || index >= playList.size()) {
      return;
    }
    currentIndex = index;
    int req = ++request;
    release(PlaybackStage.IDLE);
    intercept(0, playList.get(index), req);
  }

  private void intercept(int i, SongInfo song, int req) {
    if (req != request || song == null) {
      return;
    }
    if (config == null || i >= config.interceptors.size()) {
      load(song);
      return;
    }
    config.interceptors.get(i).process(song, new InterceptCallback() {
      @Override
      public void onNext(SongInfo songInfo) {
        onMain(() -> intercept(i + 1, songInfo, req));
      }
    });
  }

  private void load(SongInfo song) {
    loadedSong = song;
    startWhenPrepared = true;
    setStage(PlaybackStage.SWITCH);
    MediaPlayer mp = new MediaPlayer();
    player = mp;
    mp.setOnPreparedListener(p -> {
      if (p == player) {
        prepared = true;
        if (startWhenPrepared) {
          start();
        }
      }
    });
    mp.setOnCompletionListener(p -> {
      if (p == player) {
        onCompletion();
      }
    });
    mp.setOnErrorListener((p, what, extra) -> {
      if (p == player) {
        release(PlaybackStage.ERROR);
      }
      return true;
    });
    try {
      mp.setDataSource(song.getSongUrl());
      mp.prepareAsync();
      setStage(PlaybackStage.BUFFERING);
    } catch (Exception e) {
      release(PlaybackStage.ERROR);
    }
  }

  private void start() {
    startWhenPrepared = false;
    if (config != null && config.autoManagerFocus) {
      audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
    player.start();
    setStage(PlaybackStage.PLAYING);
    handler.removeCallbacks(tick);
    tick.run();
  }

  /** At a song's end the completion callback decides: true stops here, false goes on per the repeat mode. */
  private void onCompletion() {
    release(PlaybackStage.IDLE);
    boolean stop = config != null && config.completeCallback != null
        && config.completeCallback.onPlaybackCompletion();
    if (stop) {
      return;
    }
    if (repeatMode == REPEAT_MODE_ONE) {
      playAt(currentIndex);
    } else if (currentIndex + 1 < playList.size()) {
      playAt(currentIndex + 1);
    } else if (loop) {
      playAt(0);
    }
  }

  private void release(String newStage) {
    handler.removeCallbacks(tick);
    if (player != null) {
      player.release();
      player = null;
    }
    loadedSong = null;
    prepared = false;
    setStage(newStage);
  }

  private void setStage(String name) {
    if (!is(name)) {
      stage.setValue(new PlaybackStage(name));
      SongInfo song = getNowPlayingSongInfo();
      if (notification != null && song != null) {
        notification.show(song, name);
      }
    }
  }

  private AudioManager audioManager() {
    return (AudioManager) config.app.getSystemService(Context.AUDIO_SERVICE);
  }
}
