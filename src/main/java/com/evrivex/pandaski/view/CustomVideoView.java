/*
 * Video view that fills whatever space its parent gives it, ignoring the video's own aspect ratio,
 * by replacing the size logic in onMeasure.
 */
package com.evrivex.pandaski.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    public CustomVideoView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With an exact or at-most spec each side takes the spec size; with an unspecified spec
     * getDefaultSize returns the 0 passed in. setMeasuredDimension must be called because
     * super.onMeasure is skipped.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //下面的代码实现了视频尺寸与其容器尺寸一致的效果
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(width, height);

    }

}
