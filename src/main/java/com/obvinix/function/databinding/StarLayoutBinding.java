/*
 * Binds a rating dialog layout with a FrameLayout root: five star images, two title texts, a
 * submit container and a close image, all required. inflate loads the layout and hands it to bind.
 * bind resolves the nine children one by one in field order and stops at the first one that is
 * absent. Because the fields are final and set once in the private constructor, a caller that
 * re-inflates must build a new binding.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class StarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the five stars is its own field found by its own id, so a caller that wants to treat
   * them as a row must gather star1 to star5 itself.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView starDialogTitle;

  @NonNull
  public final TextView starDialogTitleLittler;

  @NonNull
  public final FrameLayout starDilogSubmit;

  @NonNull
  public final ImageView startCloseBtn;

  private StarLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull TextView starDialogTitle,
      @NonNull TextView starDialogTitleLittler, @NonNull FrameLayout starDilogSubmit,
      @NonNull ImageView startCloseBtn) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starDialogTitle = starDialogTitle;
    this.starDialogTitleLittler = starDialogTitleLittler;
    this.starDilogSubmit = starDilogSubmit;
    this.startCloseBtn = startCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and then adds the view to parent only when
    // asked. A null parent with attachToParent false is allowed, but with true it throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.star_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name below.
    int id;
    // Nine lookups share the one id variable; whichever returns null first decides which name the
    // exception reports.
    missingId: {
      id = ViewIdRegistry.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = ViewIdRegistry.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = ViewIdRegistry.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = ViewIdRegistry.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = ViewIdRegistry.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = ViewIdRegistry.star_dialog_title;
      TextView starDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (starDialogTitle == null) {
        break missingId;
      }

      id = ViewIdRegistry.star_dialog_title_littler;
      TextView starDialogTitleLittler = ViewBindings.findChildViewById(rootView, id);
      if (starDialogTitleLittler == null) {
        break missingId;
      }

      id = ViewIdRegistry.star_dilog_submit;
      FrameLayout starDilogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (starDilogSubmit == null) {
        break missingId;
      }

      id = ViewIdRegistry.start_close_btn;
      ImageView startCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (startCloseBtn == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all nine lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new StarLayoutBinding((FrameLayout) rootView, star1, star2, star3, star4, star5,
          starDialogTitle, starDialogTitleLittler, starDilogSubmit, startCloseBtn);
    }
    // For example, if star1 to star3 exist but star4 is missing, id equals ViewIdRegistry.star4
    // here and the remaining four views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
