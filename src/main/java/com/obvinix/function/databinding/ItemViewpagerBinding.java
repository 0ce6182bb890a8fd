/*
 * Binds one inflated layout with a FrameLayout root to six typed final fields: a ProgressBar,
 * three ImageViews, a TextView and a CustomTextureView. inflate creates the layout and passes the
 * root to bind; bind can also be used on a tree that already exists. bind finds the six children
 * in a fixed order and builds the object only when each is present, otherwise throwing with the
 * first missing id's resource name.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvinix.function.customviews.videoplayer.CustomTextureView;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ItemViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar circularDeterminate;

  @NonNull
  public final ImageView templateItemPlay;

  @NonNull
  public final TextView templeUseBtn;

  @NonNull
  public final ImageView templeVipBtn;

  @NonNull
  public final ImageView videoImgView;

  /**
   * Matched by id like the other children; the lookup result is assigned to this type, so a view
   * of another class under that id would throw ClassCastException in bind.
   */
  @NonNull
  public final CustomTextureView videoView;

  /**
   * Private; instances come only from bind after every lookup succeeded.
   */
  private ItemViewpagerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar circularDeterminate, @NonNull ImageView templateItemPlay,
      @NonNull TextView templeUseBtn, @NonNull ImageView templeVipBtn,
      @NonNull ImageView videoImgView, @NonNull CustomTextureView videoView) {
    this.rootView = rootView;
    this.circularDeterminate = circularDeterminate;
    this.templateItemPlay = templateItemPlay;
    this.templeUseBtn = templeUseBtn;
    this.templeVipBtn = templeVipBtn;
    this.videoImgView = videoImgView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not the parent, is why attachToRoot is false here; attaching
    // happens next if requested.
    View root = inflater.inflate(LayoutIds.item_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block; the id set just before it remains for the message.
    missingId: {
      id = ViewIdRegistry.circular_determinate;
      ProgressBar circularDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (circularDeterminate == null) {
        break missingId;
      }

      id = ViewIdRegistry.template_item_play;
      ImageView templateItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (templateItemPlay == null) {
        break missingId;
      }

      id = ViewIdRegistry.temple_use_btn;
      TextView templeUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (templeUseBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.temple_vip_btn;
      ImageView templeVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (templeVipBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.video_img_view;
      ImageView videoImgView = ViewBindings.findChildViewById(rootView, id);
      if (videoImgView == null) {
        break missingId;
      }

      id = ViewIdRegistry.video_view;
      CustomTextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout.
      return new ItemViewpagerBinding((FrameLayout) rootView, circularDeterminate, templateItemPlay,
          templeUseBtn, templeVipBtn, videoImgView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
