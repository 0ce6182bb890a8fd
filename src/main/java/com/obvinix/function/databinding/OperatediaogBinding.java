/*
 * Wraps a LinearLayout root and three LinearLayout children in a holder with final fields. Each
 * inflate path builds the tree without attaching, attaches it when asked, and hands it to bind.
 * bind resolves the adjust, aimatt and replace children in that order, and the constructor runs
 * only when all three are found. getRoot returns the same root that bind received.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class OperatediaogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adjustBtn;

  @NonNull
  public final LinearLayout aimattBtn;

  @NonNull
  public final LinearLayout replaceBtn;

  private OperatediaogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adjustBtn,
      @NonNull LinearLayout aimattBtn, @NonNull LinearLayout replaceBtn) {
    this.rootView = rootView;
    this.adjustBtn = adjustBtn;
    this.aimattBtn = aimattBtn;
    this.replaceBtn = replaceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatediaogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatediaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is null, parent.addView throws NullPointerException
    // after inflation, so callers asking to attach must supply a parent.
    View root = inflater.inflate(LayoutIds.operatediaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatediaogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Tracing one case: adjust is found and aimatt is not, so id holds the aimatt id at the break.
    // getResourceName turns it into a full resource name, and the exception message is the fixed
    // prefix followed by that name.
    missingId: {
      id = ViewIdRegistry.adjust_btn;
      LinearLayout adjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (adjustBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.aimatt_btn;
      LinearLayout aimattBtn = ViewBindings.findChildViewById(rootView, id);
      if (aimattBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.replace_btn;
      LinearLayout replaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtn == null) {
        break missingId;
      }

      return new OperatediaogBinding((LinearLayout) rootView, adjustBtn, aimattBtn, replaceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
