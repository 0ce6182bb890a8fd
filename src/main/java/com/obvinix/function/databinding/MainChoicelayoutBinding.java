/*
 * Gives typed access to four LinearLayout children of a LinearLayout root. Inflation and binding
 * follow one path: inflate builds the view tree without attaching, optionally adds it to the
 * parent, then calls bind. bind resolves the four children in a fixed order and passes them with
 * the root to the private constructor. The fields are final, so a binding always reflects the view
 * tree it was created from, and rebinding needs a new bind call.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class MainChoicelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cropBtn;

  @NonNull
  public final LinearLayout filterBtn;

  @NonNull
  public final LinearLayout stickerBtn;

  @NonNull
  public final LinearLayout textBtn;

  private MainChoicelayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cropBtn,
      @NonNull LinearLayout filterBtn, @NonNull LinearLayout stickerBtn,
      @NonNull LinearLayout textBtn) {
    this.rootView = rootView;
    this.cropBtn = cropBtn;
    this.filterBtn = filterBtn;
    this.stickerBtn = stickerBtn;
    this.textBtn = textBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChoicelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChoicelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // parameters, while the add step is left to the branch below.
    View root = inflater.inflate(LayoutIds.main_choicelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChoicelayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups run crop, filter, sticker, text, and the first one that returns null breaks out with
    // id still holding that lookup's value. For example, if crop and filter are found but sticker
    // is not, id is the sticker id when control reaches the throw, and text is never searched.
    missingId: {
      id = ViewIdRegistry.crop_btn;
      LinearLayout cropBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.filter_btn;
      LinearLayout filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.sticker_btn;
      LinearLayout stickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.text_btn;
      LinearLayout textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      return new MainChoicelayoutBinding((LinearLayout) rootView, cropBtn, filterBtn, stickerBtn,
          textBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
