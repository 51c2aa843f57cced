package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's ListGSYVideoPlayer, written from this app's calls: the standard player
 * over a playlist (mUriList) and the entry it is on (mPlayPosition); at the end of a video it plays the
 * next entry, and after the last one it completes.
 */
public abstract class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    protected List<GSYVideoModel> mUriList = new ArrayList<>();
    protected int mPlayPosition;

    public ListGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the playlist and the entry to play; the stand-in never caches, so the cache arguments are only taken. */
    public void setUp(List<GSYVideoModel> playlist, boolean cacheWithPlay, int position, File cachePath,
                         Map<String, String> mapHeadData) {
        setUp(playlist, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    /** changeState: stop what this player plays and go back to the normal state. */
    protected void setUp(List<GSYVideoModel> playlist, boolean cacheWithPlay, int position, File cachePath,
                            Map<String, String> mapHeadData, boolean changeState) {
        mUriList = playlist;
        mPlayPosition = position;
        mMapHeadData = mapHeadData;
        GSYVideoModel model = playlist.get(position);
        setUp(model.getUrl(), cacheWithPlay, model.getTitle(), changeState);
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** Plays the next entry; false (and nothing done) after the last one. */
    public boolean playNext() {
        if (mPlayPosition >= mUriList.size() - 1) {
            return false;
        }
        mPlayPosition++;
        setUp(mUriList, false, mPlayPosition, null, mMapHeadData, false);
        startPlayLogic();
        return true;
    }

    @Override
    public void onAutoCompletion() {
        if (playNext()) {
            return;
        }
        super.onAutoCompletion();
    }
}
