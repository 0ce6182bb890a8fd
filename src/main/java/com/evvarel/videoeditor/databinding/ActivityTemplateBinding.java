/*
 * Gives typed access to the views of the activity_template layout, so callers do not have to look
 * views up by id themselves. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds eleven child views by id and stores them, along with the root FrameLayout, in
 * final fields. Callers that already have an inflated tree can call bind directly. If any child is
 * absent, bind throws a NullPointerException naming the first id it could not find, so an instance
 * never holds a null view.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evvarel.videoeditor.R;

public final class ActivityTemplateBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as the FrameLayout that
   * bind cast it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView guideFiger;

  @NonNull
  public final FrameLayout guideLayout;

  @NonNull
  public final ImageView guideMrak1;

  @NonNull
  public final ImageView guideMrak2;

  @NonNull
  public final ImageView guidePointIcon;

  @NonNull
  public final ImageButton templateBackBtn;

  @NonNull
  public final TextView templateClassTitle;

  @NonNull
  public final ProgressBar temproCircular;

  @NonNull
  public final FrameLayout temproLayout;

  @NonNull
  public final TextView temproProtext;

  @NonNull
  public final ViewPager2 verticalViewPag;

  private ActivityTemplateBinding(@NonNull FrameLayout rootView, @NonNull ImageView guideFiger,
      @NonNull FrameLayout guideLayout, @NonNull ImageView guideMrak1,
      @NonNull ImageView guideMrak2, @NonNull ImageView guidePointIcon,
      @NonNull ImageButton templateBackBtn, @NonNull TextView templateClassTitle,
      @NonNull ProgressBar temproCircular, @NonNull FrameLayout temproLayout,
      @NonNull TextView temproProtext, @NonNull ViewPager2 verticalViewPag) {
    this.rootView = rootView;
    this.guideFiger = guideFiger;
    this.guideLayout = guideLayout;
    this.guideMrak1 = guideMrak1;
    this.guideMrak2 = guideMrak2;
    this.guidePointIcon = guidePointIcon;
    this.templateBackBtn = templateBackBtn;
    this.templateClassTitle = templateClassTitle;
    this.temproCircular = temproCircular;
    this.temproLayout = temproLayout;
    this.temproProtext = temproProtext;
    this.verticalViewPag = verticalViewPag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, with its static type narrowed from View to
    // FrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params while
    // returning the layout root itself; attaching here would return parent instead, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if guide_mrak1 and tempro_layout are both absent,
      // the block exits with id still set to guide_mrak1, so only that name appears in the
      // message.
      id = R.id.guide_figer;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      ImageView guideFiger = ViewBindings.findChildViewById(rootView, id);
      if (guideFiger == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      FrameLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_mrak1;
      ImageView guideMrak1 = ViewBindings.findChildViewById(rootView, id);
      if (guideMrak1 == null) {
        break missingId;
      }

      id = R.id.guide_mrak2;
      ImageView guideMrak2 = ViewBindings.findChildViewById(rootView, id);
      if (guideMrak2 == null) {
        break missingId;
      }

      id = R.id.guide_point_icon;
      ImageView guidePointIcon = ViewBindings.findChildViewById(rootView, id);
      if (guidePointIcon == null) {
        break missingId;
      }

      id = R.id.template_back_btn;
      ImageButton templateBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (templateBackBtn == null) {
        break missingId;
      }

      id = R.id.template_class_title;
      TextView templateClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateClassTitle == null) {
        break missingId;
      }

      id = R.id.tempro_circular;
      ProgressBar temproCircular = ViewBindings.findChildViewById(rootView, id);
      if (temproCircular == null) {
        break missingId;
      }

      id = R.id.tempro_layout;
      FrameLayout temproLayout = ViewBindings.findChildViewById(rootView, id);
      if (temproLayout == null) {
        break missingId;
      }

      id = R.id.tempro_protext;
      TextView temproProtext = ViewBindings.findChildViewById(rootView, id);
      if (temproProtext == null) {
        break missingId;
      }

      id = R.id.vertical_view_pag;
      ViewPager2 verticalViewPag = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewPag == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other View type fails this cast with
      // ClassCastException even after all children were found.
      return new ActivityTemplateBinding((FrameLayout) rootView, guideFiger, guideLayout,
          guideMrak1, guideMrak2, guidePointIcon, templateBackBtn, templateClassTitle,
          temproCircular, temproLayout, temproProtext, verticalViewPag);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
