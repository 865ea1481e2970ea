// Stand-in for SlideUp (not served): slides its view out of sight towards the start gravity when dragged that way
// (reporting 0..100 percent hidden and GONE once out), and show() slides it back in.
package com.mancj.slideup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SlideUp {

    private static final String TAG = "SlideUp";
    private static final int ANIMATION_MS = 300;

    public enum State {
        HIDDEN,
        SHOWED
    }

    public interface Listener {

        interface Slide extends Listener {
            /** 0 when fully shown, 100 when fully hidden. */
            void onSlide(float percent);
        }

        interface Visibility extends Listener {
            void onVisibilityChanged(int visibility);
        }

        interface Events extends Slide, Visibility {
        }
    }

    private final View sliderView;
    private final List<Listener> listeners;
    /** 1 when the view hides downwards, -1 when it hides upwards. */
    private final int direction;
    private final boolean loggingEnabled;
    private ValueAnimator animator;
    private float touchStartY;
    private float touchStartTranslation;

    @SuppressLint("ClickableViewAccessibility")
    SlideUp(SlideUpBuilder builder) {
        sliderView = builder.sliderView;
        listeners = new ArrayList<>(builder.listeners);
        // Only TOP is told apart here, and every other gravity slides downwards; the library's
        // SlideUp also takes START and END and slides the view sideways for them.
        direction = builder.startGravity == Gravity.TOP ? -1 : 1;
        loggingEnabled = builder.loggingEnabled;
        if (builder.startState == State.SHOWED) {
            sliderView.setTranslationY(0);
            setVisibility(View.VISIBLE);
            notifySlide(0);
        } else {
            setVisibility(View.GONE);
            notifySlide(100);
        }
        if (builder.gesturesEnabled) {
            builder.touchView.setOnTouchListener((v, event) -> onTouch(event));
        }
    }

    public void show() {
        log("show");
        if (sliderView.getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        animateTo(0, false);
    }

    /**
     * This stub keeps hide() private, while the library's SlideUp offers hide() as a public
     * method.
     */
    private void hide() {
        log("hide");
        animateTo(direction * sliderView.getHeight(), true);
    }

    private boolean onTouch(MotionEvent event) {
        int height = sliderView.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                touchStartY = event.getRawY();
                touchStartTranslation = sliderView.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = touchStartTranslation + event.getRawY() - touchStartY;
                // Only the hiding side: 0 .. height towards the gravity.
                float hidden = Math.max(0, Math.min(height, moved * direction));
                sliderView.setTranslationY(hidden * direction);
                notifySlide(height == 0 ? 0 : hidden * 100f / height);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float done = Math.abs(sliderView.getTranslationY());
                if (height > 0 && done > height / 3f) {
                    hide();
                } else {
                    animateTo(0, false);
                }
                return true;
            default:
                return false;
        }
    }

    private void animateTo(float target, final boolean goneAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        final ValueAnimator next = ValueAnimator.ofFloat(sliderView.getTranslationY(), target);
        next.setDuration(ANIMATION_MS);
        next.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            sliderView.setTranslationY(value);
            int height = sliderView.getHeight();
            notifySlide(height == 0 ? 0 : Math.abs(value) * 100f / height);
        });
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
                if (!canceled && goneAtEnd) {
                    setVisibility(View.GONE);
                }
            }
        });
        animator = next;
        next.start();
    }

    private void setVisibility(int visibility) {
        sliderView.setVisibility(visibility);
        log("visibility " + (visibility == View.VISIBLE ? "VISIBLE" : "GONE"));
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Visibility) {
                ((Listener.Visibility) listener).onVisibilityChanged(visibility);
            }
        }
    }

    private void notifySlide(float percent) {
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Slide) {
                ((Listener.Slide) listener).onSlide(percent);
            }
        }
    }

    private void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
