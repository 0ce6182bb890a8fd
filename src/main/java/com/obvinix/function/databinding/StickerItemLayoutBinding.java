/*
 * Binds one sticker list item with a FrameLayout root, holding a background image, the sticker
 * image and a loading ProgressBar. inflate loads the layout and passes it to bind, which sets the
 * root as a field of its own and looks up the three children. A caller gets the same FrameLayout
 * from getRoot and from itemMystickerLayout.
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

public final class StickerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout itemMystickerLayout;

  @NonNull
  public final ImageView ivStickerBg;

  @NonNull
  public final ImageView stickerImg;

  @NonNull
  public final ProgressBar stickerProgressLoading;

  private StickerItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemMystickerLayout, @NonNull ImageView ivStickerBg,
      @NonNull ImageView stickerImg, @NonNull ProgressBar stickerProgressLoading) {
    this.rootView = rootView;
    this.itemMystickerLayout = itemMystickerLayout;
    this.ivStickerBg = ivStickerBg;
    this.stickerImg = stickerImg;
    this.stickerProgressLoading = stickerProgressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.sticker_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present.
      FrameLayout itemMystickerLayout = (FrameLayout) rootView;

      id = ViewIdRegistry.iv_sticker_bg;
      ImageView ivStickerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerBg == null) {
        break missingId;
      }

      id = ViewIdRegistry.sticker_img;
      ImageView stickerImg = ViewBindings.findChildViewById(rootView, id);
      if (stickerImg == null) {
        break missingId;
      }

      id = ViewIdRegistry.sticker_progress_loading;
      ProgressBar stickerProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (stickerProgressLoading == null) {
        break missingId;
      }

      return new StickerItemLayoutBinding((FrameLayout) rootView, itemMystickerLayout, ivStickerBg,
          stickerImg, stickerProgressLoading);
    }
    // For example, if iv_sticker_bg is present but sticker_img is not, the message names
    // sticker_img and sticker_progress_loading is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
