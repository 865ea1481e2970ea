/*
 * Camera screen that shows a live preview, takes a picture and switches between a capture row
 * (layout) and a cancel/confirm row (layout1). initDetail gets the camera proxy from the surface
 * view and, 100 ms later, builds the popupwindod anchored to view and layout. Taking a picture
 * stops the preview and swaps layout for layout1. Cancel or confirm restarts the preview and swaps
 * the rows back, so the two handlers must stay paired.
 */
package com.evrivex.pandaski.ui.activity_release_dynamic;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.ui.activity_release_dynamic.view.CameraProxy;
import com.evrivex.pandaski.ui.activity_release_dynamic.view.CameraSurfaceView;
import com.evrivex.pandaski.ui.activity_release_dynamic.view.popupwindod;

/**
 * 相机
 */
public class ReleaseDynamicPhotoActivity extends BaseAct {

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.ivFlip)
    ImageView ivFlip;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.CameraView)
    CameraSurfaceView CameraView;

    private CameraProxy mCameraProxy;
    private popupwindod popupwindod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {

        // The proxy comes from the bound surface view, so every camera call below acts on the
        // camera that view owns.
        mCameraProxy = CameraView.getCameraProxy();

        // The popup is created in a delayed Runnable, so popupwindod stays null for about 100 ms
        // after initDetail; the ivPhoto branch checks for that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupwindod = new popupwindod(baseAct, view,layout);
            }
        }, 100);
    }

    /**
     * Runs once the picture is taken: the preview is stopped and the capture row is replaced by
     * the cancel/confirm row.
     */
    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] mData, Camera mCamera) {
            mCameraProxy.stopPreview();
            layout.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ivPhoto, R.id.ivPicture, R.id.ivFlip, R.id.ivCancel, R.id.ivConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPhoto:
                // Skips the tap if the delayed Runnable in initDetail has not yet built the popup.
                if (popupwindod == null) { break; }
                popupwindod.ShowView(true);
                layout.setVisibility(View.GONE);
                break;
            case R.id.ivPicture:
                mCameraProxy.takePicture(mPictureCallback);
                break;
            case R.id.ivFlip:
                // After switching cameras the preview is started again on the same surface holder.
                mCameraProxy.switchCamera();
                mCameraProxy.startPreview(CameraView.getHolder());
                break;
            // Cancel and confirm share one branch that undoes mPictureCallback: the preview
            // restarts and the capture row returns.
            case R.id.ivCancel:
            case R.id.ivConfirm:
                mCameraProxy.startPreview(CameraView.getHolder());
                layout.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
