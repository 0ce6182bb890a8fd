/*
 * Binds one inflated layout whose root is a RelativeLayout to six typed final fields: three
 * ImageViews, a FrameLayout, a LinearLayout and a TextView. inflate creates the layout and passes
 * its root to bind; bind also works on a view tree built elsewhere. bind finds the six children in
 * a fixed sequence and builds the object only when all six exist, otherwise throwing with the
 * first missing id.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ItemMainTempleGifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemTemplpate;

  @NonNull
  public final ImageView ivItemTemplpateFreeTag;

  @NonNull
  public final FrameLayout myItemMainlayout;

  @NonNull
  public final ImageView tagImg;

  @NonNull
  public final LinearLayout templeTagLayout;

  @NonNull
  public final TextView templpateTagText;

  private ItemMainTempleGifBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemTemplpate, @NonNull ImageView ivItemTemplpateFreeTag,
      @NonNull FrameLayout myItemMainlayout, @NonNull ImageView tagImg,
      @NonNull LinearLayout templeTagLayout, @NonNull TextView templpateTagText) {
    this.rootView = rootView;
    this.ivItemTemplpate = ivItemTemplpate;
    this.ivItemTemplpateFreeTag = ivItemTemplpateFreeTag;
    this.myItemMainlayout = myItemMainlayout;
    this.tagImg = tagImg;
    this.templeTagLayout = templeTagLayout;
    this.templpateTagText = templpateTagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrowing the View return type of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ItemMainTempleGifBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTempleGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; the parent, when given, only
    // informs layout params until the explicit add below.
    View root = inflater.inflate(LayoutIds.item_main_temple_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTempleGifBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks here to the throw, so a half-built binding is never returned.
    missingId: {
      id = ViewIdRegistry.iv_item_templpate;
      ImageView ivItemTemplpate = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTemplpate == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_item_templpate_free_tag;
      ImageView ivItemTemplpateFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTemplpateFreeTag == null) {
        break missingId;
      }

      id = ViewIdRegistry.my_item_mainlayout;
      FrameLayout myItemMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (myItemMainlayout == null) {
        break missingId;
      }

      id = ViewIdRegistry.tag_img;
      ImageView tagImg = ViewBindings.findChildViewById(rootView, id);
      if (tagImg == null) {
        break missingId;
      }

      id = ViewIdRegistry.temple_tag_layout;
      LinearLayout templeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (templeTagLayout == null) {
        break missingId;
      }

      id = ViewIdRegistry.templpate_tag_text;
      TextView templpateTagText = ViewBindings.findChildViewById(rootView, id);
      if (templpateTagText == null) {
        break missingId;
      }

      return new ItemMainTempleGifBinding((RelativeLayout) rootView, ivItemTemplpate,
          ivItemTemplpateFreeTag, myItemMainlayout, tagImg, templeTagLayout, templpateTagText);
    }
    // id holds the last value assigned, the one whose lookup failed, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
