package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * one song of the playlist. The interceptor may replace its URL before it plays.
 */
public class SongInfo implements Parcelable {
  private final String songId;
  private String songUrl;
  private final String songName;
  private final String artist;
  private final String songCover;
  private final long duration;

  public SongInfo(String songId, String songUrl, String songName, String artist, String songCover, long duration) {
    this.songId = songId;
    this.songUrl = songUrl;
    this.songName = songName;
    this.artist = artist;
    this.songCover = songCover;
    this.duration = duration;
  }

  public String getSongId() {
    return songId;
  }

  public String getSongUrl() {
    return songUrl;
  }

  public void setSongUrl(String songUrl) {
    this.songUrl = songUrl;
  }

  public String getSongName() {
    return songName;
  }

  public String getArtist() {
    return artist;
  }

  public String getSongCover() {
    return songCover;
  }

  /** Milliseconds, as given by the caller. */
  public long getDuration() {
    return duration;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(songId);
    dest.writeString(songUrl);
    dest.writeString(songName);
    dest.writeString(artist);
    dest.writeString(songCover);
    dest.writeLong(duration);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
    @Override
    public SongInfo createFromParcel(Parcel in) {
      return new SongInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
          in.readLong());
    }

    @Override
    public SongInfo[] newArray(int size) {
      return new SongInfo[size];
    }
  };
}
