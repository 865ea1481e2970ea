/*
 * Watches each gesture in onInterceptTouchEvent and, once it has gone sideways, stops intercepting
 * so the refresh never starts. Other gestures go to SwipeRefreshLayout's own handling.
 */
package com.evrivex.pandaski.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The home pages' pull-to-refresh. A drag that starts out sideways is left to the child (banners,
 * horizontal lists, pagers) and never turns into a refresh.
 */
public class HomePageRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    /**
     * Decided once per gesture and reset on ACTION_DOWN.
     */
    private boolean sideways;

    public HomePageRefreshLayout(Context context) {
        this(context, null);
    }

    public HomePageRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sideways, the gesture stays with the child even if it later turns vertical.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // The move must be both past the touch slop and more horizontal than vertical:
                // with a slop of 16, dx 20 and dy 10 counts as sideways, but dx 20 and dy 30 does
                // not.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
