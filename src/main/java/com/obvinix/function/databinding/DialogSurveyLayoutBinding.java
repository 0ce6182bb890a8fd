/*
 * Binds the dialog_survey_layout view tree, rooted at a FrameLayout, to thirteen typed fields:
 * four choice rows each paired with an image, a close image, a submit frame, a text input, an
 * inner main frame and a title. The inflate overloads create the tree and hand it to bind, and
 * bind also accepts a tree inflated elsewhere. bind looks up all thirteen ids one after another.
 * The first id that is absent ends the search and is named in a NullPointerException, so a partly
 * filled instance is never returned.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class DialogSurveyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout surveyChoice1;

  @NonNull
  public final LinearLayout surveyChoice2;

  @NonNull
  public final LinearLayout surveyChoice3;

  @NonNull
  public final LinearLayout surveyChoice4;

  @NonNull
  public final ImageView surveyChoiceImg1;

  @NonNull
  public final ImageView surveyChoiceImg2;

  @NonNull
  public final ImageView surveyChoiceImg3;

  @NonNull
  public final ImageView surveyChoiceImg4;

  @NonNull
  public final ImageView surveyCloseBtn;

  @NonNull
  public final FrameLayout surveyDilogSubmit;

  @NonNull
  public final EditText surveyInput;

  @NonNull
  public final FrameLayout surveyMainLayout;

  @NonNull
  public final TextView suveyDialogTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private DialogSurveyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout surveyChoice1, @NonNull LinearLayout surveyChoice2,
      @NonNull LinearLayout surveyChoice3, @NonNull LinearLayout surveyChoice4,
      @NonNull ImageView surveyChoiceImg1, @NonNull ImageView surveyChoiceImg2,
      @NonNull ImageView surveyChoiceImg3, @NonNull ImageView surveyChoiceImg4,
      @NonNull ImageView surveyCloseBtn, @NonNull FrameLayout surveyDilogSubmit,
      @NonNull EditText surveyInput, @NonNull FrameLayout surveyMainLayout,
      @NonNull TextView suveyDialogTitle) {
    this.rootView = rootView;
    this.surveyChoice1 = surveyChoice1;
    this.surveyChoice2 = surveyChoice2;
    this.surveyChoice3 = surveyChoice3;
    this.surveyChoice4 = surveyChoice4;
    this.surveyChoiceImg1 = surveyChoiceImg1;
    this.surveyChoiceImg2 = surveyChoiceImg2;
    this.surveyChoiceImg3 = surveyChoiceImg3;
    this.surveyChoiceImg4 = surveyChoiceImg4;
    this.surveyCloseBtn = surveyCloseBtn;
    this.surveyDilogSubmit = surveyDilogSubmit;
    this.surveyInput = surveyInput;
    this.surveyMainLayout = surveyMainLayout;
    this.suveyDialogTitle = suveyDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because an attaching inflate returns the parent instead of
    // the new root, which bind could not use. Attachment is done by addView below instead. parent
    // must then be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_survey_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block past the return, and control falls through to
    // the throw with id still set to the failed lookup.
    missingId: {
      // Lookups run in field order, so if several views are missing only the earliest in this
      // sequence is reported. For example, if both survey_choice2 and survey_input are absent, the
      // message names survey_choice2.
      id = ViewIdRegistry.survey_choice1;
      LinearLayout surveyChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoice1 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_choice2;
      LinearLayout surveyChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoice2 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_choice3;
      LinearLayout surveyChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoice3 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_choice4;
      LinearLayout surveyChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoice4 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_choice_img1;
      ImageView surveyChoiceImg1 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoiceImg1 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_choice_img2;
      ImageView surveyChoiceImg2 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoiceImg2 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_choice_img3;
      ImageView surveyChoiceImg3 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoiceImg3 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_choice_img4;
      ImageView surveyChoiceImg4 = ViewBindings.findChildViewById(rootView, id);
      if (surveyChoiceImg4 == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_close_btn;
      ImageView surveyCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyCloseBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_dilog_submit;
      FrameLayout surveyDilogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (surveyDilogSubmit == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_input;
      EditText surveyInput = ViewBindings.findChildViewById(rootView, id);
      if (surveyInput == null) {
        break missingId;
      }

      id = ViewIdRegistry.survey_main_layout;
      FrameLayout surveyMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyMainLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all thirteen ids resolved to
      // views.
      id = ViewIdRegistry.suvey_dialog_title;
      TextView suveyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (suveyDialogTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a FrameLayout, or ClassCastException is thrown.
      return new DialogSurveyLayoutBinding((FrameLayout) rootView, surveyChoice1, surveyChoice2,
          surveyChoice3, surveyChoice4, surveyChoiceImg1, surveyChoiceImg2, surveyChoiceImg3,
          surveyChoiceImg4, surveyCloseBtn, surveyDilogSubmit, surveyInput, surveyMainLayout,
          suveyDialogTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
