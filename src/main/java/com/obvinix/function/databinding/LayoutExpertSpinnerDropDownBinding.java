/*
 * Wraps a layout whose root is itself a TextView, so the one public field and the root are the
 * same object. Both inflate overloads delegate to bind, which does no id lookup: it only rejects
 * null and casts the given view.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.LayoutIds;

public final class LayoutExpertSpinnerDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerTitle;

  private LayoutExpertSpinnerDropDownBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerTitle) {
    this.rootView = rootView;
    this.spinnerTitle = spinnerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_expert_spinner_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertSpinnerDropDownBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // "rootView" before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a TextView throws ClassCastException here. Because no child search
    // happens, the missing-view message used by sibling bindings can never arise in this class.
    TextView spinnerTitle = (TextView) rootView;

    return new LayoutExpertSpinnerDropDownBinding((TextView) rootView, spinnerTitle);
  }
}
