/*
 * Binds a LinearLayout-rooted layout that holds one ImageView and one TextView, giving callers
 * typed references instead of repeated id lookups. Both inflate overloads end in bind, which finds
 * each child by id and builds the immutable holder. bind can also be called directly on a view
 * inflated elsewhere. A missing child stops binding with a NullPointerException naming the
 * unresolved id. A root that is not a LinearLayout fails the cast with ClassCastException.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class LayoutExpertSpinnerDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final TextView spinnerTitle;

  private LayoutExpertSpinnerDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownArrow, @NonNull TextView spinnerTitle) {
    this.rootView = rootView;
    this.ivDownArrow = ivDownArrow;
    this.spinnerTitle = spinnerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertSpinnerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertSpinnerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches, so bind always
    // receives the inflated layout's own root. Attaching happens in the branch below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_expert_spinner_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertSpinnerDefaultBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // The lookups run arrow first, then title, so when both are absent the message names only the
    // arrow id.
    missingId: {
      id = ViewIdRegistry.iv_down_arrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = ViewIdRegistry.spinner_title;
      TextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      return new LayoutExpertSpinnerDefaultBinding((LinearLayout) rootView, ivDownArrow,
          spinnerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
