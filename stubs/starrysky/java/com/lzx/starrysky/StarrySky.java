package com.lzx.starrysky;

import android.app.Application;
import com.lzx.starrysky.control.OnPlayCompleteCallback;
import com.lzx.starrysky.intercept.StarrySkyInterceptor;
import com.lzx.starrysky.notification.NotificationConfig;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * {@code init(app)...apply()} configures the one player, {@code with()} returns it (usable before init,
 * then without interceptors, completion callback or notification).
 */
public final class StarrySky {
  private static PlayerControl player;

  private StarrySky() {
  }

  public static synchronized PlayerControl with() {
    if (player == null) {
      player = new PlayerControl();
    }
    return player;
  }

  public static Config init(Application app) {
    return new Config(app);
  }

  /** The settings given to init; apply() hands them to the player. */
  public static final class Config {
    final Application app;
    final List<StarrySkyInterceptor> interceptors = new ArrayList<>();
    OnPlayCompleteCallback completeCallback;
    boolean notificationSwitch;
    boolean autoManagerFocus;
    NotificationConfig notificationConfig;

    Config(Application app) {
      this.app = app;
    }

    /** Accepted; the stand-in plays in the app's process and posts its notification itself, with no service. */
    public Config isStartService(boolean startService) {
      return this;
    }

    /** Accepted; see isStartService. */
    public Config onlyStartService(boolean onlyStartService) {
      return this;
    }

    public Config addInterceptor(StarrySkyInterceptor interceptor) {
      interceptors.add(interceptor);
      return this;
    }

    /** Asked at the end of each song: true stops there, false goes on as the repeat mode says. */
    public Config setCompleteCallback(OnPlayCompleteCallback callback) {
      completeCallback = callback;
      return this;
    }

    public Config setNotificationSwitch(boolean on) {
      notificationSwitch = on;
      return this;
    }

    /** When on, playing asks for audio focus and losing it pauses. */
    public Config setAutoManagerFocus(boolean on) {
      autoManagerFocus = on;
      return this;
    }

    /** Accepted; the stand-in has one notification style (title and prev / play-pause / next buttons). */
    public Config setNotificationType(int type) {
      return this;
    }

    public Config setNotificationConfig(NotificationConfig config) {
      notificationConfig = config;
      return this;
    }

    public void apply() {
      with().configure(this);
    }
  }
}
