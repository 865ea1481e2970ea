// Stand-in for SmartRefreshLayout (not served): holds its content, moves it with a vertical pull at either end, calls
// the refresh listener when a pull down is released past the header height and the load-more listener when a pull up
// is released past the footer height; finishRefresh/finishLoadMore move the content back.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;

    private boolean enableRefresh = true;
    /** null: load more is on exactly when a load-more listener is set. */
    private Boolean enableLoadMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private RefreshState state = RefreshState.None;
    /** Content offset in px: above 0 pulled down (header side), below 0 pulled up (footer side). */
    private int offset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float dragStartY;
    private int dragStartOffset;
    private boolean dragging;
    /** Which side the current pull is on: true for the header (down), false for the footer (up). */
    private boolean headerSide = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // No header or footer view is added, so a pull moves only the children, while the library
        // adds a header view above the content.
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Also receives header and footer pulls while refresh or load more is off. */
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) {
                // This stub passes null as the header here and in every other header and footer
                // callback, where the library passes its header or footer instance.
                multiPurposeListener.onHeaderFinish(null, success);
            }
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(null, success);
            }
            animateTo(0);
        }
        return this;
    }

    private boolean isLoadMoreEnabled() {
        return enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
    }

    private boolean canPullDown() {
        return enableRefresh || multiPurposeListener != null;
    }

    private boolean canPullUp() {
        return isLoadMoreEnabled() || multiPurposeListener != null;
    }

    private boolean isBusy() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !isBusy()) {
                    float dy = ev.getY() - downY;
                    float dx = ev.getX() - downX;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        boolean down = offset != 0 ? offset > 0 : dy > 0;
                        if (down && canPullDown() && !contentCanScroll(ev, -1)) {
                            dragging = true;
                        } else if (!down && canPullUp() && !contentCanScroll(ev, 1)) {
                            dragging = true;
                        }
                        if (dragging) {
                            headerSide = down;
                            if (animator != null) {
                                animator.cancel();
                            }
                            dragStartY = ev.getY();
                            dragStartOffset = offset;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }
                }
                if (dragging) {
                    int next = dragStartOffset + (int) ((ev.getY() - dragStartY) * DRAG_RATE);
                    // A drag stays on the side it started on.
                    next = headerSide ? Math.max(0, next) : Math.min(0, next);
                    moveTo(next, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Keeps receiving the gesture when no child takes it, so a pull can still start.
        return handled || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && (canPullDown() || canPullUp()));
    }

    /** Whether the view under the touch, or one of its parents up to the content, can scroll in that direction. */
    private boolean contentCanScroll(MotionEvent ev, int direction) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float x = ev.getX() + getScrollX() - child.getLeft() - child.getTranslationX();
            float y = ev.getY() + getScrollY() - child.getTop() - child.getTranslationY();
            if (isInside(child, x, y)) {
                return canScroll(child, x, y, direction);
            }
        }
        return false;
    }

    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (isInside(child, cx, cy)) {
                    return canScroll(child, cx, cy, direction);
                }
            }
        }
        return false;
    }

    private static boolean isInside(View view, float x, float y) {
        return view.getVisibility() == View.VISIBLE && x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }

    private void release() {
        if (offset >= headerHeight && enableRefresh) {
            setState(RefreshState.Refreshing);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleased(null, headerHeight, headerHeight);
                multiPurposeListener.onHeaderStartAnimator(null, headerHeight, headerHeight);
            }
            animateTo(headerHeight);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onRefresh(this);
            }
        } else if (-offset >= footerHeight && isLoadMoreEnabled()) {
            setState(RefreshState.Loading);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterReleased(null, footerHeight, footerHeight);
                multiPurposeListener.onFooterStartAnimator(null, footerHeight, footerHeight);
            }
            animateTo(-footerHeight);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onLoadMore(this);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            onAnimationDone();
            return;
        }
        final ValueAnimator next = ValueAnimator.ofInt(offset, target);
        next.setDuration(ANIMATION_MS);
        next.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), false));
        next.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == next) {
                    animator = null;
                }
                if (!canceled) {
                    onAnimationDone();
                }
            }
        });
        animator = next;
        next.start();
    }

    private void onAnimationDone() {
        if (offset == 0 && !isBusy()) {
            setState(RefreshState.None);
        }
    }

    private void moveTo(int value, boolean byFinger) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        if (byFinger) {
            if (value > 0) {
                setState(enableRefresh && value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (value < 0) {
                setState(isLoadMoreEnabled() && -value >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else {
                setState(RefreshState.None);
            }
        }
        if (multiPurposeListener == null) {
            return;
        }
        if (headerSide) {
            float percent = value / (float) headerHeight;
            if (byFinger) {
                multiPurposeListener.onHeaderPulling(null, percent, value, headerHeight, headerHeight);
            } else {
                multiPurposeListener.onHeaderReleasing(null, percent, value, headerHeight, headerHeight);
            }
        } else {
            float percent = -value / (float) footerHeight;
            if (byFinger) {
                multiPurposeListener.onFooterPulling(null, percent, -value, footerHeight, footerHeight);
            } else {
                multiPurposeListener.onFooterReleasing(null, percent, -value, footerHeight, footerHeight);
            }
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
