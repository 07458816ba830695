// Stand-in for SmartRefreshLayout 1.1: a layout around one content view; pulling down at its top
// refreshes, pulling up at its end loads more, and a footer line says when there is no more data.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    /** Finger travel (dp) past which a pull starts a refresh or a load. */
    private static final int TRIGGER_DP = 80;
    private final int touchSlop;
    private View content;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private int dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        footer = new TextView(getContext());
        footer.setText("没有更多数据了");
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh on the next pass of the main loop; false when one is running. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        // Unlike the library, which animates its header open before calling the listener, this
        // stub calls onRefresh on the next pass of the main loop and shows no header.
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    refreshing = false;
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        setNoMoreData(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        setNoMoreData(true);
        return this;
    }

    private void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setVisibility(noMore ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) && dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!track(ev)) {
            return false;
        }
        float dy = ev.getY() - downY;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && dragging != 0 && content != null) {
            // The pull only shifts the content by half the finger travel, and no header or footer
            // view appears, unlike the library, which draws a default header and footer while
            // pulling.
            content.setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (content != null) {
                content.setTranslationY(0);
            }
            float trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
            boolean released = action == MotionEvent.ACTION_UP;
            if (released && dragging > 0 && dy >= trigger) {
                refreshing = true;
                refreshListener.onRefresh(this);
            } else if (released && dragging < 0 && -dy >= trigger) {
                loading = true;
                // Here loading more starts only on an explicit pull-up; by default the library
                // also starts it when the list is scrolled to its end.
                loadMoreListener.onLoadMore(this);
            }
            dragging = 0;
        }
        return true;
    }

    /** Follows a gesture and decides its direction; false when no pull can start. */
    private boolean track(MotionEvent ev) {
        boolean idle = !refreshing && !loading && content != null;
        boolean canRefresh = idle && refreshListener != null && !canScroll(content, -1);
        boolean canLoad = idle && loadMoreListener != null && !noMoreData && !canScroll(content, 1);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && canRefresh) {
                dragging = 1;
            } else if (dy < -touchSlop && canLoad) {
                dragging = -1;
            }
        }
        return dragging != 0 || canRefresh || canLoad;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
