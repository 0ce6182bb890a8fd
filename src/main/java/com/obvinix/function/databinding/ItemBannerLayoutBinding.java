/*
 * Binds the item_banner_layout tree, a LinearLayout root holding one ImageView, to a typed field.
 * The inflate overloads create the tree detached, attach it when asked, and pass it to bind. bind
 * looks up the image by id and throws a NullPointerException with that id's resource name if it is
 * not present.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ItemBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerrImg;

  private ItemBannerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerrImg) {
    this.rootView = rootView;
    this.bannerrImg = bannerrImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // With a single lookup, any failure reported here names bannerr_img.
    missingId: {
      id = ViewIdRegistry.bannerr_img;
      ImageView bannerrImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerrImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout top view, or ClassCastException is thrown.
      return new ItemBannerLayoutBinding((LinearLayout) rootView, bannerrImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
