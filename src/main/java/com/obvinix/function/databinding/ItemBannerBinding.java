/*
 * Gives typed access to the item_banner layout: a FrameLayout root, exposed both as the root and
 * as cardView, holding one ImageView. inflate creates the tree detached, optionally adds it to a
 * parent, and then calls bind. bind looks up only the image by id and throws a
 * NullPointerException naming it when it is absent.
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

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView ivBannerImage;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
      @NonNull ImageView ivBannerImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBannerImage = ivBannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives the layout root rather than the parent. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      // cardView is the root itself, so it needs no lookup and cannot fail. It is the same object
      // that getRoot() returns.
      FrameLayout cardView = (FrameLayout) rootView;

      id = ViewIdRegistry.iv_banner_image;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here and for cardView above; another top view type throws
      // ClassCastException.
      return new ItemBannerBinding((FrameLayout) rootView, cardView, ivBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
