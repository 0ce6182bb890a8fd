/*
 * Binds one inflated layout, a FrameLayout root holding a single required TextView. inflate
 * creates the layout and hands its root to bind; bind returns the binding or throws if that
 * TextView is absent.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ItemToastBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tostTitle;

  private ItemToastBgBinding(@NonNull FrameLayout rootView, @NonNull TextView tostTitle) {
    this.rootView = rootView;
    this.tostTitle = tostTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind must search; the add below
    // attaches it on request.
    View root = inflater.inflate(LayoutIds.item_toast_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIdRegistry.tost_title;
      TextView tostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tostTitle == null) {
        break missingId;
      }

      return new ItemToastBgBinding((FrameLayout) rootView, tostTitle);
    }
    // Reached only when the lookup returned null; the message carries the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
