/*
 * Moves this layout's content right with the finger by scrolling it to negative x. This starts
 * once a mostly horizontal rightward drag that began on the touch view passes the touch slop.
 * onInterceptTouchEvent takes the gesture from children at that point. onTouchEvent then follows
 * the finger, and on release it either scrolls the content fully off to the right and notifies the
 * listener, or snaps it back. down resets the per-gesture state that both handlers share.
 */
package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout whose content follows a swipe to the right that starts on the touch view. Let go past
 * half the width, the screen is closed through OnSildingFinishListener; otherwise the content
 * goes back.
 */
public class SildingFinishLayout extends RelativeLayout {
    /**
     * The minimum travel in pixels before a move counts as a drag, taken from the system's scaled
     * value.
     */
    private final int touchSlop;
    private View touchView;
    private float downX;
    private float downY;
    private boolean fromTouchView;
    private boolean isSilding;
    private OnSildingFinishListener onSildingFinishListener;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view on which a swipe may start; the whole layout when it is the layout itself. */
    public void setTouchView(View touchView) {
        this.touchView = touchView;
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the child under the
                // finger.
                if (startsSilding(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSilding || startsSilding(event)) {
                    // A negative scroll shows the content shifted right, and leftward movement
                    // past the start point is clamped to 0.
                    scrollTo((int) -Math.max(0, event.getRawX() - downX), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, on a 1080 px wide layout a release at scroll -600 finishes, while a
                // release at -500 snaps back.
                if (isSilding && -getScrollX() >= getWidth() / 2) {
                    scrollTo(-getWidth(), 0);
                    if (onSildingFinishListener != null) {
                        onSildingFinishListener.onSildingFinish();
                    }
                } else {
                    scrollTo(0, 0);
                }
                isSilding = false;
                break;
        }
        // Always consuming the event keeps later events of the gesture coming to this layout.
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getRawX();
        downY = ev.getRawY();
        isSilding = false;
        fromTouchView = isOnTouchView(ev);
    }

    private boolean startsSilding(MotionEvent ev) {
        if (fromTouchView && ev.getRawX() - downX > touchSlop
                && Math.abs(ev.getRawY() - downY) < touchSlop) {
            isSilding = true;
        }
        return isSilding;
    }

    private boolean isOnTouchView(MotionEvent ev) {
        // With no touch view, or with the layout itself as the touch view, a swipe may start
        // anywhere.
        if (touchView == null || touchView == this) {
            return true;
        }
        int[] location = new int[2];
        touchView.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x < location[0] + touchView.getWidth()
                && y >= location[1] && y < location[1] + touchView.getHeight();
    }

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
