/*
 * Binds the corp_layout tree to a holder for a ScaleView, the root LinearLayout under a second
 * name, five FrameLayout buttons and a rotation label. inflate builds the tree detached and adds
 * it to a parent only on request. bind resolves each child in field order and either returns a
 * complete holder or throws, naming the first child that is absent.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvinix.function.customviews.clipsview.widget.ScaleView;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class CorpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleView arcScaleview;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout cropLayout;

  @NonNull
  public final FrameLayout editCancelBtn;

  @NonNull
  public final FrameLayout editOkBtn;

  @NonNull
  public final FrameLayout resetbtn;

  @NonNull
  public final FrameLayout rotationbtn;

  @NonNull
  public final FrameLayout swthicbtn;

  @NonNull
  public final TextView textViewRotate;

  private CorpLayoutBinding(@NonNull LinearLayout rootView, @NonNull ScaleView arcScaleview,
      @NonNull LinearLayout cropLayout, @NonNull FrameLayout editCancelBtn,
      @NonNull FrameLayout editOkBtn, @NonNull FrameLayout resetbtn,
      @NonNull FrameLayout rotationbtn, @NonNull FrameLayout swthicbtn,
      @NonNull TextView textViewRotate) {
    this.rootView = rootView;
    this.arcScaleview = arcScaleview;
    this.cropLayout = cropLayout;
    this.editCancelBtn = editCancelBtn;
    this.editOkBtn = editOkBtn;
    this.resetbtn = resetbtn;
    this.rotationbtn = rotationbtn;
    this.swthicbtn = swthicbtn;
    this.textViewRotate = textViewRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned. A null parent is valid only while
    // attachToParent is false, since addView below needs it.
    View root = inflater.inflate(LayoutIds.corp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorpLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The scale view is checked first, so if several children are missing the exception names
      // arc_scaleview.
      id = ViewIdRegistry.arc_scaleview;
      ScaleView arcScaleview = ViewBindings.findChildViewById(rootView, id);
      if (arcScaleview == null) {
        break missingId;
      }

      // No lookup is done for cropLayout, so it can never be reported missing and id is left
      // unchanged. A root that is not a LinearLayout throws ClassCastException here, before the
      // remaining children are checked.
      LinearLayout cropLayout = (LinearLayout) rootView;

      id = ViewIdRegistry.edit_cancel_btn;
      FrameLayout editCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (editCancelBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.edit_ok_btn;
      FrameLayout editOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (editOkBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.resetbtn;
      FrameLayout resetbtn = ViewBindings.findChildViewById(rootView, id);
      if (resetbtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.rotationbtn;
      FrameLayout rotationbtn = ViewBindings.findChildViewById(rootView, id);
      if (rotationbtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.swthicbtn;
      FrameLayout swthicbtn = ViewBindings.findChildViewById(rootView, id);
      if (swthicbtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.text_view_rotate;
      TextView textViewRotate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRotate == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as cropLayout.
      return new CorpLayoutBinding((LinearLayout) rootView, arcScaleview, cropLayout, editCancelBtn,
          editOkBtn, resetbtn, rotationbtn, swthicbtn, textViewRotate);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
