/*
 * Gives typed access to the views of activity_ai_matt_main, including two custom drawing views and
 * an included layout held as its own binding. inflate hands the root to bind, which finds each
 * required child by id in a fixed order; the first one missing ends the lookups and becomes the
 * message of the NullPointerException thrown.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvarel.videoeditor.R;
import com.obvinix.function.customviews.ai.widget.DarwView;
import com.obvinix.function.customviews.ai.widget.DarwViewClear;
import com.obvinix.function.databinding.MattLayoutBinding;

/**
 * Binding for activity_ai_matt_main.
 */
public final class ActivityAiMattMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aiBg;

  @NonNull
  public final DarwViewClear aiDrwaClearView;

  @NonNull
  public final DarwView aiDrwaView;

  @NonNull
  public final ImageView atVisBtn;

  @NonNull
  public final LinearLayout editEarLayout;

  @NonNull
  public final MattLayoutBinding mattItem;

  /**
   * All arguments have passed bind's null checks; mattItem arrives already bound.
   */
  private ActivityAiMattMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView aiBg, @NonNull DarwViewClear aiDrwaClearView, @NonNull DarwView aiDrwaView, @NonNull ImageView atVisBtn, @NonNull LinearLayout editEarLayout, @NonNull MattLayoutBinding mattItem) {
    this.rootView = rootView;
    this.aiBg = aiBg;
    this.aiDrwaClearView = aiDrwaClearView;
    this.aiDrwaView = aiDrwaView;
    this.atVisBtn = atVisBtn;
    this.editEarLayout = editEarLayout;
    this.mattItem = mattItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMattMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMattMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's type produce the root's
    // layout params before any addView.
    View root = inflater.inflate(R.layout.activity_ai_matt_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMattMainBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // A missing view breaks out of this labeled block, while a full pass returns from inside it,
    // so code after the block runs only on failure.
    missingId: {
      id = R.id.ai_bg;
      ImageView aiBg = ViewBindings.findChildViewById(rootView, id);
      if (aiBg == null) {
        break missingId;
      }

      id = R.id.ai_drwa_clear_view;
      DarwViewClear aiDrwaClearView = ViewBindings.findChildViewById(rootView, id);
      if (aiDrwaClearView == null) {
        break missingId;
      }

      id = R.id.ai_drwa_view;
      DarwView aiDrwaView = ViewBindings.findChildViewById(rootView, id);
      if (aiDrwaView == null) {
        break missingId;
      }

      id = R.id.at_vis_btn;
      ImageView atVisBtn = ViewBindings.findChildViewById(rootView, id);
      if (atVisBtn == null) {
        break missingId;
      }

      id = R.id.edit_ear_layout;
      LinearLayout editEarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEarLayout == null) {
        break missingId;
      }

      id = R.id.matt_item;
      // The included layout is found as a plain View, because its binding, not the view, is what
      // the field holds.
      View mattItem = ViewBindings.findChildViewById(rootView, id);
      if (mattItem == null) {
        break missingId;
      }
      // The include's root goes to MattLayoutBinding.bind, and the binding it returns is stored as
      // mattItem.
      MattLayoutBinding binding_mattItem = MattLayoutBinding.bind(mattItem);

      // The root must be a FrameLayout for this cast to hold.
      return new ActivityAiMattMainBinding((FrameLayout) rootView, aiBg, aiDrwaClearView, aiDrwaView, atVisBtn, editEarLayout, binding_mattItem);
    }
    // id here is the last one assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
