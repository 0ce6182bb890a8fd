/*
 * Binds the sticker picker screen, whose root is a CoordinatorLayout, to seven fields: a
 * MyRelativeLayout, cancel and OK FrameLayouts, a TabLayout, a ViewPager2 and a LinearLayout.
 * inflate loads the layout and calls bind. bind checks each child id in field order and treats the
 * root itself as one of the fields. A missing child stops construction with a NullPointerException
 * that names the first absent id.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvinix.function.customviews.sticker.widget.MyRelativeLayout;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class StickerLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by id like the other children; findChildViewById is generic, so its result goes straight
   * into the MyRelativeLayout variable with no visible cast.
   */
  @NonNull
  public final MyRelativeLayout imgNestedscrollview;

  @NonNull
  public final FrameLayout stickerCancelBtn;

  /**
   * Not found by id; bind stores the root view here, so this field and rootView refer to the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout stickerLayout;

  @NonNull
  public final FrameLayout stickerOkBtn;

  @NonNull
  public final TabLayout stickerTablayout;

  @NonNull
  public final ViewPager2 stickerViewpager;

  @NonNull
  public final LinearLayout textChildLayout;

  private StickerLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MyRelativeLayout imgNestedscrollview, @NonNull FrameLayout stickerCancelBtn,
      @NonNull CoordinatorLayout stickerLayout, @NonNull FrameLayout stickerOkBtn,
      @NonNull TabLayout stickerTablayout, @NonNull ViewPager2 stickerViewpager,
      @NonNull LinearLayout textChildLayout) {
    this.rootView = rootView;
    this.imgNestedscrollview = imgNestedscrollview;
    this.stickerCancelBtn = stickerCancelBtn;
    this.stickerLayout = stickerLayout;
    this.stickerOkBtn = stickerOkBtn;
    this.stickerTablayout = stickerTablayout;
    this.stickerViewpager = stickerViewpager;
    this.textChildLayout = textChildLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only shapes layout params, then attaches by hand;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(LayoutIds.sticker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name below.
    int id;
    // Lookups run in field order, and the root cast sits between them at the stickerLayout
    // position.
    missingId: {
      id = ViewIdRegistry.img_nestedscrollview;
      MyRelativeLayout imgNestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (imgNestedscrollview == null) {
        break missingId;
      }

      id = ViewIdRegistry.sticker_cancel_btn;
      FrameLayout stickerCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerCancelBtn == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. For example, with a FrameLayout root that
      // contains both of those children, this line throws ClassCastException before sticker_ok_btn
      // is ever looked up.
      CoordinatorLayout stickerLayout = (CoordinatorLayout) rootView;

      id = ViewIdRegistry.sticker_ok_btn;
      FrameLayout stickerOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerOkBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.sticker_tablayout;
      TabLayout stickerTablayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerTablayout == null) {
        break missingId;
      }

      id = ViewIdRegistry.sticker_viewpager;
      ViewPager2 stickerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewpager == null) {
        break missingId;
      }

      id = ViewIdRegistry.text_child_layout;
      LinearLayout textChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (textChildLayout == null) {
        break missingId;
      }

      return new StickerLayoutBinding((CoordinatorLayout) rootView, imgNestedscrollview,
          stickerCancelBtn, stickerLayout, stickerOkBtn, stickerTablayout, stickerViewpager,
          textChildLayout);
    }
    // For example, if sticker_tablayout is absent, id equals ViewIdRegistry.sticker_tablayout here
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
