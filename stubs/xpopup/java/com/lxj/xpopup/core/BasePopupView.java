package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), written from this app's popups and calls.
 * A popup is a full-screen overlay added to its activity's decor view, holding a container with the layout from
 * getImplLayoutId(). The first show() inflates it and calls onCreate(); show and dismiss are instant and run the
 * XPopupCallback; while shown, the back key and touches outside the container dismiss it as the builder allows.
 */
public abstract class BasePopupView extends FrameLayout {
  public PopupInfo popupInfo;

  /** Holds the implementation layout; each kind of popup places it its own way. */
  protected final FrameLayout container;
  private boolean contentAdded;
  private boolean created;
  private volatile boolean showing;
  private Runnable dismissWithRunnable;

  public BasePopupView(Context context) {
    super(context);
    container = new Container(context);
    addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    setFocusableInTouchMode(true);
  }

  protected int getImplLayoutId() {
    return 0;
  }

  /** Caps on the container's size in pixels, 0 for none. */
  protected int getMaxWidth() {
    return 0;
  }

  protected int getMaxHeight() {
    return 0;
  }

  /** Called once, after the implementation layout is in place. */
  protected void onCreate() {
  }

  /** Called after each show() and each dismiss(). */
  protected void onShow() {
  }

  protected void onDismiss() {
  }

  /** Empty: the app's only caller sets the container's themed background itself right after. */
  protected void applyDarkTheme() {
  }

  protected void applyLightTheme() {
  }

  /** Last placing of the container before the popup goes on screen, once popupInfo is known. */
  void beforeAttach() {
  }

  /** Inflates the implementation layout into the container (once). */
  protected void addInnerContent() {
    if (contentAdded) return;
    contentAdded = true;
    if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
  }

  /** The root of the inflated implementation layout (null before it is inflated). */
  public View getPopupImplView() {
    return container.getChildAt(0);
  }

  public boolean isShow() {
    return showing;
  }

  public boolean isDismiss() {
    return !showing;
  }

  public BasePopupView show() {
    if (showing) return this;
    Activity activity = findActivity(getContext());
    if (activity == null || activity.isFinishing()) return this;
    if (popupInfo == null) popupInfo = new PopupInfo();
    XPopupCallback callback = popupInfo.xPopupCallback;
    if (!created) {
      addInnerContent();
      created = true;
      onCreate();
      if (callback != null) callback.onCreated(this);
    }
    if (callback != null) callback.beforeShow(this);
    setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
    beforeAttach();
    if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    ((ViewGroup) activity.getWindow().getDecorView())
        .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    showing = true;
    requestFocus();
    onShow();
    if (callback != null) callback.onShow(this);
    return this;
  }

  public void dismiss() {
    if (!showing) return;
    XPopupCallback callback = popupInfo.xPopupCallback;
    if (callback != null) callback.beforeDismiss(this);
    showing = false;
    if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    onDismiss();
    if (callback != null) callback.onDismiss(this);
    Runnable runnable = dismissWithRunnable;
    dismissWithRunnable = null;
    if (runnable != null) runnable.run();
  }

  /** Dismisses, then runs the runnable; given before show(), the runnable waits for the next dismiss. */
  public void dismissWith(Runnable runnable) {
    dismissWithRunnable = runnable;
    dismiss();
  }

  public void toggle() {
    if (showing) dismiss();
    else show();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (!showing || event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
    // a shown popup is modal: it takes the back key whether or not the key dismisses it
    if (event.getAction() == KeyEvent.ACTION_UP) {
      XPopupCallback callback = popupInfo.xPopupCallback;
      if ((callback == null || !callback.onBackPressed(this)) && popupInfo.isDismissOnBackPressed) dismiss();
    }
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // touches the content did not take end here: those outside the container count as a click outside
    if (event.getAction() == MotionEvent.ACTION_UP && showing) {
      float x = event.getX();
      float y = event.getY();
      if (x < container.getLeft() || x > container.getRight() || y < container.getTop() || y > container.getBottom()) {
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
        if (popupInfo.isDismissOnTouchOutside) dismiss();
      }
    }
    return true;
  }

  static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) return (Activity) context;
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  /** The container, measured within getMaxWidth() and getMaxHeight(). */
  final class Container extends FrameLayout {
    Container(Context context) {
      super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()));
    }

    private int cap(int spec, int max) {
      if (max <= 0) return spec;
      int mode = MeasureSpec.getMode(spec);
      if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
      return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
    }
  }
}
