/*
 * Binds one inflated layout to typed final fields: a back ImageButton, two TextViews and a
 * MyVideoView, under a FrameLayout root. Both inflate overloads inflate the layout and pass the
 * new root to bind, which can also be called on a tree inflated elsewhere. bind looks the four
 * children up in a fixed order and builds the object only if every one is found; otherwise it
 * throws.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvinix.function.customviews.videoplayer.MyVideoView;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ItemCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton newfunBackBtn;

  @NonNull
  public final TextView newfunTextTitle;

  @NonNull
  public final TextView nextUseBtn;

  @NonNull
  public final MyVideoView viewNewfunHelper;

  /**
   * Private so that an instance exists only after bind has found every child.
   */
  private ItemCustomLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageButton newfunBackBtn,
      @NonNull TextView newfunTextTitle, @NonNull TextView nextUseBtn,
      @NonNull MyVideoView viewNewfunHelper) {
    this.rootView = rootView;
    this.newfunBackBtn = newfunBackBtn;
    this.newfunTextTitle = newfunTextTitle;
    this.nextUseBtn = nextUseBtn;
    this.viewNewfunHelper = viewNewfunHelper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; parent
    // still shapes its layout params, and the add below attaches it when asked.
    View root = inflater.inflate(LayoutIds.item_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that came back null.
    missingId: {
      id = ViewIdRegistry.newfun_back_btn;
      ImageButton newfunBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (newfunBackBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.newfun_text_title;
      TextView newfunTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (newfunTextTitle == null) {
        break missingId;
      }

      id = ViewIdRegistry.next_use_btn;
      TextView nextUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextUseBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.view_newfun_helper;
      MyVideoView viewNewfunHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewNewfunHelper == null) {
        break missingId;
      }

      return new ItemCustomLayoutBinding((FrameLayout) rootView, newfunBackBtn, newfunTextTitle,
          nextUseBtn, viewNewfunHelper);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
