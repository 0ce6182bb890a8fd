/*
 * Wraps the root ConstraintLayout of activity_tiktok_share. No child views are bound, so bind only
 * checks the root for null and casts it.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evvarel.videoeditor.R;

public final class ActivityTiktokShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes only the root, because no child fields exist to fill.
   */
  private ActivityTiktokShareBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiktokShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiktokShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root itself is returned because attachToRoot is false; addView below handles
    // attaching, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tiktok_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiktokShareBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject null: casting null succeeds in Java, so
    // without this check a binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ActivityTiktokShareBinding((ConstraintLayout) rootView);
  }
}
