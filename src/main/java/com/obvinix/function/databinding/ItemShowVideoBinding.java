/*
 * Binds one inflated layout with a FrameLayout root to six typed final fields, four ImageViews and
 * two TextViews. Both inflate overloads inflate the layout and route the root into bind, which can
 * also bind a tree inflated elsewhere. bind resolves the children in order and either returns a
 * complete instance or throws naming the first id it could not find.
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

public final class ItemShowVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddbtn;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivPostion;

  @NonNull
  public final TextView timeText;

  /**
   * Reached only from bind once all six lookups succeeded, so no field is null.
   */
  private ItemShowVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddbtn,
      @NonNull ImageView ivBg, @NonNull ImageView ivCancel, @NonNull ImageView ivIcon,
      @NonNull TextView ivPostion, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.ivAddbtn = ivAddbtn;
    this.ivBg = ivBg;
    this.ivCancel = ivCancel;
    this.ivIcon = ivIcon;
    this.ivPostion = ivPostion;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, must be returned for bind to search it, hence attachToRoot
    // false and the manual add.
    View root = inflater.inflate(LayoutIds.item_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowVideoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is how a missing child skips the constructor and reaches
    // the throw.
    missingId: {
      id = ViewIdRegistry.iv_addbtn;
      ImageView ivAddbtn = ViewBindings.findChildViewById(rootView, id);
      if (ivAddbtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_postion;
      TextView ivPostion = ViewBindings.findChildViewById(rootView, id);
      if (ivPostion == null) {
        break missingId;
      }

      id = ViewIdRegistry.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException.
      return new ItemShowVideoBinding((FrameLayout) rootView, ivAddbtn, ivBg, ivCancel, ivIcon,
          ivPostion, timeText);
    }
    // id is reassigned right before each lookup, so it names the failing one: if the first two are
    // found and the cancel id is not, the message names the cancel id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
