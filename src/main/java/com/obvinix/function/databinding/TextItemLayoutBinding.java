/*
 * Binds a text list item with a FrameLayout root, holding a background image, a text image and a
 * loading ProgressBar. inflate loads the layout and calls bind. bind stores the root as a field of
 * its own, then requires the three children by id in that order. Both getRoot and itemMytextLayout
 * return the same FrameLayout.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class TextItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the root view in bind, not from an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout itemMytextLayout;

  @NonNull
  public final ImageView ivTextBg;

  @NonNull
  public final ImageView textImg;

  @NonNull
  public final ProgressBar textProgressLoading;

  private TextItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemMytextLayout, @NonNull ImageView ivTextBg,
      @NonNull ImageView textImg, @NonNull ProgressBar textProgressLoading) {
    this.rootView = rootView;
    this.itemMytextLayout = itemMytextLayout;
    this.ivTextBg = ivTextBg;
    this.textImg = textImg;
    this.textProgressLoading = textProgressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds to parent when asked. A null parent is only valid when
    // attachToParent is false.
    View root = inflater.inflate(LayoutIds.text_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a wrong root type throws ClassCastException before
      // any missing child can be reported.
      FrameLayout itemMytextLayout = (FrameLayout) rootView;

      id = ViewIdRegistry.iv_text_bg;
      ImageView ivTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBg == null) {
        break missingId;
      }

      id = ViewIdRegistry.text_img;
      ImageView textImg = ViewBindings.findChildViewById(rootView, id);
      if (textImg == null) {
        break missingId;
      }

      id = ViewIdRegistry.text_progress_loading;
      ProgressBar textProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (textProgressLoading == null) {
        break missingId;
      }

      return new TextItemLayoutBinding((FrameLayout) rootView, itemMytextLayout, ivTextBg, textImg,
          textProgressLoading);
    }
    // For example, if iv_text_bg and text_img exist but text_progress_loading does not, id holds
    // ViewIdRegistry.text_progress_loading here and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
