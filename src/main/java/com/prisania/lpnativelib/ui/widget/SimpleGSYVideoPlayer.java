/*
 * Adapts the GSYVideoPlayer standard player view to a custom layout with a loading indicator and a
 * back button, and turns off its touch gestures. The base class drives playback and calls the
 * changeUiTo overrides on each state change; each override runs the base behaviour first, then
 * shows or hides the loading image. The loader stays visible while preparing or buffering and is
 * hidden when playing, complete, in error or cleared. The ivLoading field is assigned only in
 * init, so it must run before any state override uses it.
 */
package com.prisania.lpnativelib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisania.lpnativelib.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SimpleGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Loading indicator taken from the layout in init and toggled by the changeUiTo overrides.
     */
    private ImageView ivLoading;

    public SimpleGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleGSYVideoPlayer(Context context) {
        super(context);
    }

    public SimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls the base init first so the layout from getLayoutId is inflated before the iv_loading
     * and iv_back lookups. Glide loads the loading drawable into the indicator.
     */
    protected void init(Context context) {
        super.init(context);
        ivLoading = findViewById(R.id.iv_loading);
        Glide.with(context).load(R.drawable.video_player_loading).into(ivLoading);
        setSurfaceErrorPlay(true);
        setIsTouchWigetFull(false);
        // Clicking back leaves window-full mode through GSYVideoManager, then reports the click to
        // Sensors Data tracking.
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GSYVideoManager.backFromWindowFull(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.local_simple_layout;
    }

    @Override
    protected void updateStartImage() {
        // The bottom bar is forced visible on every start-image refresh. Only the playing state
        // shows the pause icon; error and every other state show the play icon.
        setViewShowState(mBottomContainer, VISIBLE);
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.watch_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.watch_play);
            } else {
                imageView.setImageResource(R.drawable.watch_play);
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(ivLoading, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(ivLoading, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(ivLoading, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(ivLoading, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(ivLoading, INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(ivLoading, INVISIBLE);
    }

    /**
     * Unlike the other clear variants, buffering keeps the loader visible while the controls are
     * hidden, so the user still sees progress.
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(ivLoading, VISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(ivLoading, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(ivLoading, INVISIBLE);
    }

    /**
     * This and the empty overrides below disable double-tap, brightness, volume and seek-drag
     * gestures along with their dialogs.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    @Override
    protected void onBrightnessSlide(float percent) {
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    @Override
    protected void showBrightnessDialog(float percent) {
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    @Override
    protected void dismissBrightnessDialog() {
    }

    @Override
    protected void dismissVolumeDialog() {
    }

    @Override
    protected void dismissProgressDialog() {
    }
}
