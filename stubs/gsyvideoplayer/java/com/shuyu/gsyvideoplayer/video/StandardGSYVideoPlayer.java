/*
 * Unlike the library's control view, it looks up no top bar, title, back button, loading indicator
 * or bottom progress bar. Any such views in the subclass layout are left as the layout sets them,
 * and hideAllWidget hides only the bottom bar, the start button and the lock.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer, written from this app's calls: the controls of
 * the base player. Looked up in the subclass's layout, each optional: R.id.start (play/pause),
 * R.id.layout_bottom (bottom bar), R.id.progress (a SeekBar, 0-100), R.id.current and R.id.total (times),
 * R.id.lock_screen (an ImageView, full screen only) and R.id.thumb (holds the cover view). The controls
 * follow the state through the changeUiTo* hooks and hide after mDismissControlTime; a tap on the
 * picture toggles them. No swipe or double-tap gestures, lock logic or start icons of its own: those
 * hooks (touch*, onBrightnessSlide, the *Dialog ones, lockTouchLogic, updateStartImage) are empty, for
 * the subclass to fill.
 */
public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer implements SeekBar.OnSeekBarChangeListener {

    // Set in init (which runs inside the base constructor), so none of these has an initializer.
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mLockScreen;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected int mDismissControlTime;
    protected boolean mShowPauseCover;
    protected boolean mThumbPlay;
    protected boolean mTouchingProgressBar;

    private GestureDetector mGestureDetector;

    private final Runnable mDismissTask = () -> {
        if (mCurrentState == CURRENT_STATE_PREPARING || isInPlayingState()) {
            hideControls();
        }
    };

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mDismissControlTime = 2500;
        mStartButton = findViewById(R.id.start);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mLockScreen = findViewById(R.id.lock_screen);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mThumbPlay && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                        || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
                    startPlayLogic();
                } else {
                    onClickUiToggle(null);
                }
            });
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean locked = isLocked();
                onClickUiToggle(e);
                if (!locked && mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, StandardGSYVideoPlayer.this);
                    } else {
                        mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                }
                return true;
            }
        });
        View surface = findViewById(R.id.surface_container);
        if (surface != null) {
            surface.setOnTouchListener((v, e) -> onSurfaceTouch(e));
        }
    }

    private boolean isLocked() {
        return mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull;
    }

    private void clickStartIcon() {
        String url = mOriginUrl;
        boolean full = mIfCurrentIsFullscreen;
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(url, mTitle, this);
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(url, mTitle, this);
            }
            startPlayLogic();
        } else if (isInPlayingState()) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (full) {
                    mVideoAllCallBack.onClickStopFullscreen(url, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(url, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (full) {
                    mVideoAllCallBack.onClickResumeFullscreen(url, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(url, mTitle, this);
                }
            }
            onVideoResume();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPARING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_BUFFERING:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                setProgressAndTime(100, getDuration(), getDuration());
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                cancelDismissControlViewTimer();
                break;
        }
    }

    /** Visibility of the start button, bottom bar and cover; the lock shows with the bar in full screen. */
    private void showControls(int start, int bottom, int thumb) {
        setViewShowState(mStartButton, start);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull && bottom == VISIBLE ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showControls(INVISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        showControls(VISIBLE, VISIBLE, mShowPauseCover ? VISIBLE : INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showControls(INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToError() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToClear() {
        hideAllWidget();
    }

    protected void changeUiToCompleteClear() {
        showControls(VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLockScreen, INVISIBLE);
    }

    /** The controls of the current state hidden. */
    private void hideControls() {
        switch (mCurrentState) {
            case CURRENT_STATE_PREPARING:
                changeUiToPrepareingClear();
                break;
            case CURRENT_STATE_BUFFERING:
                changeUiToPlayingBufferingClear();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
                changeUiToClear();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteClear();
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void updateStartImage() {
    }

    /** A tap on the picture: shows or hides the controls; while locked in full screen only the lock. */
    protected void onClickUiToggle(MotionEvent e) {
        if (isLocked()) {
            setViewShowState(mLockScreen, VISIBLE);
            startDismissControlViewTimer();
            return;
        }
        boolean shown = (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE)
                || (mStartButton != null && mStartButton.getVisibility() == VISIBLE);
        if (shown) {
            hideControls();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    protected void lockTouchLogic() {
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mHandler.postDelayed(mDismissTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissTask);
    }

    @Override
    protected void setProgressAndTime(int progress, long position, long duration) {
        if (!mTouchingProgressBar) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(stringForTime(position));
            }
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(duration));
        }
    }

    /**
     * Unlike the library's time helper, which gives 00:00 for a value at or below zero or of a day
     * or more, this formats any value. For example, 5025000 ms is 5025 s, which is at least 3600,
     * so it prints 1:23:45.
     */
    private static String stringForTime(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (isInPlayingState() || mCurrentState == CURRENT_STATE_PAUSE) {
            seekTo(seekBar.getProgress() * getDuration() / 100);
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
                }
            }
        }
        startDismissControlViewTimer();
    }

    private boolean onSurfaceTouch(MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        return true;
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    protected void onBrightnessSlide(float percent) {
    }

    protected void touchDoubleUp(MotionEvent e) {
    }

    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime,
                                      long totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void dismissVolumeDialog() {
    }

    protected void showBrightnessDialog(float percent) {
    }

    protected void dismissBrightnessDialog() {
    }

    /** The cover, shown in the R.id.thumb view until playing (and while paused with showPauseCover). */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) {
            return;
        }
        if (mThumbImageView != null) {
            mThumbImageViewLayout.removeView(mThumbImageView);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    /** A tap on the cover starts playing. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    /** Swipe gestures on the inline player: the stand-in has none. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Swipe gestures on the full-screen player: the stand-in has none. */
    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    /** The lock button in full screen. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        StandardGSYVideoPlayer sf = (StandardGSYVideoPlayer) from;
        StandardGSYVideoPlayer st = (StandardGSYVideoPlayer) to;
        st.mNeedLockFull = sf.mNeedLockFull;
        st.mDismissControlTime = sf.mDismissControlTime;
        st.mShowPauseCover = sf.mShowPauseCover;
        st.mThumbPlay = sf.mThumbPlay;
    }
}
