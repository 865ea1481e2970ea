/*
 * Extends AppBarLayout's behavior so a new nested scroll stops an ongoing fling of the app bar.
 * The two-argument constructor puts its own OverScroller into the parent class's private mScroller
 * field by reflection, so this class and the parent share one scroller. onNestedPreScroll then
 * aborts that scroller if it is still animating before letting the parent handle the scroll.
 */
package com.evrivex.pandaski.skitrack.track_utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * 嵌套滑动开始时停止AppBarLayout的惯性滑动
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    private OverScroller mScroller;

    /**
     * This constructor never calls getParentScroller, so mScroller stays null and
     * onNestedPreScroll skips the abort.
     */
    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取父类的 mScroller
        getParentScroller(context);
    }

    /**
     * Looks up mScroller two classes above the runtime class, so a subclass of CustomBehavior
     * would search the wrong class. If the lookup or set fails, the exception is dropped and
     * mScroller keeps a scroller the parent never drives, so aborting it has no effect.
     */
    private void getParentScroller(Context context) {

        // Skips the work if a scroller is already in place, so the parent's field is not replaced
        // twice.
        if(mScroller != null)
            return;
        mScroller = new OverScroller(context);
        try {
            Field f = Objects.requireNonNull(Objects.requireNonNull(this.getClass().getSuperclass())
                    .getSuperclass()).getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        if(mScroller != null){
            // computeScrollOffset returns true while a fling is still running, and aborting it
            // first keeps the fling from moving the app bar against the new drag.
            if (mScroller.computeScrollOffset())
                mScroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
