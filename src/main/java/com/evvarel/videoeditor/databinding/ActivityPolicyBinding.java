/*
 * Binds R.layout.activity_policy to a FrameLayout root and five TextViews, two of them under ids
 * named as buttons. inflate creates the tree and hands its root to bind. bind looks up the five
 * ids in a fixed order and builds the instance only when each is found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogPolicyText;

  @NonNull
  public final TextView dialogUserAgreenText;

  @NonNull
  public final TextView policyDialogCancelBtn;

  @NonNull
  public final TextView policyDialogOkBtn;

  @NonNull
  public final TextView policyDialogText;

  /**
   * Private, so the only way to get an instance is through bind or inflate, both of which
   * guarantee every field is non-null.
   */
  private ActivityPolicyBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogPolicyText,
      @NonNull TextView dialogUserAgreenText, @NonNull TextView policyDialogCancelBtn,
      @NonNull TextView policyDialogOkBtn, @NonNull TextView policyDialogText) {
    this.rootView = rootView;
    this.dialogPolicyText = dialogPolicyText;
    this.dialogUserAgreenText = dialogUserAgreenText;
    this.policyDialogCancelBtn = policyDialogCancelBtn;
    this.policyDialogOkBtn = policyDialogOkBtn;
    this.policyDialogText = policyDialogText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If dialog_user_agreen_text is absent, the first lookup succeeds, id becomes
      // R.id.dialog_user_agreen_text, and the exception message names that resource even if later
      // ids are also missing.
      id = R.id.dialog_policy_text;
      TextView dialogPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPolicyText == null) {
        break missingId;
      }

      id = R.id.dialog_user_agreen_text;
      TextView dialogUserAgreenText = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserAgreenText == null) {
        break missingId;
      }

      id = R.id.policy_dialog_cancel_btn;
      TextView policyDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.policy_dialog_ok_btn;
      TextView policyDialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.policy_dialog_text;
      TextView policyDialogText = ViewBindings.findChildViewById(rootView, id);
      if (policyDialogText == null) {
        break missingId;
      }

      return new ActivityPolicyBinding((FrameLayout) rootView, dialogPolicyText,
          dialogUserAgreenText, policyDialogCancelBtn, policyDialogOkBtn, policyDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
