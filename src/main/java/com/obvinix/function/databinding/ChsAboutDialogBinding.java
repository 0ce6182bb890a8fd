/*
 * Binds the chs_about_dialog layout, rooted in a FrameLayout, to a holder for a progress bar and
 * two text views. inflate creates the tree unattached and adds it to a parent only when asked.
 * bind resolves the three children in turn and throws, naming the first one that is absent.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class ChsAboutDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar circularDeterminate;

  @NonNull
  public final TextView protext;

  @NonNull
  public final TextView titletext;

  private ChsAboutDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar circularDeterminate, @NonNull TextView protext,
      @NonNull TextView titletext) {
    this.rootView = rootView;
    this.circularDeterminate = circularDeterminate;
    this.protext = protext;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChsAboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChsAboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // The explicit addView does the attaching, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(LayoutIds.chs_about_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChsAboutDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order is progress bar, protext, then titletext. id is updated before each lookup so the
      // error names exactly the child that failed.
      id = ViewIdRegistry.circular_determinate;
      ProgressBar circularDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (circularDeterminate == null) {
        break missingId;
      }

      id = ViewIdRegistry.protext;
      TextView protext = ViewBindings.findChildViewById(rootView, id);
      if (protext == null) {
        break missingId;
      }

      id = ViewIdRegistry.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      return new ChsAboutDialogBinding((FrameLayout) rootView, circularDeterminate, protext,
          titletext);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead of
    // reaching the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
