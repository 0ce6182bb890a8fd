/*
 * Binds dialog_getgift, rooted in a FrameLayout, to a holder for its title and content text, an
 * icon, a FrameLayout action area and a close image. inflate makes the tree without attaching it
 * and adds it to a parent only on request. bind checks the five children in field order and either
 * returns a holder with every field set or throws an unchecked NullPointerException naming the
 * first child not found.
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

public final class DialogGetgiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView giftDialogConnetText;

  @NonNull
  public final ImageView giftDialogIcon;

  @NonNull
  public final TextView giftDialogTitleText;

  @NonNull
  public final FrameLayout giftDilogGo;

  @NonNull
  public final ImageView winCloseBtn;

  private DialogGetgiftBinding(@NonNull FrameLayout rootView,
      @NonNull TextView giftDialogConnetText, @NonNull ImageView giftDialogIcon,
      @NonNull TextView giftDialogTitleText, @NonNull FrameLayout giftDilogGo,
      @NonNull ImageView winCloseBtn) {
    this.rootView = rootView;
    this.giftDialogConnetText = giftDialogConnetText;
    this.giftDialogIcon = giftDialogIcon;
    this.giftDialogTitleText = giftDialogTitleText;
    this.giftDilogGo = giftDilogGo;
    this.winCloseBtn = winCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetgiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the
    // returned root must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lends its layout params without attaching. The explicit addView
    // does that, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.dialog_getgift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetgiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order is content text, icon, title, action area, close button. id is overwritten before
      // each lookup so the message matches the failing child. For example, a layout lacking both
      // the icon and the close button reports gift_dialog_icon.
      id = ViewIdRegistry.gift_dialog_connet_text;
      TextView giftDialogConnetText = ViewBindings.findChildViewById(rootView, id);
      if (giftDialogConnetText == null) {
        break missingId;
      }

      id = ViewIdRegistry.gift_dialog_icon;
      ImageView giftDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftDialogIcon == null) {
        break missingId;
      }

      id = ViewIdRegistry.gift_dialog_title_text;
      TextView giftDialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (giftDialogTitleText == null) {
        break missingId;
      }

      id = ViewIdRegistry.gift_dilog_go;
      FrameLayout giftDilogGo = ViewBindings.findChildViewById(rootView, id);
      if (giftDilogGo == null) {
        break missingId;
      }

      id = ViewIdRegistry.win_close_btn;
      ImageView winCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (winCloseBtn == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException here.
      return new DialogGetgiftBinding((FrameLayout) rootView, giftDialogConnetText, giftDialogIcon,
          giftDialogTitleText, giftDilogGo, winCloseBtn);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
