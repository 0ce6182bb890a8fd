/*
 * Holds typed references to the views of the text_layout layout. inflate creates the layout
 * without attaching it, adds it to the parent when asked, and then passes it to bind. bind looks
 * up each child by id in a fixed order and builds the binding through the private constructor. The
 * root itself serves as textLayout, so getRoot() and textLayout return the same view. If a child
 * id is not found, the lookup stops with a NullPointerException naming that resource.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvinix.function.R;
import com.obvinix.function.customviews.sticker.widget.MyRelativeLayout;

/**
 * Binding for text_layout.
 */
public final class TextLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout textCancelBtn;

  @NonNull
  public final CoordinatorLayout textLayout;

  @NonNull
  public final MyRelativeLayout textNestedscrollview;

  @NonNull
  public final FrameLayout textOkBtn;

  @NonNull
  public final TabLayout textTablayout;

  @NonNull
  public final ViewPager2 textViewpager;

  private TextLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout textCancelBtn, @NonNull CoordinatorLayout textLayout, @NonNull MyRelativeLayout textNestedscrollview, @NonNull FrameLayout textOkBtn, @NonNull TabLayout textTablayout, @NonNull ViewPager2 textViewpager) {
    this.rootView = rootView;
    this.textCancelBtn = textCancelBtn;
    this.textLayout = textLayout;
    this.textNestedscrollview = textNestedscrollview;
    this.textOkBtn = textOkBtn;
    this.textTablayout = textTablayout;
    this.textViewpager = textViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by addView afterwards; if attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each break leaves this block with id still holding the id just looked up, which the code
    // after the block reports.
    missingId: {
      id = R.id.text_cancel_btn;
      FrameLayout textCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (textCancelBtn == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so a root that is not a
      // CoordinatorLayout fails with a ClassCastException.
      CoordinatorLayout textLayout = (CoordinatorLayout) rootView;

      id = R.id.text_nestedscrollview;
      MyRelativeLayout textNestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (textNestedscrollview == null) {
        break missingId;
      }

      id = R.id.text_ok_btn;
      FrameLayout textOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (textOkBtn == null) {
        break missingId;
      }

      id = R.id.text_tablayout;
      TabLayout textTablayout = ViewBindings.findChildViewById(rootView, id);
      if (textTablayout == null) {
        break missingId;
      }

      id = R.id.text_viewpager;
      ViewPager2 textViewpager = ViewBindings.findChildViewById(rootView, id);
      if (textViewpager == null) {
        break missingId;
      }

      return new TextLayoutBinding((CoordinatorLayout) rootView, textCancelBtn, textLayout, textNestedscrollview, textOkBtn, textTablayout, textViewpager);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
