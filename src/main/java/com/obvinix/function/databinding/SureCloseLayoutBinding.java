/*
 * Binds a close-confirmation dialog layout with a FrameLayout root and two TextViews used as
 * cancel and OK buttons. inflate loads the layout and passes it to bind, which requires both views
 * before it builds the instance. Callers hang their click handling on the two public fields.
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

public final class SureCloseLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView suerCloseDialogCancelBtn;

  @NonNull
  public final TextView suerCloseDialogOkBtn;

  private SureCloseLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView suerCloseDialogCancelBtn, @NonNull TextView suerCloseDialogOkBtn) {
    this.rootView = rootView;
    this.suerCloseDialogCancelBtn = suerCloseDialogCancelBtn;
    this.suerCloseDialogOkBtn = suerCloseDialogOkBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SureCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SureCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent through addView and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.sure_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SureCloseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name below.
    int id;
    // The cancel view is checked first, so when both are missing the message names only the cancel
    // id.
    missingId: {
      id = ViewIdRegistry.suer_close_dialog_cancel_btn;
      TextView suerCloseDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (suerCloseDialogCancelBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.suer_close_dialog_ok_btn;
      TextView suerCloseDialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (suerCloseDialogOkBtn == null) {
        break missingId;
      }

      return new SureCloseLayoutBinding((FrameLayout) rootView, suerCloseDialogCancelBtn,
          suerCloseDialogOkBtn);
    }
    // For example, if the OK view is missing but the cancel view exists, id holds
    // ViewIdRegistry.suer_close_dialog_ok_btn and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
