/*
 * Gives typed access to the activity_welcome layout. Its RelativeLayout root and one ImageView
 * child, welcomeAnnimateImg, are held in final fields. inflate builds the tree and passes the root
 * to bind. bind looks up the child by id and throws a NullPointerException naming
 * welcome_annimate_img if it is absent.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the RelativeLayout that bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView welcomeAnnimateImg;

  /**
   * Called only from bind, after the image lookup has returned non-null.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView welcomeAnnimateImg) {
    this.rootView = rootView;
    this.welcomeAnnimateImg = welcomeAnnimateImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.welcome_annimate_img;
      // Searches the descendants of rootView and returns null if no view carries the id.
      ImageView welcomeAnnimateImg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeAnnimateImg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, welcomeAnnimateImg);
    }
    // With a single lookup, id can only be welcome_annimate_img here, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
