/*
 * Binds the all_tumb_list_layout tree, rooted in a LinearLayout, to a holder exposing its
 * TumbListView child. inflate builds the tree detached and adds it to a parent only on request.
 * bind then finds the child and throws with the resource name if it is absent.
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

import com.obvinix.function.customviews.videoplayer.TumbListView;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class AllTumbListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TumbListView mainVideoTrack;

  private AllTumbListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TumbListView mainVideoTrack) {
    this.rootView = rootView;
    this.mainVideoTrack = mainVideoTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllTumbListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllTumbListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself while the parent still supplies layout params.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.all_tumb_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllTumbListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIdRegistry.main_video_track;
      TumbListView mainVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoTrack == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root throws ClassCastException.
      return new AllTumbListLayoutBinding((LinearLayout) rootView, mainVideoTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
