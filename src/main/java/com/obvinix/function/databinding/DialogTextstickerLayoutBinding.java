/*
 * Gives typed access to the dialog_textsticker_layout views: a text input and two frames, under a
 * FrameLayout root. inflate builds the tree without attaching it, optionally adds it to a parent,
 * and then calls bind. bind resolves the three ids in order and either returns a fully filled
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class DialogTextstickerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText diaTextInput;

  @NonNull
  public final FrameLayout textInputDiaCancelBtn;

  @NonNull
  public final FrameLayout textInputOkDiaBtn;

  private DialogTextstickerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText diaTextInput, @NonNull FrameLayout textInputDiaCancelBtn,
      @NonNull FrameLayout textInputOkDiaBtn) {
    this.rootView = rootView;
    this.diaTextInput = diaTextInput;
    this.textInputDiaCancelBtn = textInputDiaCancelBtn;
    this.textInputOkDiaBtn = textInputOkDiaBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextstickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextstickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs. Attachment, if requested, follows by addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_textsticker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextstickerLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the code after this block; id keeps the value of that lookup for
    // the message.
    missingId: {
      id = ViewIdRegistry.dia_text_input;
      EditText diaTextInput = ViewBindings.findChildViewById(rootView, id);
      if (diaTextInput == null) {
        break missingId;
      }

      id = ViewIdRegistry.text_input_dia_cancel_btn;
      FrameLayout textInputDiaCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (textInputDiaCancelBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.text_input_ok_dia_btn;
      FrameLayout textInputOkDiaBtn = ViewBindings.findChildViewById(rootView, id);
      if (textInputOkDiaBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires a FrameLayout root.
      return new DialogTextstickerLayoutBinding((FrameLayout) rootView, diaTextInput,
          textInputDiaCancelBtn, textInputOkDiaBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
