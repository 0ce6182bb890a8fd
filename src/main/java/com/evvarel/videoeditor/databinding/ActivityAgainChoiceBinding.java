/*
 * Gives typed access to the views of activity_again_choice: a back button, two text views and two
 * RecyclerViews. Both inflate overloads end in bind, which checks the children in the order of its
 * lookups and throws for the first missing one, so a layout lacking several ids reports only the
 * first.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvarel.videoeditor.R;

/**
 * Binding for activity_again_choice.
 */
public final class ActivityAgainChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView againChoiceBackBtn;

  @NonNull
  public final TextView againChoiceImage;

  @NonNull
  public final TextView againChoiceVideo;

  @NonNull
  public final RecyclerView againVideoRecyclerView;

  @NonNull
  public final RecyclerView chociceRecyclerview;

  /**
   * Stores the already checked views; the root is the layout's own top view.
   */
  private ActivityAgainChoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView againChoiceBackBtn, @NonNull TextView againChoiceImage, @NonNull TextView againChoiceVideo, @NonNull RecyclerView againVideoRecyclerView, @NonNull RecyclerView chociceRecyclerview) {
    this.rootView = rootView;
    this.againChoiceBackBtn = againChoiceBackBtn;
    this.againChoiceImage = againChoiceImage;
    this.againChoiceVideo = againChoiceVideo;
    this.againVideoRecyclerView = againVideoRecyclerView;
    this.chociceRecyclerview = chociceRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgainChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgainChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_again_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgainChoiceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // id is set before each lookup so that, when a lookup returns null, the labeled break leaves
    // the id of that very view for the error message.
    missingId: {
      id = R.id.again_choice_back_btn;
      ImageView againChoiceBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (againChoiceBackBtn == null) {
        break missingId;
      }

      id = R.id.again_choice_image;
      TextView againChoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (againChoiceImage == null) {
        break missingId;
      }

      id = R.id.again_choice_video;
      TextView againChoiceVideo = ViewBindings.findChildViewById(rootView, id);
      if (againChoiceVideo == null) {
        break missingId;
      }

      id = R.id.again_video_recyclerView;
      RecyclerView againVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (againVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.chocice_recyclerview;
      RecyclerView chociceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chociceRecyclerview == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; a root that is not a FrameLayout fails
      // the cast here.
      return new ActivityAgainChoiceBinding((FrameLayout) rootView, againChoiceBackBtn, againChoiceImage, againChoiceVideo, againVideoRecyclerView, chociceRecyclerview);
    }
    // getResourceName gives the full name in package:id/again_choice_image form, which the thrown
    // message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
