package com.shuyu.gsyvideoplayer.video.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's base player, written from this app's calls: the layout a subclass gives
 * (getLayoutId) inflated into the player, the states (normal, preparing, playing, buffering, paused,
 * complete, error), the URL it is set up with, preparing and playing it through GSYVideoManager's media
 * player, pause/resume/seek, the events to the app's GSYSampleCallBack, and the switch to a full-screen
 * copy of itself (made through the subclass's (Context, Boolean) constructor) and back.
 * Looked up in the layout, optional: R.id.surface_container (the picture goes in it).
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_BUFFERING = 3;
    public static final int CURRENT_STATE_PAUSE = 4;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 5;
    public static final int CURRENT_STATE_ERROR = 6;

    private static final String FULLSCREEN_TAG = "gsy.fullscreen.player";

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mOriginUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData;
    protected GSYSampleCallBack mVideoAllCallBack;
    /** Never set: no title view in the stand-in. */
    protected TextView mTitleTextView;
    protected OrientationUtils mOrientationUtils;
    /** Only written (by the app). */
    protected long mSaveChangeViewTIme;
    protected long mSeekOnStart;
    protected boolean mStartAfterPrepared = true;
    protected boolean mPauseBeforePrepared;
    protected boolean mSurfaceErrorPlay;
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mNeedOrientationUtils;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /** Set on a full-screen copy: the inline player it came from, and what it changed on the window. */
    private GSYBaseVideoPlayer mOriginPlayer;
    private int mSavedOrientation;
    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            long duration = getDuration();
            long position = getCurrentPositionWhenPlaying();
            setProgressAndTime(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
            mHandler.postDelayed(this, 300);
        }
    };

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        ViewGroup container = findViewById(R.id.surface_container);
        if (container != null) {
            mSurfaceView = new SurfaceView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    int vw = GSYVideoManager.instance().getVideoWidth();
                    int vh = GSYVideoManager.instance().getVideoHeight();
                    if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_DEFAULT && vw > 0 && vh > 0) {
                        int w = getMeasuredWidth();
                        int h = getMeasuredHeight();
                        if ((long) w * vh > (long) h * vw) {
                            w = h * vw / vh;
                        } else {
                            h = w * vh / vw;
                        }
                        setMeasuredDimension(w, h);
                    }
                }
            };
            mSurfaceView.getHolder().addCallback(this);
            FrameLayout box = new FrameLayout(context);
            box.addView(mSurfaceView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
            container.addView(box, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Sets the video to play; the stand-in never caches, so cacheWithPlay is only taken. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        setUp(url, cacheWithPlay, title, true);
    }

    /** changeState: stop what this player plays and go back to the normal state. */
    protected void setUp(String url, boolean cacheWithPlay, String title, boolean changeState) {
        mOriginUrl = url;
        mTitle = title;
        if (changeState) {
            if (isOwner()) {
                GSYVideoManager.instance().releaseMediaPlayer();
            }
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    /** Takes the one media player (the player that had it goes back to normal) and prepares mOriginUrl. */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYBaseVideoPlayer old = manager.listener();
        if (old != null && old != this) {
            old.release();
        }
        mPauseBeforePrepared = false;
        manager.setListener(this);
        setStateAndUi(CURRENT_STATE_PREPARING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        manager.prepare(this, mOriginUrl, mMapHeadData);
        if (mCurrentState == CURRENT_STATE_PREPARING) {
            manager.setDisplay(mSurfaceHolder);
        }
    }

    /** From GSYVideoManager, on the main thread. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPARING) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mStartAfterPrepared && !mPauseBeforePrepared) {
            manager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
        mPauseBeforePrepared = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** The video reached its end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** From GSYVideoManager: the media could not be opened or played (it is released already). */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_BUFFERING) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoSizeChanged() {
        if (mSurfaceView != null) {
            mSurfaceView.requestLayout();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPARING) {
            mPauseBeforePrepared = true;
        } else if (isInPlayingState()) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isOwner()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops and frees the media and goes back to the normal state (the URL stays set up). */
    public void release() {
        if (isOwner()) {
            GSYVideoManager.instance().releaseMediaPlayer();
            GSYVideoManager.instance().setListener(null);
        }
        boolean stopped = mCurrentState == CURRENT_STATE_PREPARING || isInPlayingState()
                || mCurrentState == CURRENT_STATE_PAUSE;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (stopped && mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    /** The same as release in the stand-in. */
    public void onVideoReset() {
        release();
    }

    /** Playing now (also while it waits for data), not paused or preparing. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_BUFFERING;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    protected void seekTo(long position) {
        GSYVideoManager.instance().seekTo(position);
    }

    public long getCurrentPositionWhenPlaying() {
        return isInPlayingState() || mCurrentState == CURRENT_STATE_PAUSE
                ? GSYVideoManager.instance().getCurrentPosition() : 0;
    }

    public long getDuration() {
        return GSYVideoManager.instance().getDuration();
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** The full-screen copy while there is one, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = findFullWindow(getContext());
        return full != null && full.mOriginPlayer == this ? full : this;
    }

    /** Sets mCurrentState; the progress timer runs while playing. Subclasses show the state's controls. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (isInPlayingState()) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        mHandler.postDelayed(mProgressTask, 300);
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
    }

    /** progress in percent, position and duration in ms; shown by subclasses. */
    protected void setProgressAndTime(int progress, long position, long duration) {
    }

    private boolean isOwner() {
        return GSYVideoManager.instance().listener() == this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (isOwner()) {
            GSYVideoManager.instance().setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /** Without surfaceErrorPlay, losing the picture's surface pauses; with it the sound goes on. */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (isOwner()) {
            GSYVideoManager.instance().setDisplay(null);
            if (!mSurfaceErrorPlay) {
                onVideoPause();
            }
        }
    }

    /**
     * Puts a full-screen copy of this player (same class, made with (Context, true)) over the activity's
     * content and hands it the media. actionBar/statusBar: hide the activity's action bar / status bar
     * while in full screen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer old = findFullWindow(activity);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a public (Context, Boolean) constructor", e);
        }
        full.setTag(FULLSCREEN_TAG);
        full.mOriginPlayer = this;
        cloneParams(this, full);
        content.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.mSavedOrientation = activity.getRequestedOrientation();
        ActionBar bar = activity.getActionBar();
        full.mHidActionBar = actionBar && bar != null && bar.isShowing();
        if (full.mHidActionBar) {
            bar.hide();
        }
        full.mHidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mLockLand) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mNeedOrientationUtils) {
            full.mOrientationUtils = new OrientationUtils(activity);
            full.mOrientationUtils.setEnable(mRotateViewAuto);
        }
        cancelProgressTimer();
        GSYVideoManager manager = GSYVideoManager.instance();
        if (isOwner()) {
            manager.setListener(full);
            manager.setDisplay(full.mSurfaceHolder);
        }
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** On the full-screen copy: gives the media and its settings back to the inline player and goes. */
    public void quitFullscreen() {
        GSYBaseVideoPlayer origin = mOriginPlayer;
        Activity activity = scanForActivity(getContext());
        cancelProgressTimer();
        cloneParams(this, origin);
        GSYVideoManager manager = GSYVideoManager.instance();
        if (isOwner()) {
            manager.setListener(origin);
            manager.setDisplay(origin.mSurfaceHolder);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHidActionBar && activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
        activity.setRequestedOrientation(mSavedOrientation);
        origin.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, origin);
        }
    }

    /** Copies what the other window's player needs to go on (both ways of the full-screen switch). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mSurfaceErrorPlay = from.mSurfaceErrorPlay;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mNeedOrientationUtils = from.mNeedOrientationUtils;
    }

    /** The full-screen player over the content of this context's activity, or null. */
    public static GSYBaseVideoPlayer findFullWindow(Context context) {
        Activity activity = scanForActivity(context);
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(FULLSCREEN_TAG);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setSurfaceErrorPlay(boolean surfaceErrorPlay) {
        mSurfaceErrorPlay = surfaceErrorPlay;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    /** Full screen turns the screen to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Full screen gets an OrientationUtils that lets the screen follow the device while rotateViewAuto. */
    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }
}
