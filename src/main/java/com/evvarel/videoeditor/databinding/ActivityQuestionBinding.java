/*
 * Binds the activity_question layout to typed view references. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up five children by id and either builds the
 * binding or throws, naming the first id it could not find. Every reference is final and set once
 * in the private constructor, so a binding always points at the same view tree.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView choice;

  @NonNull
  public final LinearLayout myQustionMainlayout;

  @NonNull
  public final FrameLayout notQusetionDataLayout;

  @NonNull
  public final TextView questionStartBtn;

  @NonNull
  public final TextView retryBtn;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityQuestionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView choice,
      @NonNull LinearLayout myQustionMainlayout, @NonNull FrameLayout notQusetionDataLayout,
      @NonNull TextView questionStartBtn, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.choice = choice;
    this.myQustionMainlayout = myQustionMainlayout;
    this.notQusetionDataLayout = notQusetionDataLayout;
    this.questionStartBtn = questionStartBtn;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while still passing false lets the inflater build layout parameters from
    // parent; attaching happens only through the explicit addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried,
    // skips the return and reaches the throw. For example, if choice is found but
    // my_qustion_mainlayout is not, the message names my_qustion_mainlayout and the later ids are
    // never checked.
    missingId: {
      id = R.id.choice;
      RecyclerView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.my_qustion_mainlayout;
      LinearLayout myQustionMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (myQustionMainlayout == null) {
        break missingId;
      }

      id = R.id.not_qusetion_data_layout;
      FrameLayout notQusetionDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notQusetionDataLayout == null) {
        break missingId;
      }

      id = R.id.question_start_btn;
      TextView questionStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionStartBtn == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type ends in a
      // ClassCastException here.
      return new ActivityQuestionBinding((FrameLayout) rootView, choice, myQustionMainlayout,
          notQusetionDataLayout, questionStartBtn, retryBtn);
    }
    // Converts the numeric id into its full resource name so the exception text identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
