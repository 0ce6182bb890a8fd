/*
 * Binds the awesome_video_view layout, inflated straight into a caller-supplied parent, to a
 * holder for its crop overlay and GL gesture view. There is no detached inflate here: the parent
 * is required and becomes the holder's root.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvinix.function.customviews.videoplayer.GLGestureView;
import com.obvinix.function.customviews.videoplayer.SimpleCropView;

import java.util.Objects;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class AwesomeVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleCropView cropOverlayView;

  @NonNull
  public final GLGestureView glGestureView;

  private AwesomeVideoViewBinding(@NonNull View rootView,
      @NonNull SimpleCropView cropOverlayView, @NonNull GLGestureView glGestureView) {
    this.rootView = rootView;
    this.cropOverlayView = cropOverlayView;
    this.glGestureView = glGestureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AwesomeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's children are added directly into it. requireNonNull
    // fails here with a clear message instead of later.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent. Its return value is ignored and bind searches
    // parent itself, so parent is the root kept.
    inflater.inflate(LayoutIds.awesome_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AwesomeVideoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The crop overlay is checked before the gesture view, so if both are missing only the crop
      // overlay's name appears in the exception.
      id = ViewIdRegistry.cropOverlayView;
      SimpleCropView cropOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlayView == null) {
        break missingId;
      }

      id = ViewIdRegistry.glGestureView;
      GLGestureView glGestureView = ViewBindings.findChildViewById(rootView, id);
      if (glGestureView == null) {
        break missingId;
      }

      return new AwesomeVideoViewBinding(rootView, cropOverlayView, glGestureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
