/*
 * Holds typed references to the views of the dialog_pro layout: one text view and two progress
 * bars under a RelativeLayout root. The inflate overloads create the view tree and pass it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up each child by id
 * in a fixed order and builds the instance only when all three are found; otherwise it throws,
 * naming the first id it could not find.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class DialogProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView caneclDialog;

  @NonNull
  public final ProgressBar mycircularDeterminate;

  @NonNull
  public final ProgressBar myprogressLoading;

  private DialogProBinding(@NonNull RelativeLayout rootView, @NonNull TextView caneclDialog,
      @NonNull ProgressBar mycircularDeterminate, @NonNull ProgressBar myprogressLoading) {
    this.rootView = rootView;
    this.caneclDialog = caneclDialog;
    this.mycircularDeterminate = mycircularDeterminate;
    this.myprogressLoading = myprogressLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the view is created detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return the parent rather
    // than the inflated view, and bind would then search the wrong root. The view is added by hand
    // afterwards. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.dialog_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, which skips the return; id then still holds
    // the id that failed.
    missingId: {
      id = ViewIdRegistry.canecl_dialog;
      TextView caneclDialog = ViewBindings.findChildViewById(rootView, id);
      if (caneclDialog == null) {
        break missingId;
      }

      id = ViewIdRegistry.mycircular_determinate;
      ProgressBar mycircularDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (mycircularDeterminate == null) {
        break missingId;
      }

      id = ViewIdRegistry.myprogress_loading;
      ProgressBar myprogressLoading = ViewBindings.findChildViewById(rootView, id);
      if (myprogressLoading == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogProBinding((RelativeLayout) rootView, caneclDialog, mycircularDeterminate,
          myprogressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
