package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.evrivex.pandaski.R;

/**
 * Bottom sheet offering "take a photo" or "pick from the album". The two handlers come from the
 * caller; the cancel row only closes the sheet.
 */
public class CameraChoiceDialog extends Dialog {
    private View.OnClickListener onClickListener_take, onClickListener_album;

    public CameraChoiceDialog(Context context, int themeResId, View.OnClickListener onClickListener_take, View.OnClickListener onClickListener_album) {
        super(context, themeResId);
        this.onClickListener_take = onClickListener_take;
        this.onClickListener_album = onClickListener_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_choice);
        // The callers stretch the window to the screen width after show(); it sits at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.tv_camera_take).setOnClickListener(onClickListener_take);
        findViewById(R.id.tv_camera_album).setOnClickListener(onClickListener_album);
        findViewById(R.id.tv_camera_cancel).setOnClickListener(v -> dismiss());
    }
}
