/*
 * Binds one inflated layout under a FrameLayout root to five typed final fields, three ImageViews
 * and two TextViews. inflate builds the layout and forwards the root to bind, or bind is called
 * directly on a tree already inflated. bind checks the five ids one after another and stops at the
 * first absent view, so with two views absent only the earlier one in the sequence is named in the
 * exception.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ItemGridVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final TextView ivNum;

  @NonNull
  public final ImageView ivSeeBig;

  @NonNull
  public final TextView tvDuration;

  /**
   * Only bind calls this, after all five lookups returned non-null.
   */
  private ItemGridVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivChose, @NonNull TextView ivNum, @NonNull ImageView ivSeeBig,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivChose = ivChose;
    this.ivNum = ivNum;
    this.ivSeeBig = ivSeeBig;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(LayoutIds.item_grid_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridVideoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block knows which view was missing.
    missingId: {
      id = ViewIdRegistry.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_chose;
      ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_num;
      TextView ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_see_big;
      ImageView ivSeeBig = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeBig == null) {
        break missingId;
      }

      id = ViewIdRegistry.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemGridVideoBinding((FrameLayout) rootView, iv, ivChose, ivNum, ivSeeBig,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
