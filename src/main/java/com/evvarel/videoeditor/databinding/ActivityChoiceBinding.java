/*
 * Gives typed access to the views of the activity_choice layout. Both inflate overloads inflate
 * that layout and hand its root to bind, which looks up eleven views by id in a fixed order and
 * throws at the first one that is absent. Instances come only from bind, through the private
 * constructor, so each field of a returned binding holds a view that was found.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

public final class ActivityChoiceBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to FrameLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton choiceBackBtn;

  @NonNull
  public final TextView choiceImage;

  @NonNull
  public final LinearLayout choiceMainlayout;

  @NonNull
  public final FrameLayout choiceNodataLayout;

  @NonNull
  public final TextView choiceVideo;

  @NonNull
  public final RecyclerView haveChociceRecyclerview;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RelativeLayout srcollBom;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Private so that bind is its only caller; it assigns views that bind has already checked for
   * null.
   */
  private ActivityChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton choiceBackBtn, @NonNull TextView choiceImage,
      @NonNull LinearLayout choiceMainlayout, @NonNull FrameLayout choiceNodataLayout,
      @NonNull TextView choiceVideo, @NonNull RecyclerView haveChociceRecyclerview,
      @NonNull RecyclerView imageRecyclerView, @NonNull TextView okBtn,
      @NonNull RelativeLayout srcollBom, @NonNull TextView text,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.choiceBackBtn = choiceBackBtn;
    this.choiceImage = choiceImage;
    this.choiceMainlayout = choiceMainlayout;
    this.choiceNodataLayout = choiceNodataLayout;
    this.choiceVideo = choiceVideo;
    this.haveChociceRecyclerview = haveChociceRecyclerview;
    this.imageRecyclerView = imageRecyclerView;
    this.okBtn = okBtn;
    this.srcollBom = srcollBom;
    this.text = text;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing from which to generate layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only lets it build layout parameters, and
    // attaching is done just below by addView. With attachToParent true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any null check leaves this block with id still holding the view that was not
    // found, and skips the later lookups. For example, if choice_back_btn is found but
    // choice_image is not, the block exits at the second check, the message names choice_image,
    // and the nine later ids are never searched.
    missingId: {
      id = R.id.choice_back_btn;
      ImageButton choiceBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (choiceBackBtn == null) {
        break missingId;
      }

      id = R.id.choice_image;
      TextView choiceImage = ViewBindings.findChildViewById(rootView, id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.choice_mainlayout;
      LinearLayout choiceMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceMainlayout == null) {
        break missingId;
      }

      id = R.id.choice_nodata_layout;
      FrameLayout choiceNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceNodataLayout == null) {
        break missingId;
      }

      id = R.id.choice_video;
      TextView choiceVideo = ViewBindings.findChildViewById(rootView, id);
      if (choiceVideo == null) {
        break missingId;
      }

      id = R.id.have_chocice_recyclerview;
      RecyclerView haveChociceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (haveChociceRecyclerview == null) {
        break missingId;
      }

      id = R.id.image_recyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.srcoll_bom;
      RelativeLayout srcollBom = ViewBindings.findChildViewById(rootView, id);
      if (srcollBom == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_recyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityChoiceBinding((FrameLayout) rootView, choiceBackBtn, choiceImage,
          choiceMainlayout, choiceNodataLayout, choiceVideo, haveChociceRecyclerview,
          imageRecyclerView, okBtn, srcollBom, text, videoRecyclerView);
    }
    // Turns the numeric id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with a null field, makes a layout that lacks
    // any of these ids fail at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
