/*
 * Exposes two LinearLayout children of a LinearLayout root as typed fields. The inflate overloads
 * create the tree detached, optionally add it to parent, and finish in bind. bind looks up the cut
 * child before the replace child and builds the holder only when both exist. Because the
 * constructor is private, bind is the only way to obtain an instance.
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

public final class OperateVideodiaogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout videoCutBtn;

  @NonNull
  public final LinearLayout videoReplaceBtn;

  private OperateVideodiaogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoCutBtn, @NonNull LinearLayout videoReplaceBtn) {
    this.rootView = rootView;
    this.videoCutBtn = videoCutBtn;
    this.videoReplaceBtn = videoReplaceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateVideodiaogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateVideodiaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.operate_videodiaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateVideodiaogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // If videoCutBtn is missing, the search stops there, and the message names it even when
    // videoReplaceBtn is missing too. Only the first absent view is reported.
    missingId: {
      id = ViewIdRegistry.video_cut_btn;
      LinearLayout videoCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCutBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.video_replace_btn;
      LinearLayout videoReplaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoReplaceBtn == null) {
        break missingId;
      }

      return new OperateVideodiaogBinding((LinearLayout) rootView, videoCutBtn, videoReplaceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
