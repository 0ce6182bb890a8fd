/*
 * Binds the filters_layout tree, whose top view is a RelativeLayout, to three image views, a
 * RecyclerView and the root itself. The inflate overloads produce a detached tree, attach it on
 * request, and pass it to bind. bind finds the child views by id in a fixed order, throwing a
 * NullPointerException that names the first missing id. The root is reused rather than looked up,
 * so that field cannot be the cause of a failure.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class FiltersLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filersClaoseBtn;

  @NonNull
  public final ImageView filersCompareBtn;

  @NonNull
  public final RelativeLayout filersLayout;

  @NonNull
  public final ImageView filersOkBtn;

  @NonNull
  public final RecyclerView filersRecycler;

  private FiltersLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filersClaoseBtn, @NonNull ImageView filersCompareBtn,
      @NonNull RelativeLayout filersLayout, @NonNull ImageView filersOkBtn,
      @NonNull RecyclerView filersRecycler) {
    this.rootView = rootView;
    this.filersClaoseBtn = filersClaoseBtn;
    this.filersCompareBtn = filersCompareBtn;
    this.filersLayout = filersLayout;
    this.filersOkBtn = filersOkBtn;
    this.filersRecycler = filersRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root, as bind requires.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.filters_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out here, skipping the constructor, and id holds the id that was not
    // found.
    missingId: {
      id = ViewIdRegistry.filers_claose_btn;
      ImageView filersClaoseBtn = ViewBindings.findChildViewById(rootView, id);
      if (filersClaoseBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.filers_compare_btn;
      ImageView filersCompareBtn = ViewBindings.findChildViewById(rootView, id);
      if (filersCompareBtn == null) {
        break missingId;
      }

      // filersLayout is the root view itself, not a child, so no lookup or null check is needed
      // and id is left unchanged. getRoot() and filersLayout therefore return the same object.
      RelativeLayout filersLayout = (RelativeLayout) rootView;

      id = ViewIdRegistry.filers_ok_btn;
      ImageView filersOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (filersOkBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.filers_recycler;
      RecyclerView filersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filersRecycler == null) {
        break missingId;
      }

      // The root is cast twice, once for filersLayout and once here; both casts throw
      // ClassCastException if the top view is not a RelativeLayout.
      return new FiltersLayoutBinding((RelativeLayout) rootView, filersClaoseBtn, filersCompareBtn,
          filersLayout, filersOkBtn, filersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
