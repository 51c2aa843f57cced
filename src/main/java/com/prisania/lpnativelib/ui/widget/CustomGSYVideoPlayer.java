/*
 * Extends a list video player with a playlist that skips disabled entries, a quality picker, a
 * screen lock that needs a parent-lock dialog to release, and reduced gesture handling. The
 * quality code saved in SpHelper drives getPlayUrl, which startPlayLogic and clickDefinition use
 * to pick each entry's URL, falling back to the entry's default URL. playNext reads the shared
 * refresh flag and pair list on WatchVideoViewModel's companion and may rewrite playlist URLs
 * before it advances. Start, progress and completion events go to one OnVideoPlayCompleteListener,
 * which cloneParams carries into the fullscreen copy along with the playlist and position.
 */
package com.prisania.lpnativelib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.entity.GSYVideoModelImp;
import com.prisania.lpnativelib.entity.event.VideoRefreshTask;
import com.prisania.lpnativelib.helper.SpHelper;
import com.prisania.lpnativelib.ktx.SizeUnitKtxKt;
import com.prisania.lpnativelib.ktx.ViewKtxKt;
import com.prisania.lpnativelib.ui.dialog.ParentLock2Dialog;
import com.prisania.lpnativelib.ui.function.OnVideoPlayCompleteListener;
import com.prisania.lpnativelib.ui.viewmodel.WatchVideoViewModel;
import com.prisania.lpnativelib.util.DrawableUtils;
import com.prisania.lpnativelib.util.EasyLog;
import com.prisania.lpnativelib.util.EventBusUtils;
import com.prisania.lpnativelib.util.XPopupCallbackImpl;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ListIterator;

import kotlin.Pair;

public class CustomGSYVideoPlayer extends ListGSYVideoPlayer {
    /**
     * Loading animation: shown by changeUiToPreparingShow, changeUiToPlayingBufferingShow and
     * changeUiToPlayingBufferingClear, and hidden by every other state override.
     */
    private ImageView ivLoading;
    /**
     * Reset to true each time the parent-lock dialog opens and cleared only by that dialog's
     * callback; read when the dialog closes to decide whether to unlock.
     */
    private boolean lock = true;
    /**
     * Time of the last accepted tap while the fullscreen screen is locked; taps less than 500 ms
     * after it are dropped.
     */
    private long lockScreenClickTime = 0L;
    private View layout_definition_holder, layout_definition, bubble;
    /**
     * Whether the quality panel is open; only toggleDefinitionLayout flips it.
     */
    private boolean showDefinition = false;
    private TextView tv_definition, fd, od, sd, hd;
    private OnVideoPlayCompleteListener listener;
    /**
     * Set by startPlayLogic when a listener exists and cleared once onCustomComplete fires, so
     * that callback runs at most once per start.
     */
    private boolean completeEnable = false;
    /**
     * Last seek bar progress seen by onProgressChanged, returned by getProgressValue.
     */
    private int tempProgress = 0;

    public CustomGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ivLoading = findViewById(R.id.iv_loading);
        Glide.with(context).load(R.drawable.video_player_loading).into(ivLoading);
        setSurfaceErrorPlay(true);
        setIsTouchWigetFull(false);//全屏时不响应滑动手势
        // onClickUiToggle checks this flag together with mLockCurScreen to treat fullscreen taps
        // differently while locked.
        mNeedLockFull = true;
        // Taps in the completed or error state do nothing. When unlocked, a tap locks at once;
        // when locked, it pauses playback and opens the parent-lock dialog, and only that dialog's
        // flow can unlock.
        ViewKtxKt.clickDelay(mLockScreen, true, 1000, () -> {
            if (mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR) {
                if (mLockCurScreen) {
                    onVideoPause();
                    showParentLock(context);
                } else {
                    lockTouchLogic();
                }
            }
            return null;
        });
        layout_definition_holder = findViewById(R.id.layout_definition_holder);
        layout_definition = findViewById(R.id.layout_definition);
        fd = findViewById(R.id.fd);
        od = findViewById(R.id.od);
        sd = findViewById(R.id.sd);
        hd = findViewById(R.id.hd);
        bubble = findViewById(R.id.bubble);
        tv_definition = findViewById(R.id.tv_definition);
        // The label starts from the saved quality code; an unknown code gives an empty label.
        tv_definition.setText(getCurrentDefinition());
        ViewKtxKt.clickDelay(tv_definition, true, 800, () -> {
            if (listener != null) {
                listener.onClickDefinition();
            }
            toggleDefinitionLayout();
            return null;
        });
        // Each option passes its quality code (fd 1, sd 2, hd 3, od 4), the same codes that
        // toggleDefinitionLayout, getCurrentDefinition and getPlayUrl switch on.
        ViewKtxKt.clickDelay(fd, true, 800, () -> {
            clickDefinition(1);
            return null;
        });

        ViewKtxKt.clickDelay(od, true, 800, () -> {
            clickDefinition(4);
            return null;
        });

        ViewKtxKt.clickDelay(sd, true, 800, () -> {
            clickDefinition(2);
            return null;
        });

        ViewKtxKt.clickDelay(hd, true, 800, () -> {
            clickDefinition(3);
            return null;
        });

        // The holder is visible only while the panel is open, so a tap on it closes the panel.
        ViewKtxKt.clickDelay(layout_definition_holder, true, 800, () -> {
            EasyLog.Companion.getDEFAULT().e("layout_definition_holder  clickDelay");
            toggleDefinitionLayout();
            return null;
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.custom_video_layout;
    }

    public boolean uriListIsEmpty() {
        return mUriList.isEmpty();
    }

    @Override
    public int getPlayPosition() {
        return mPlayPosition;
    }

    @Override
    public void onAutoCompletion() {
        if (listener != null) {
            listener.onComplete();
        }
        super.onAutoCompletion();
    }

    @Override
    public boolean playNext() {
        int oldPosition = mPlayPosition;
        if (mPlayPosition == mUriList.size() - 1) {
            mPlayPosition = -1;
        }
        // A result of 1 is reset to -1 before the refresh runs, so a second playNext cannot start
        // a second refresh. A result of 0 posts a refresh request instead, and any other value
        // does neither.
        if (WatchVideoViewModel.Companion.getRefreshResult() == 1) {
            WatchVideoViewModel.Companion.setRefreshResult(-1);
            new RefreshRunnable().run();
        } else if (WatchVideoViewModel.Companion.getRefreshResult() == 0) {
            EventBusUtils.INSTANCE.postEvent(new VideoRefreshTask());
        }
        GSYVideoModelImp modelImp = (GSYVideoModelImp) mUriList.get(mPlayPosition + 1);
        if (!modelImp.isEnable()) {
            mPlayPosition = oldPosition;
            return false;
        }
        // The current player is released only after the next entry is known to be enabled.
        release();
        return super.playNext();
    }

    /**
     * Runs on the caller's thread, because playNext calls run() directly.
     */
    class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            refreshData();
        }

        private synchronized void refreshData() {
            // Locks the shared pair list while it is rewritten. Each pair maps an entry id (first)
            // to a replacement URL (second); a match sets that entry's URL and removes the pair.
            synchronized (WatchVideoViewModel.Companion.getRefreshData()) {
                if (WatchVideoViewModel.Companion.getRefreshData().isEmpty()) {
                    return;
                }
                // One iterator serves the whole playlist loop and continues from where the
                // previous entry stopped, so a pair passed over while searching for one entry is
                // not seen again for later entries; matches are found when the pairs follow
                // playlist order. Null pairs and pairs with an empty id never match.
                ListIterator<Pair<String, String>> iterator = WatchVideoViewModel.Companion.getRefreshData().listIterator();
                for (GSYVideoModel gsyVideoModel : mUriList) {
                    GSYVideoModelImp modelImp = (GSYVideoModelImp) gsyVideoModel;
                    boolean need = true;
                    while (iterator.hasNext() && need) {
                        Pair<String, String> pair = iterator.next();
                        if (pair != null && !TextUtils.isEmpty(pair.getFirst()) && pair.getFirst().equals(modelImp.getId())) {
                            gsyVideoModel.setUrl(pair.getSecond());
                            iterator.remove();
                            need = false;
                        }
                    }
                }
                // Pairs left unmatched are discarded, so each batch of refresh data is applied at
                // most once.
                WatchVideoViewModel.Companion.getRefreshData().clear();
            }
        }
    }

    /**
     * Indices at or past the list size are ignored. Otherwise all players are released, the player
     * is set up again on the same list at the new position with mSaveChangeViewTIme reset, a
     * non-empty title is shown, and playback starts.
     */
    public void playSpecialPosition(int position) {
        if (position >= mUriList.size()) {
            return;
        }
        GSYVideoManager.releaseAllVideos();
        release();
        mPlayPosition = position;
        GSYVideoModel gsyVideoModel = mUriList.get(mPlayPosition);
        mSaveChangeViewTIme = 0;
        setUp(mUriList, false, mPlayPosition, null, mMapHeadData, false);
        if (!TextUtils.isEmpty(gsyVideoModel.getTitle()) && mTitleTextView != null) {
            mTitleTextView.setText(gsyVideoModel.getTitle());
        }
        startPlayLogic();
    }

    @Override
    public void startPlayLogic() {
        GSYVideoModelImp modelImp = (GSYVideoModelImp) mUriList.get(mPlayPosition);
        mOriginUrl = getPlayUrl(modelImp);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        EasyLog.Companion.getDEFAULT().e("startPlayLogic " + mOriginUrl);
        prepareVideo();
        startDismissControlViewTimer();
        if (listener != null) {
            listener.onPlayVideo(modelImp.getId());
            completeEnable = true;
        }
    }

    @Override
    protected void lockTouchLogic() {
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.video_unlock);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.video_lock);
            mLockCurScreen = true;
            hideAllWidget();
        }

        if (!mLockCurScreen) {
            if (mOrientationUtils != null) {
                mOrientationUtils.setEnable(isRotateViewAuto());
            }
        } else {
            //锁屏时禁止旋转
            if (mOrientationUtils != null) {
                mOrientationUtils.setEnable(false);
            }
        }
    }

    private void showParentLock(Context context) {
        // Closing the dialog without its callback leaves the screen locked. Playback resumes 400
        // ms after any dismissal, whether or not the screen was unlocked.
        lock = true;
        new XPopup.Builder(context)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .setPopupCallback(new XPopupCallbackImpl(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        postDelayed(() -> CustomGSYVideoPlayer.this.onVideoResume(),400);
                        if (!lock) {
                            CustomGSYVideoPlayer.this.lockTouchLogic();
                        }
                    }
                })
                .asCustom(new ParentLock2Dialog(context, () -> {
                    lock = false;
                    return null;
                }))
                .show();
    }


    public void setListener(OnVideoPlayCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void updateStartImage() {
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
    protected void onClickUiToggle(MotionEvent e) {
        // In locked fullscreen, a tap within 500 ms of the last accepted one is dropped; otherwise
        // a visible lock button is hidden and the tap consumed. If the lock button is already
        // hidden, the tap goes to super.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            if (System.currentTimeMillis() - lockScreenClickTime < 500) {
                return;
            }
            lockScreenClickTime = System.currentTimeMillis();
            if (mLockScreen.getVisibility() == VISIBLE) {
                setViewShowState(mLockScreen, INVISIBLE);
                return;
            }
        }
        super.onClickUiToggle(e);
    }

    @Override
    protected void startDismissControlViewTimer() {
        // Super runs first; afterwards a fullscreen value of 10000, set by startWindowFullscreen,
        // becomes 5000 for later calls.
        super.startDismissControlViewTimer();
        if (mIfCurrentIsFullscreen
                && mDismissControlTime == 10000) {
            mDismissControlTime = 5000;
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Restores the lock rule and the longer dismiss time before super builds the fullscreen
        // player.
        mNeedLockFull = true;
        mDismissControlTime = 10000;
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Gives the fullscreen copy the same listener, position and playlist, so it plays from the
        // same list and reports to the same listener. Both players must be CustomGSYVideoPlayer,
        // or the casts throw ClassCastException.
        super.cloneParams(from, to);
        CustomGSYVideoPlayer fromPlayer = (CustomGSYVideoPlayer) from;
        CustomGSYVideoPlayer toPlayer = (CustomGSYVideoPlayer) to;
        toPlayer.listener = fromPlayer.listener;
        toPlayer.mPlayPosition = fromPlayer.mPlayPosition;
        toPlayer.mUriList = fromPlayer.mUriList;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (!mIfCurrentIsFullscreen) {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
        }
    }

    /**
     * These empty overrides replace the base handling of seek, volume and brightness popups,
     * brightness sliding, double taps and surface drags with nothing.
     */
    @Override
    protected void dismissProgressDialog() {
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {

    }

    @Override
    protected void dismissVolumeDialog() {

    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {

    }

    @Override
    protected void dismissBrightnessDialog() {

    }

    @Override
    protected void showBrightnessDialog(float percent) {

    }

    @Override
    protected void onBrightnessSlide(float percent) {
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {

    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(ivLoading, INVISIBLE);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, GONE);
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mBottomContainer, GONE);
        } else {
            setViewShowState(mStartButton, VISIBLE);
        }
        setViewShowState(ivLoading, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mStartButton, GONE);
        }
        setViewShowState(ivLoading, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mStartButton, GONE);
        }
        setViewShowState(ivLoading, INVISIBLE);
    }


    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mBottomContainer, GONE);
        } else {
            setViewShowState(mStartButton, VISIBLE);
        }
        setViewShowState(ivLoading, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mStartButton, GONE);
        }
        setViewShowState(ivLoading, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, GONE);
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
        }
        setViewShowState(ivLoading, INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(ivLoading, INVISIBLE);
        if (!mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(ivLoading, VISIBLE);
        if (!mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(ivLoading, INVISIBLE);
        if (!mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
        }
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, GONE);
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
        }
        setViewShowState(ivLoading, INVISIBLE);
    }

    public Pair<Long, Integer> getProgressValue() {
        // Pairs the player's duration with the last seek bar progress; the progress is 0 until
        // onProgressChanged first runs.
        return new Pair<>(getDuration(), tempProgress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Fires onCustomComplete when progress is strictly between 91 and 99, that is 92 to 98.
        // For example, 95 with the flag set calls it and clears the flag, while a jump straight to
        // 99 never does. Without a listener the flag stays set.
        if (completeEnable && progress > 91 && progress < 99) {
            if (listener != null) {
                listener.onCustomComplete();
                completeEnable = false;
            }
        }
        tempProgress = progress;
    }

    private void toggleDefinitionLayout() {
        // Opens or closes the panel, bubble and holder together. On opening, the saved quality's
        // option gets a translucent white background and the other three are cleared; an unknown
        // code leaves the backgrounds as they were. fd and od get corners with opposite flag
        // pairs, while sd and hd get zero-radius backgrounds.
        showDefinition = !showDefinition;
        setViewShowState(layout_definition, showDefinition ? View.VISIBLE : View.GONE);
        setViewShowState(bubble, showDefinition ? View.VISIBLE : View.GONE);
        setViewShowState(layout_definition_holder, showDefinition ? View.VISIBLE : View.GONE);

        if (showDefinition) {
            int playDefinition = SpHelper.INSTANCE.getPlayDefinition();
            switch (playDefinition) {
                case 1:
                    fd.setBackground(DrawableUtils.INSTANCE.createRectangleWithCorner(Color.parseColor("#1FFFFFFF"),
                            false, true, SizeUnitKtxKt.dp2px(getContext(), 8.0F)));
                    od.setBackground(null);
                    hd.setBackground(null);
                    sd.setBackground(null);
                    break;
                case 4:
                    od.setBackground(DrawableUtils.INSTANCE.createRectangleWithCorner(Color.parseColor("#1FFFFFFF"),
                            true, false, SizeUnitKtxKt.dp2px(getContext(), 8.0F)));
                    hd.setBackground(null);
                    sd.setBackground(null);
                    fd.setBackground(null);
                    break;
                case 3:
                    od.setBackground(null);
                    hd.setBackground(DrawableUtils.INSTANCE.createRectangleWithCorner(Color.parseColor("#1FFFFFFF"),
                            0.0F));
                    sd.setBackground(null);
                    fd.setBackground(null);
                    break;
                case 2:
                    od.setBackground(null);
                    hd.setBackground(null);
                    sd.setBackground(DrawableUtils.INSTANCE.createRectangleWithCorner(Color.parseColor("#1FFFFFFF"),
                            0.0F));
                    fd.setBackground(null);
                    break;
            }

        }
    }


    private String getCurrentDefinition() {
        // Maps the saved code to its label; codes other than 1 to 4 give an empty string.
        int playDefinition = SpHelper.INSTANCE.getPlayDefinition();
        switch (playDefinition) {
            case 1:
                return "极速";
            case 4:
                return "超清";
            case 2:
                return "标清";
            case 3:
                return "高清";
        }
        return "";
    }


    private void clickDefinition(int definition) {
        // Closes the panel, then saves and shows the new quality and restarts the current entry at
        // the same point. The position is read before the media player is released; after 500 ms
        // the URL is resolved again for the new quality, set to seek to that position and started.
        EasyLog.Companion.getDEFAULT().e("clickDefinition " + definition);
        toggleDefinitionLayout();
        SpHelper.INSTANCE.savePlayDefinition(definition);
        switch (definition) {
            case 1:
                tv_definition.setText("极速");
                break;
            case 4:
                tv_definition.setText("超清");
                break;
            case 2:
                tv_definition.setText("标清");
                break;
            case 3:
                tv_definition.setText("高清");
                break;
        }
        long currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
        getGSYVideoManager().releaseMediaPlayer();
        cancelProgressTimer();
        postDelayed(()->{
           setUp(getPlayUrl((GSYVideoModelImp) mUriList.get(mPlayPosition)),false,"");
           setSeekOnStart(currentPositionWhenPlaying);
           startPlayLogic();
        },500);
    }

    private String getPlayUrl(GSYVideoModelImp modelImp) {
        // Looks up the key for the saved code (1 FD, 4 OD, 2 SD, 3 HD) in the entry's definition
        // map. A null or empty URL, or any other code, falls back to the entry's own URL; for
        // example, code 3 with no "HD" entry returns getUrl().
        String url;
        int playDefinition = SpHelper.INSTANCE.getPlayDefinition();
        switch (playDefinition) {
            case 1:
                url = modelImp.getDefinitionList().get("FD");
                EasyLog.Companion.getDEFAULT().e(getCurrentDefinition() + " " +url);
                return TextUtils.isEmpty(url) ? modelImp.getUrl() : url;
            case 4:
                url = modelImp.getDefinitionList().get("OD");
                EasyLog.Companion.getDEFAULT().e(getCurrentDefinition() + " " +url);
                return TextUtils.isEmpty(url) ? modelImp.getUrl() : url;
            case 2:
                url = modelImp.getDefinitionList().get("SD");
                EasyLog.Companion.getDEFAULT().e(getCurrentDefinition() + " " +url);
                return TextUtils.isEmpty(url) ? modelImp.getUrl() : url;
            case 3:
                url = modelImp.getDefinitionList().get("HD");
                EasyLog.Companion.getDEFAULT().e(getCurrentDefinition() + " " +url);
                return TextUtils.isEmpty(url) ? modelImp.getUrl() : url;
        }
        return modelImp.getUrl();
    }

}
