/*
 * Binds R.layout.activity_pre_view to a LinearLayout root and eleven typed children: a
 * RecyclerView, an ImageView, a CardView, a FrameLayout, two ImageButtons, a PreGLView, a SeekBar
 * and three TextViews. inflate produces the view tree and passes its root to bind, which resolves
 * every id in a set order before the private constructor runs. Because the constructor is
 * reachable only after all lookups succeed, every public field is non-null. The first missing id
 * instead ends binding with a NullPointerException naming that resource.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.PreGLView;
import com.evvarel.videoeditor.R;

public final class ActivityPreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView editRecyclerview;

  @NonNull
  public final ImageView preCloseImg;

  @NonNull
  public final CardView preLayout;

  @NonNull
  public final FrameLayout preWaterFrame;

  @NonNull
  public final ImageButton previewBackBtn;

  @NonNull
  public final TextView previewExportBtn;

  @NonNull
  public final ImageButton previewPlayBtn;

  @NonNull
  public final PreGLView previewPre;

  @NonNull
  public final TextView previewTimeEnd;

  @NonNull
  public final SeekBar previewTimeSeek;

  @NonNull
  public final TextView previewTimeStart;

  /**
   * Each parameter is stored unchanged in the same-named field; no view is created or configured
   * here.
   */
  private ActivityPreViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView editRecyclerview, @NonNull ImageView preCloseImg,
      @NonNull CardView preLayout, @NonNull FrameLayout preWaterFrame,
      @NonNull ImageButton previewBackBtn, @NonNull TextView previewExportBtn,
      @NonNull ImageButton previewPlayBtn, @NonNull PreGLView previewPre,
      @NonNull TextView previewTimeEnd, @NonNull SeekBar previewTimeSeek,
      @NonNull TextView previewTimeStart) {
    this.rootView = rootView;
    this.editRecyclerview = editRecyclerview;
    this.preCloseImg = preCloseImg;
    this.preLayout = preLayout;
    this.preWaterFrame = preWaterFrame;
    this.previewBackBtn = previewBackBtn;
    this.previewExportBtn = previewExportBtn;
    this.previewPlayBtn = previewPlayBtn;
    this.previewPre = previewPre;
    this.previewTimeEnd = previewTimeEnd;
    this.previewTimeSeek = previewTimeSeek;
    this.previewTimeStart = previewTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a layout with no parent: nothing is attached and the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this returns the layout's own root, which bind needs;
    // attaching, if asked, is a separate addView on parent.
    View root = inflater.inflate(R.layout.activity_pre_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, after inflation
      // has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Eleven lookups follow, each setting id first. For example, if pre_water_frame is missing,
      // the first three succeed, the break leaves id at R.id.pre_water_frame, and only that name
      // reaches the message, even if later views are missing too.
      id = R.id.edit_recyclerview;
      // findChildViewById only looks below rootView, so a child can never be the root itself; null
      // means no descendant has this id.
      RecyclerView editRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (editRecyclerview == null) {
        break missingId;
      }

      id = R.id.pre_close_img;
      ImageView preCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (preCloseImg == null) {
        break missingId;
      }

      id = R.id.pre_layout;
      CardView preLayout = ViewBindings.findChildViewById(rootView, id);
      if (preLayout == null) {
        break missingId;
      }

      id = R.id.pre_water_frame;
      FrameLayout preWaterFrame = ViewBindings.findChildViewById(rootView, id);
      if (preWaterFrame == null) {
        break missingId;
      }

      id = R.id.preview_back_btn;
      ImageButton previewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewBackBtn == null) {
        break missingId;
      }

      id = R.id.preview_export_btn;
      TextView previewExportBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewExportBtn == null) {
        break missingId;
      }

      id = R.id.preview_play_btn;
      ImageButton previewPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayBtn == null) {
        break missingId;
      }

      id = R.id.preview_pre;
      PreGLView previewPre = ViewBindings.findChildViewById(rootView, id);
      if (previewPre == null) {
        break missingId;
      }

      id = R.id.preview_time_end;
      TextView previewTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (previewTimeEnd == null) {
        break missingId;
      }

      id = R.id.preview_time_seek;
      SeekBar previewTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (previewTimeSeek == null) {
        break missingId;
      }

      id = R.id.preview_time_start;
      TextView previewTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (previewTimeStart == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type; another root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ActivityPreViewBinding((LinearLayout) rootView, editRecyclerview, preCloseImg,
          preLayout, preWaterFrame, previewBackBtn, previewExportBtn, previewPlayBtn, previewPre,
          previewTimeEnd, previewTimeSeek, previewTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
