/*
 * Binds a FrameLayout root around a single BannerViewPager from the zhpan bannerview library,
 * giving callers a typed pager reference. Inflation goes through bind, which finds the pager by
 * id, casts the root and builds the holder. A missing pager raises a NullPointerException naming
 * its id.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class NewFunDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager newFunPager;

  private NewFunDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BannerViewPager newFunPager) {
    this.rootView = rootView;
    this.newFunPager = newFunPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFunDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFunDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent. The
    // add happens only in the branch below, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.new_fun_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFunDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = ViewIdRegistry.new_fun_pager;
      // findChildViewById returns a generic type, so a view with this id but of another type would
      // fail with ClassCastException at this assignment rather than yielding null.
      BannerViewPager newFunPager = ViewBindings.findChildViewById(rootView, id);
      if (newFunPager == null) {
        break missingId;
      }

      return new NewFunDialogBinding((FrameLayout) rootView, newFunPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
