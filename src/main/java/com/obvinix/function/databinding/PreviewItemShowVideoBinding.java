/*
 * Binds a FrameLayout root holding four ImageViews. Both inflate overloads delegate to bind, which
 * searches the root's descendants for each ImageView in the order ivBg, add icon, edit icon, then
 * iv icon. It stops at the first absent one with a NullPointerException that names it. Only when
 * all four are present is the root cast and the holder built, so a returned binding never has a
 * null field.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class PreviewItemShowVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView preViewAddIcon;

  @NonNull
  public final ImageView preViewEditIcon;

  @NonNull
  public final ImageView preViewIvIcon;

  /**
   * The constructor is private, and bind is its only caller, so every field value has already
   * passed a null check.
   */
  private PreviewItemShowVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView preViewAddIcon, @NonNull ImageView preViewEditIcon,
      @NonNull ImageView preViewIvIcon) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.preViewAddIcon = preViewAddIcon;
    this.preViewEditIcon = preViewEditIcon;
    this.preViewIvIcon = preViewIvIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater apply parent's layout parameters to
    // the root. Attaching is left to the branch below, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.preview_item_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemShowVideoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Order matters only for which id is reported. With both the edit and iv icons absent, the
    // break happens at the edit lookup, and the iv icon id never enters id.
    missingId: {
      id = ViewIdRegistry.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIdRegistry.pre_view_add_icon;
      ImageView preViewAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (preViewAddIcon == null) {
        break missingId;
      }

      id = ViewIdRegistry.pre_view_edit_icon;
      ImageView preViewEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (preViewEditIcon == null) {
        break missingId;
      }

      id = ViewIdRegistry.pre_view_iv_icon;
      ImageView preViewIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (preViewIvIcon == null) {
        break missingId;
      }

      return new PreviewItemShowVideoBinding((FrameLayout) rootView, ivBg, preViewAddIcon,
          preViewEditIcon, preViewIvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
