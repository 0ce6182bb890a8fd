/*
 * Binds the history_item layout, a RelativeLayout root with a FrameLayout and three ImageViews
 * below it, to typed fields. The inflate overloads build the tree without attaching it, add it to
 * the parent when requested, and hand it to bind. bind resolves the four ids in the order of the
 * fields. On the first one not found, it throws a NullPointerException with that id's resource
 * name; it never returns a binding with a missing view.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout historItemMainlayout;

  @NonNull
  public final ImageView ivItemChoice;

  @NonNull
  public final ImageView ivItemHistory;

  @NonNull
  public final ImageView ivItemHistoryFreeTag;

  private HistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout historItemMainlayout, @NonNull ImageView ivItemChoice,
      @NonNull ImageView ivItemHistory, @NonNull ImageView ivItemHistoryFreeTag) {
    this.rootView = rootView;
    this.historItemMainlayout = historItemMainlayout;
    this.ivItemChoice = ivItemChoice;
    this.ivItemHistory = ivItemHistory;
    this.ivItemHistoryFreeTag = ivItemHistoryFreeTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root; a true value would
    // return parent and bind would search the wrong tree. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A null lookup jumps past the return to the throw, and id still holds that lookup's id.
    missingId: {
      // Lookups run in a fixed order. For example, if both iv_item_choice and
      // iv_item_history_free_tag are missing, only iv_item_choice is named.
      id = ViewIdRegistry.histor_item_mainlayout;
      FrameLayout historItemMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (historItemMainlayout == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_item_choice;
      ImageView ivItemChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChoice == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_item_history;
      ImageView ivItemHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHistory == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_item_history_free_tag;
      ImageView ivItemHistoryFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHistoryFreeTag == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast fails with ClassCastException
      // unless the top view is a RelativeLayout.
      return new HistoryItemBinding((RelativeLayout) rootView, historItemMainlayout, ivItemChoice,
          ivItemHistory, ivItemHistoryFreeTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
