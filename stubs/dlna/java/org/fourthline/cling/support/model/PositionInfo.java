package org.fourthline.cling.support.model;

import java.util.Locale;

/**
 * Stand-in for the Cling UPnP library's PositionInfo, written from this app's calls: where the renderer
 * is in its track, in seconds and as "HH:MM:SS" text. A duration of 0 means the renderer has no track.
 */
public class PositionInfo {

    private final long mTrackDurationSeconds;
    private final long mTrackElapsedSeconds;

    public PositionInfo(long trackDurationSeconds, long trackElapsedSeconds) {
        mTrackDurationSeconds = trackDurationSeconds;
        mTrackElapsedSeconds = trackElapsedSeconds;
    }

    public long getTrackDurationSeconds() {
        return mTrackDurationSeconds;
    }

    public long getTrackElapsedSeconds() {
        return mTrackElapsedSeconds;
    }

    /** 0-100; 0 without a track. */
    public int getElapsedPercent() {
        return mTrackDurationSeconds > 0 ? (int) (mTrackElapsedSeconds * 100 / mTrackDurationSeconds) : 0;
    }

    public String getRelTime() {
        return toTime(mTrackElapsedSeconds);
    }

    public String getTrackDuration() {
        return toTime(mTrackDurationSeconds);
    }

    private static String toTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
