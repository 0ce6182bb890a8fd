/*
 * Binds the layout R.layout.activity_feed_back to typed, final references: a FrameLayout root, two
 * FrameLayouts, six ImageViews, an ImageButton, two EditTexts and a TextView. Callers go through
 * inflate, which builds the view tree and hands its root to bind. bind looks up each child by id
 * and calls the private constructor only after all of them are found. A missing view ends in a
 * NullPointerException naming that id's resource, and a root that is not a FrameLayout fails at
 * the cast.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feebImag1Btn;

  @NonNull
  public final FrameLayout feebImag2Btn;

  @NonNull
  public final ImageView feedBackAdd1;

  @NonNull
  public final ImageView feedBackAdd2;

  @NonNull
  public final ImageView feedBackIvIcon1;

  @NonNull
  public final ImageView feedBackIvIcon2;

  @NonNull
  public final ImageView feedIvCancel1;

  @NonNull
  public final ImageView feedIvCancel2;

  @NonNull
  public final ImageButton feedbackBackBtn;

  @NonNull
  public final EditText feedbackEmail;

  @NonNull
  public final TextView feedbackOk;

  @NonNull
  public final EditText feedbackText;

  /**
   * Private so that bind is the only way to build an instance, and only after every lookup has
   * returned non-null; each argument lands in the field of the same name.
   */
  private ActivityFeedBackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout feebImag1Btn,
      @NonNull FrameLayout feebImag2Btn, @NonNull ImageView feedBackAdd1,
      @NonNull ImageView feedBackAdd2, @NonNull ImageView feedBackIvIcon1,
      @NonNull ImageView feedBackIvIcon2, @NonNull ImageView feedIvCancel1,
      @NonNull ImageView feedIvCancel2, @NonNull ImageButton feedbackBackBtn,
      @NonNull EditText feedbackEmail, @NonNull TextView feedbackOk, @NonNull EditText feedbackText) {
    this.rootView = rootView;
    this.feebImag1Btn = feebImag1Btn;
    this.feebImag2Btn = feebImag2Btn;
    this.feedBackAdd1 = feedBackAdd1;
    this.feedBackAdd2 = feedBackAdd2;
    this.feedBackIvIcon1 = feedBackIvIcon1;
    this.feedBackIvIcon2 = feedBackIvIcon2;
    this.feedIvCancel1 = feedIvCancel1;
    this.feedIvCancel2 = feedIvCancel2;
    this.feedbackBackBtn = feedbackBackBtn;
    this.feedbackEmail = feedbackEmail;
    this.feedbackOk = feedbackOk;
    this.feedbackText = feedbackText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, not the
    // parent; attaching is done by hand below, while a given parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      // parent is nullable, so calling with attachToParent true and a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is written to id before its lookup, so at the break id holds the first view not
      // found; lookups run in this fixed order and only the first missing one is reported. For
      // example, if feed_back_add1 is missing, the two FrameLayout lookups succeed, id is
      // R.id.feed_back_add1 at the break, and the message names that resource.
      id = R.id.feeb_imag1_btn;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view there has the id.
      FrameLayout feebImag1Btn = ViewBindings.findChildViewById(rootView, id);
      if (feebImag1Btn == null) {
        break missingId;
      }

      id = R.id.feeb_imag2_btn;
      FrameLayout feebImag2Btn = ViewBindings.findChildViewById(rootView, id);
      if (feebImag2Btn == null) {
        break missingId;
      }

      id = R.id.feed_back_add1;
      ImageView feedBackAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (feedBackAdd1 == null) {
        break missingId;
      }

      id = R.id.feed_back_add2;
      ImageView feedBackAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (feedBackAdd2 == null) {
        break missingId;
      }

      id = R.id.feed_back_iv_icon1;
      ImageView feedBackIvIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (feedBackIvIcon1 == null) {
        break missingId;
      }

      id = R.id.feed_back_iv_icon2;
      ImageView feedBackIvIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (feedBackIvIcon2 == null) {
        break missingId;
      }

      id = R.id.feed_iv_cancel1;
      ImageView feedIvCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (feedIvCancel1 == null) {
        break missingId;
      }

      id = R.id.feed_iv_cancel2;
      ImageView feedIvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (feedIvCancel2 == null) {
        break missingId;
      }

      id = R.id.feedback_back_btn;
      ImageButton feedbackBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBackBtn == null) {
        break missingId;
      }

      id = R.id.feedback_email;
      EditText feedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmail == null) {
        break missingId;
      }

      id = R.id.feedback_ok;
      TextView feedbackOk = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOk == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the root view is a
      // FrameLayout.
      return new ActivityFeedBackBinding((FrameLayout) rootView, feebImag1Btn, feebImag2Btn,
          feedBackAdd1, feedBackAdd2, feedBackIvIcon1, feedBackIvIcon2, feedIvCancel1,
          feedIvCancel2, feedbackBackBtn, feedbackEmail, feedbackOk, feedbackText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
