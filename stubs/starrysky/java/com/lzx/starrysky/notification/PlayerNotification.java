package com.lzx.starrysky.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import com.lzx.starrysky.PlaybackStage;
import com.lzx.starrysky.PlayerControl;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * the player notification. It shows the song; a tap opens the configured activity with the configured
 * extras; its buttons broadcast "NotificationAction" with extra "action" = com.lzx.starrysky.prev /
 * play / play_or_pause / next (inside this app), which the receiver registered here acts on.
 */
public final class PlayerNotification {
  public static final String ACTION = "NotificationAction";
  static final String CHANNEL = "starrysky_player";
  static final int ID = 0x5157;

  private final Context context;
  private final NotificationConfig config;

  public PlayerNotification(Context context, NotificationConfig config) {
    this.context = context;
    this.config = config;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager().createNotificationChannel(
          new NotificationChannel(CHANNEL, "Player", NotificationManager.IMPORTANCE_LOW));
    }
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context c, Intent intent) {
        String action = intent.getStringExtra("action");
        PlayerControl player = StarrySky.with();
        if ("com.lzx.starrysky.play".equals(action)) {
          player.restoreMusic();
        } else if ("com.lzx.starrysky.play_or_pause".equals(action)) {
          if (player.isPlaying()) {
            player.pauseMusic();
          } else {
            player.restoreMusic();
          }
        } else if ("com.lzx.starrysky.next".equals(action)) {
          player.skipToNext();
        } else if ("com.lzx.starrysky.prev".equals(action)) {
          player.skipToPrevious();
        }
      }
    };
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(receiver, new IntentFilter(ACTION));
    }
  }

  /** Posts or updates the notification for this song and stage. */
  public void show(SongInfo song, String stage) {
    boolean playing = PlaybackStage.PLAYING.equals(stage) || PlaybackStage.BUFFERING.equals(stage) || PlaybackStage.SWITCH.equals(stage);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
        .setSmallIcon(config.getSmallIconRes())
        .setContentTitle(song.getSongName())
        .setOnlyAlertOnce(true)
        .setOngoing(playing)
        .addAction(android.R.drawable.ic_media_previous, "上一首", button("com.lzx.starrysky.prev", 1))
        .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
            playing ? "暂停" : "播放",
            button(PlaybackStage.IDLE.equals(stage) ? "com.lzx.starrysky.play" : "com.lzx.starrysky.play_or_pause", 2))
        .addAction(android.R.drawable.ic_media_next, "下一首", button("com.lzx.starrysky.next", 3));
    Intent open = new Intent().setClassName(context, config.getTargetClass())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(config.getTargetClassBundle());
    builder.setContentIntent(PendingIntent.getActivity(context, 0, open, flags()));
    manager().notify(ID, builder.build());
  }

  private NotificationManager manager() {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  private PendingIntent button(String action, int requestCode) {
    Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra("action", action);
    return PendingIntent.getBroadcast(context, requestCode, intent, flags());
  }

  private static int flags() {
    return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
  }
}
