// Stand-in for SlideUp's builder (not served): collects the slider view, listeners, gravity, start state and the
// view whose drags move the slider.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideUpBuilder {

    final View sliderView;
    final List<SlideUp.Listener> listeners = new ArrayList<>();
    int startGravity = Gravity.BOTTOM;
    boolean loggingEnabled;
    boolean gesturesEnabled;
    SlideUp.State startState = SlideUp.State.HIDDEN;
    View touchView;

    public SlideUpBuilder(View sliderView) {
        this.sliderView = sliderView;
        this.touchView = sliderView;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener... listeners) {
        this.listeners.addAll(Arrays.asList(listeners));
        return this;
    }

    /** Gravity.BOTTOM slides the view out downwards, Gravity.TOP upwards. */
    public SlideUpBuilder withStartGravity(int gravity) {
        startGravity = gravity;
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        startState = state;
        return this;
    }

    /** Drags on this view (the slider itself when not given) move the slider. */
    public SlideUpBuilder withSlideFromOtherView(View view) {
        if (view != null) {
            touchView = view;
        }
        return this;
    }

    public SlideUp build() {
        return new SlideUp(this);
    }
}
