/*
 * Exposes the controls of a LinearLayout-rooted panel as twelve typed public fields, one of which
 * is the root itself. Both inflate overloads delegate to bind, which looks up eleven children by
 * id in declaration order and hands them, with the root, to the private constructor. The first
 * child not found ends binding with a NullPointerException naming its id, and nothing partial is
 * returned. All fields are final and set once, so the object is a fixed snapshot of the tree it
 * was bound to.
 */
package com.obvinix.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LayoutIds;
import unnamed.ViewIdRegistry;

public final class MattLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aiCancelBtn;

  @NonNull
  public final ImageView aiLastBtn;

  @NonNull
  public final ImageView aiNextBtn;

  @NonNull
  public final FrameLayout aiOkBtn;

  @NonNull
  public final LinearLayout eraserBtn;

  @NonNull
  public final ImageView eraserImg;

  @NonNull
  public final TextView eraserText;

  /**
   * This is the same object as rootView, exposed publicly with its LinearLayout type while
   * rootView stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout mattLayout;

  @NonNull
  public final SeekBar penSizeSeek;

  @NonNull
  public final LinearLayout repairBtn;

  @NonNull
  public final ImageView repairImg;

  @NonNull
  public final TextView repairText;

  /**
   * The constructor is private, so instances come only from bind, and only after every child
   * argument has been found.
   */
  private MattLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout aiCancelBtn,
      @NonNull ImageView aiLastBtn, @NonNull ImageView aiNextBtn, @NonNull FrameLayout aiOkBtn,
      @NonNull LinearLayout eraserBtn, @NonNull ImageView eraserImg, @NonNull TextView eraserText,
      @NonNull LinearLayout mattLayout, @NonNull SeekBar penSizeSeek, @NonNull LinearLayout repairBtn,
      @NonNull ImageView repairImg, @NonNull TextView repairText) {
    this.rootView = rootView;
    this.aiCancelBtn = aiCancelBtn;
    this.aiLastBtn = aiLastBtn;
    this.aiNextBtn = aiNextBtn;
    this.aiOkBtn = aiOkBtn;
    this.eraserBtn = eraserBtn;
    this.eraserImg = eraserImg;
    this.eraserText = eraserText;
    this.mattLayout = mattLayout;
    this.penSizeSeek = penSizeSeek;
    this.repairBtn = repairBtn;
    this.repairImg = repairImg;
    this.repairText = repairText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MattLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MattLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters and never attaches. Attachment is
    // done by the branch below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.matt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MattLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Eleven lookups run in field order, and each one assigns id before searching, so a break
    // leaves id naming the view just missed. For instance, if the three views before aiOkBtn are
    // found but aiOkBtn is not, control jumps to the throw with id equal to the ai_ok_btn value,
    // and the eraser and repair views are never searched.
    missingId: {
      id = ViewIdRegistry.ai_cancel_btn;
      FrameLayout aiCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiCancelBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.ai_last_btn;
      ImageView aiLastBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiLastBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.ai_next_btn;
      ImageView aiNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiNextBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.ai_ok_btn;
      FrameLayout aiOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiOkBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.eraser_btn;
      LinearLayout eraserBtn = ViewBindings.findChildViewById(rootView, id);
      if (eraserBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.eraser_img;
      ImageView eraserImg = ViewBindings.findChildViewById(rootView, id);
      if (eraserImg == null) {
        break missingId;
      }

      id = ViewIdRegistry.eraser_text;
      TextView eraserText = ViewBindings.findChildViewById(rootView, id);
      if (eraserText == null) {
        break missingId;
      }

      // mattLayout is the root itself, so it is taken by cast with no lookup and cannot trigger
      // the missing-view path. id keeps the eraser_text value until the next assignment. A root of
      // another type throws ClassCastException here, after seven children have already been found.
      LinearLayout mattLayout = (LinearLayout) rootView;

      id = ViewIdRegistry.pen_size_seek;
      SeekBar penSizeSeek = ViewBindings.findChildViewById(rootView, id);
      if (penSizeSeek == null) {
        break missingId;
      }

      id = ViewIdRegistry.repair_btn;
      LinearLayout repairBtn = ViewBindings.findChildViewById(rootView, id);
      if (repairBtn == null) {
        break missingId;
      }

      id = ViewIdRegistry.repair_img;
      ImageView repairImg = ViewBindings.findChildViewById(rootView, id);
      if (repairImg == null) {
        break missingId;
      }

      id = ViewIdRegistry.repair_text;
      TextView repairText = ViewBindings.findChildViewById(rootView, id);
      if (repairText == null) {
        break missingId;
      }

      return new MattLayoutBinding((LinearLayout) rootView, aiCancelBtn, aiLastBtn, aiNextBtn,
          aiOkBtn, eraserBtn, eraserImg, eraserText, mattLayout, penSizeSeek, repairBtn, repairImg,
          repairText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
