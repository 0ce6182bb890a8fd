/*
 * Gives typed access to the views of the activity_edit_picture layout. The inflate overloads
 * inflate that layout and pass its root to bind, which looks up fourteen ids in a fixed order and
 * throws at the first one that is absent. Five of those ids are included sub-layouts. For each of
 * them, the found view is wrapped by the bind method of its own binding class, and the field holds
 * that binding rather than the view. The private constructor is reached only from bind.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvinix.function.customviews.sticker.widget.StickerView;
import com.obvinix.function.customviews.sticker.widget.TextStickerView;
import com.obvinix.function.databinding.CorpLayoutBinding;
import com.obvinix.function.databinding.FiltersLayoutBinding;
import com.obvinix.function.databinding.MainChoicelayoutBinding;
import com.obvinix.function.databinding.StickerLayoutBinding;
import com.obvinix.function.databinding.TextLayoutBinding;
import com.evvarel.videoeditor.R;
import com.dalnonia.transform.view.UCropView;

public final class ActivityEditPictureBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class; getRoot hands back this
   * same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout controlsWrapper;

  /**
   * Holds a binding built from the view found under crop_item, so callers reach that sub-layout's
   * views through it rather than through a plain View; filersItem, mainChoiceItem, stickerItem and
   * textItem work the same way.
   */
  @NonNull
  public final CorpLayoutBinding cropItem;

  @NonNull
  public final FrameLayout editTopLayout;

  @NonNull
  public final ImageButton editpictureBackBtn;

  @NonNull
  public final TextView editpictureOk;

  @NonNull
  public final FiltersLayoutBinding filersItem;

  @NonNull
  public final MainChoicelayoutBinding mainChoiceItem;

  @NonNull
  public final FrameLayout progressLoadingLayout;

  @NonNull
  public final StickerLayoutBinding stickerItem;

  @NonNull
  public final StickerView stickerPanel;

  @NonNull
  public final TextStickerView stickerTextPanel;

  @NonNull
  public final TextLayoutBinding textItem;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Takes nested bindings, not raw views, for the five included sub-layouts; bind supplies every
   * argument after its null checks.
   */
  private ActivityEditPictureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout controlsWrapper, @NonNull CorpLayoutBinding cropItem,
      @NonNull FrameLayout editTopLayout, @NonNull ImageButton editpictureBackBtn,
      @NonNull TextView editpictureOk, @NonNull FiltersLayoutBinding filersItem,
      @NonNull MainChoicelayoutBinding mainChoiceItem, @NonNull FrameLayout progressLoadingLayout,
      @NonNull StickerLayoutBinding stickerItem, @NonNull StickerView stickerPanel,
      @NonNull TextStickerView stickerTextPanel, @NonNull TextLayoutBinding textItem,
      @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame) {
    this.rootView = rootView;
    this.controlsWrapper = controlsWrapper;
    this.cropItem = cropItem;
    this.editTopLayout = editTopLayout;
    this.editpictureBackBtn = editpictureBackBtn;
    this.editpictureOk = editpictureOk;
    this.filersItem = filersItem;
    this.mainChoiceItem = mainChoiceItem;
    this.progressLoadingLayout = progressLoadingLayout;
    this.stickerItem = stickerItem;
    this.stickerPanel = stickerPanel;
    this.stickerTextPanel = stickerTextPanel;
    this.textItem = textItem;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by addView afterwards, so
    // a parent is needed whenever attachToParent is true. The root is attached before bind runs,
    // so a missing view throws after the root has already joined parent.
    View root = inflater.inflate(R.layout.activity_edit_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break exits to the code after this block, with id left at the failed lookup. For
    // example, if the first eight ids are found but sticker_item is not, the message names
    // sticker_item, the lookups from sticker_panel onward never run, and the text_item sub-layout
    // is never bound.
    missingId: {
      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.crop_item;
      // Looked up as a plain View because its typed wrapper comes from the included layout's
      // binding; only its presence is checked before it is wrapped.
      View cropItem = ViewBindings.findChildViewById(rootView, id);
      if (cropItem == null) {
        break missingId;
      }
      // The sub-layout is bound as soon as its root is found, before the later lookups, so any
      // exception from this nested bind propagates before a later missing id could be reported.
      CorpLayoutBinding binding_cropItem = CorpLayoutBinding.bind(cropItem);

      id = R.id.edit_top_layout;
      FrameLayout editTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTopLayout == null) {
        break missingId;
      }

      id = R.id.editpicture_back_btn;
      ImageButton editpictureBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (editpictureBackBtn == null) {
        break missingId;
      }

      id = R.id.editpicture_ok;
      TextView editpictureOk = ViewBindings.findChildViewById(rootView, id);
      if (editpictureOk == null) {
        break missingId;
      }

      id = R.id.filers_item;
      View filersItem = ViewBindings.findChildViewById(rootView, id);
      if (filersItem == null) {
        break missingId;
      }
      FiltersLayoutBinding binding_filersItem = FiltersLayoutBinding.bind(filersItem);

      id = R.id.main_choice_item;
      View mainChoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (mainChoiceItem == null) {
        break missingId;
      }
      MainChoicelayoutBinding binding_mainChoiceItem = MainChoicelayoutBinding.bind(mainChoiceItem);

      id = R.id.progress_loading_layout;
      FrameLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.sticker_item;
      View stickerItem = ViewBindings.findChildViewById(rootView, id);
      if (stickerItem == null) {
        break missingId;
      }
      StickerLayoutBinding binding_stickerItem = StickerLayoutBinding.bind(stickerItem);

      id = R.id.sticker_panel;
      // The generic lookup casts its result to the declared type, so a view of another class with
      // this id fails here with ClassCastException.
      StickerView stickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.sticker_text_panel;
      TextStickerView stickerTextPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickerTextPanel == null) {
        break missingId;
      }

      id = R.id.text_item;
      View textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }
      TextLayoutBinding binding_textItem = TextLayoutBinding.bind(textItem);

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the FrameLayout cast throws
      // ClassCastException if the layout's root is some other class.
      return new ActivityEditPictureBinding((FrameLayout) rootView, controlsWrapper,
          binding_cropItem, editTopLayout, editpictureBackBtn, editpictureOk, binding_filersItem,
          binding_mainChoiceItem, progressLoadingLayout, binding_stickerItem, stickerPanel,
          stickerTextPanel, binding_textItem, ucrop, ucropFrame);
    }
    // Converts the recorded id into its full resource name, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
