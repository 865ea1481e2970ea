/*
 * Binds the activity's views and click handlers by resource id and later undoes that binding. The
 * constructor looks up each required view in the source tree and stores it in the activity's
 * fields. For the five clickable images it adds a listener that forwards to target.onClick, which
 * branches on the view id. It keeps its own references to those five views so unbind can detach
 * their listeners. unbind clears the target and every field, and a second call throws
 * IllegalStateException.
 */
package com.evrivex.pandaski.ui.activity_release_dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_release_dynamic.view.CameraSurfaceView;

public class ReleaseDynamicPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ReleaseDynamicPhotoActivity target;

  /**
   * Private copies of the clickable views, kept so unbind can still reach them after it has nulled
   * the activity's fields.
   */
  private View ivPhotoView;
  private View ivPictureView;
  private View ivFlipView;
  private View ivCancelView;
  private View ivConfirmView;

  public ReleaseDynamicPhotoActivity_ViewBinding(ReleaseDynamicPhotoActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicPhotoActivity_ViewBinding(final ReleaseDynamicPhotoActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is not found in source.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    View view;
    // Clickable views are fetched once as a plain View, cast to ImageView for the field, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The debouncing listener filters rapid repeat clicks before passing each one to the shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'onClick'");
    target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlip, "field 'ivFlip' and method 'onClick'");
    target.ivFlip = Utils.castView(view, R.id.ivFlip, "field 'ivFlip'", ImageView.class);
    ivFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field is a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConfirm, "field 'ivConfirm' and method 'onClick'");
    target.ivConfirm = Utils.castView(view, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.CameraView = Utils.findRequiredViewAsType(source, R.id.CameraView, "field 'CameraView'", CameraSurfaceView.class);
  }

  @Override
  public void unbind() {
    ReleaseDynamicPhotoActivity target = this.target;
    // Stops a second unbind from reaching the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it no longer holds these views.
    target.layout = null;
    target.ivPhoto = null;
    target.ivPicture = null;
    target.ivFlip = null;
    target.view = null;
    target.layout1 = null;
    target.ivCancel = null;
    target.ivConfirm = null;
    target.CameraView = null;

    // Listeners are removed through the binder's own references, because the activity's fields
    // were just set to null.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    ivFlipView.setOnClickListener(null);
    ivFlipView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
