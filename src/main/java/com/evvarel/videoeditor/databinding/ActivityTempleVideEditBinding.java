/*
 * Gives typed access to the views of the activity_temple_vide_edit layout, whose root is a
 * LinearLayout. inflate builds the tree and hands the root to bind. bind resolves eight child
 * views by id in a fixed order and passes them to the private constructor. A missing child stops
 * binding with a NullPointerException carrying that id's resource name, so callers never receive a
 * partly filled binding.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvinix.function.customviews.videoplayer.AwesomeVideoView;
import com.obvinix.function.customviews.videoplayer.TumbScorllView;
import com.evvarel.videoeditor.R;

public final class ActivityTempleVideEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeVideoView awesomeVideoView;

  /**
   * Typed as plain View, so any kind of view carrying temp_space passes the lookup, but the field
   * offers only View methods.
   */
  @NonNull
  public final View tempSpace;

  @NonNull
  public final FrameLayout templeEditCancelBtn;

  @NonNull
  public final FrameLayout templeEditOkBtn;

  @NonNull
  public final ImageView timeLine;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TumbScorllView tumbListView;

  @NonNull
  public final ImageView videoEditFrameLayout;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private ActivityTempleVideEditBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeVideoView awesomeVideoView, @NonNull View tempSpace,
      @NonNull FrameLayout templeEditCancelBtn, @NonNull FrameLayout templeEditOkBtn,
      @NonNull ImageView timeLine, @NonNull TextView timeText, @NonNull TumbScorllView tumbListView,
      @NonNull ImageView videoEditFrameLayout) {
    this.rootView = rootView;
    this.awesomeVideoView = awesomeVideoView;
    this.tempSpace = tempSpace;
    this.templeEditCancelBtn = templeEditCancelBtn;
    this.templeEditOkBtn = templeEditOkBtn;
    this.timeLine = timeLine;
    this.timeText = timeText;
    this.tumbListView = tumbListView;
    this.videoEditFrameLayout = videoEditFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempleVideEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempleVideEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent;
    // attaching, if requested, happens through addView next.
    View root = inflater.inflate(R.layout.activity_temple_vide_edit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempleVideEditBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported. For example, if both time_line and
      // tumb_list_view are absent, the message names time_line.
      id = R.id.awesomeVideoView;
      // The lookup's generic return type is inferred from the variable, so a view of another type
      // under this id would fail with ClassCastException here.
      AwesomeVideoView awesomeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (awesomeVideoView == null) {
        break missingId;
      }

      id = R.id.temp_space;
      View tempSpace = ViewBindings.findChildViewById(rootView, id);
      if (tempSpace == null) {
        break missingId;
      }

      id = R.id.temple_edit_cancel_btn;
      FrameLayout templeEditCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (templeEditCancelBtn == null) {
        break missingId;
      }

      id = R.id.temple_edit_ok_btn;
      FrameLayout templeEditOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (templeEditOkBtn == null) {
        break missingId;
      }

      id = R.id.time_line;
      ImageView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tumb_list_view;
      TumbScorllView tumbListView = ViewBindings.findChildViewById(rootView, id);
      if (tumbListView == null) {
        break missingId;
      }

      id = R.id.video_edit_frame_layout;
      ImageView videoEditFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoEditFrameLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityTempleVideEditBinding((LinearLayout) rootView, awesomeVideoView, tempSpace,
          templeEditCancelBtn, templeEditOkBtn, timeLine, timeText, tumbListView,
          videoEditFrameLayout);
    }
    // The int id is turned into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
