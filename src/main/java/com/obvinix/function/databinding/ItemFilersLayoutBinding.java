/*
 * Binds one inflated layout under a FrameLayout root to typed final fields: two ImageViews, a
 * TextView and a ProgressBar. inflate creates the layout and passes its root to bind; bind may
 * also be used alone on an existing tree. bind resolves the four children in declaration order and
 * returns an instance only when none is missing, else throws with the missing id's resource name.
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

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ItemFilersLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFiltterBg;

  @NonNull
  public final ImageView ivFiltterIcon;

  @NonNull
  public final TextView ivFiltterText;

  @NonNull
  public final ProgressBar progressLoading;

  private ItemFilersLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFiltterBg,
      @NonNull ImageView ivFiltterIcon, @NonNull TextView ivFiltterText,
      @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.ivFiltterBg = ivFiltterBg;
    this.ivFiltterIcon = ivFiltterIcon;
    this.ivFiltterText = ivFiltterText;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching, if requested, is done by hand next.
    View root = inflater.inflate(LayoutIds.item_filers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw below, skipping the constructor, and
    // id keeps the value that failed.
    missingId: {
      id = ViewIdRegistry.iv_filtter_bg;
      ImageView ivFiltterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltterBg == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_filtter__icon;
      ImageView ivFiltterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltterIcon == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_filtter_text;
      TextView ivFiltterText = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltterText == null) {
        break missingId;
      }

      id = ViewIdRegistry.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other view type throws
      // ClassCastException here.
      return new ItemFilersLayoutBinding((FrameLayout) rootView, ivFiltterBg, ivFiltterIcon,
          ivFiltterText, progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
