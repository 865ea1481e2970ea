package com.evrivex.pandaski.fragment.fragment_Home.fragment_gear;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.ViewGroup;

/**
 * Puts an app bar back into its pulled-out state: fully expanded, and draggable by touches on the
 * bar itself. The drag setting needs the bar's behaviour, which exists only inside a
 * CoordinatorLayout; elsewhere the bar is only expanded.
 */
public class AppBarLayoutUtil {

    public void initAppBarLayout(AppBarLayout appBarLayout) {
        ViewGroup.LayoutParams lp = appBarLayout.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) lp;
            if (params.getBehavior() == null) {
                params.setBehavior(new AppBarLayout.Behavior());
            }
            if (params.getBehavior() instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) params.getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }
        appBarLayout.setExpanded(true);
    }
}
