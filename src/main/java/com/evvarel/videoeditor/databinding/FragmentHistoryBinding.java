/*
 * Gives typed access to the fragment_history layout: a FrameLayout root holding a RecyclerView,
 * historyLayout, and a FrameLayout, notHistoryDataLayout. inflate builds the tree and passes its
 * root to bind. bind looks up both children in that order and builds the binding only when both
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot, already narrowed to FrameLayout by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView historyLayout;

  @NonNull
  public final FrameLayout notHistoryDataLayout;

  /**
   * Private, so every instance has passed bind's two non-null checks.
   */
  private FragmentHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView historyLayout, @NonNull FrameLayout notHistoryDataLayout) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.notHistoryDataLayout = notHistoryDataLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent; addView
    // below attaches it when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // history_layout is checked first, so if both views are absent the message names
      // history_layout, not not_history_data_layout.
      id = R.id.history_layout;
      RecyclerView historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.not_history_data_layout;
      FrameLayout notHistoryDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notHistoryDataLayout == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast with ClassCastException, even
      // when both children were found.
      return new FragmentHistoryBinding((FrameLayout) rootView, historyLayout,
          notHistoryDataLayout);
    }
    // getResourceName converts whichever id was current at the break into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
