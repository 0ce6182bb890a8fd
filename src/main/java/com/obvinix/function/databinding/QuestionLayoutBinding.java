/*
 * Wraps an inflated question layout with a FrameLayout root and exposes its five required child
 * views as final fields. Both inflate methods load the layout and pass it to bind. bind finds each
 * child by id in field order and builds the instance through the private constructor. A caller can
 * also call bind directly on a view inflated elsewhere.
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

public final class QuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionBg;

  @NonNull
  public final ImageView ivQuestionChoice;

  @NonNull
  public final FrameLayout myQustionMainlayout;

  @NonNull
  public final TextView qustionItemName;

  private QuestionLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivQuestionBg, @NonNull ImageView ivQuestionChoice,
      @NonNull FrameLayout myQustionMainlayout, @NonNull TextView qustionItemName) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.ivQuestionBg = ivQuestionBg;
    this.ivQuestionChoice = ivQuestionChoice;
    this.myQustionMainlayout = myQustionMainlayout;
    this.qustionItemName = qustionItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; attaching happens by hand below, so
    // attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(LayoutIds.question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name below.
    int id;
    // A null lookup breaks out with id still set to that view's id; only a complete set of views
    // reaches the return.
    missingId: {
      id = ViewIdRegistry.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_question_bg;
      ImageView ivQuestionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionBg == null) {
        break missingId;
      }

      id = ViewIdRegistry.iv_question_choice;
      ImageView ivQuestionChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionChoice == null) {
        break missingId;
      }

      id = ViewIdRegistry.my_qustion_mainlayout;
      FrameLayout myQustionMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (myQustionMainlayout == null) {
        break missingId;
      }

      id = ViewIdRegistry.qustion_item_name;
      TextView qustionItemName = ViewBindings.findChildViewById(rootView, id);
      if (qustionItemName == null) {
        break missingId;
      }

      return new QuestionLayoutBinding((FrameLayout) rootView, ivQuestion, ivQuestionBg,
          ivQuestionChoice, myQustionMainlayout, qustionItemName);
    }
    // For example, if iv_question is found but iv_question_bg is not, id still holds
    // ViewIdRegistry.iv_question_bg here and its full resource name goes into the message. Views
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
