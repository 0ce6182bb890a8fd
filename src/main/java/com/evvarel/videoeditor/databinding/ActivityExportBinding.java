/*
 * Gives typed access to the views of the activity_export layout, with one field per id. The
 * inflate overloads inflate that layout and pass its root to bind. Bind searches twenty-one ids in
 * a fixed order, and it either builds the binding through the private constructor or throws,
 * naming the first id it could not find. The fields are final, so each read afterwards returns the
 * view found at bind time.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.PreGLView;
import com.evvarel.videoeditor.R;

public final class ActivityExportBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; bind casts the given root to that class, and getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout afterLayout;

  @NonNull
  public final LinearLayout beforLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout douyinBtn;

  @NonNull
  public final FrameLayout editGuideLayout;

  @NonNull
  public final ImageButton exportBackBtn;

  @NonNull
  public final LinearLayout exportBtn;

  @NonNull
  public final ImageView exportPlay;

  @NonNull
  public final CardView exportPreLayout;

  /**
   * Typed as the layout's own view class, so the lookup in bind fails with ClassCastException if
   * export_preview_pre is some other kind of view.
   */
  @NonNull
  public final PreGLView exportPreviewPre;

  @NonNull
  public final TextView exportText;

  @NonNull
  public final TextView expotFilshok;

  @NonNull
  public final ImageView exprotImg;

  @NonNull
  public final LinearLayout moreBtn;

  @NonNull
  public final TextView q1Btn;

  @NonNull
  public final TextView q2Btn;

  @NonNull
  public final ImageView vipBtn;

  @NonNull
  public final FrameLayout waterFrame;

  @NonNull
  public final LinearLayout weiboBtn;

  @NonNull
  public final LinearLayout weichatBtn;

  @NonNull
  public final ImageView weichatLight;

  /**
   * Private: bind calls it with all twenty-one views after checking each one for null, so the
   * fields need no null checks of their own.
   */
  private ActivityExportBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout afterLayout,
      @NonNull LinearLayout beforLayout, @NonNull ImageView closeBtn,
      @NonNull LinearLayout douyinBtn, @NonNull FrameLayout editGuideLayout,
      @NonNull ImageButton exportBackBtn, @NonNull LinearLayout exportBtn,
      @NonNull ImageView exportPlay, @NonNull CardView exportPreLayout,
      @NonNull PreGLView exportPreviewPre, @NonNull TextView exportText,
      @NonNull TextView expotFilshok, @NonNull ImageView exprotImg, @NonNull LinearLayout moreBtn,
      @NonNull TextView q1Btn, @NonNull TextView q2Btn, @NonNull ImageView vipBtn,
      @NonNull FrameLayout waterFrame, @NonNull LinearLayout weiboBtn,
      @NonNull LinearLayout weichatBtn, @NonNull ImageView weichatLight) {
    this.rootView = rootView;
    this.afterLayout = afterLayout;
    this.beforLayout = beforLayout;
    this.closeBtn = closeBtn;
    this.douyinBtn = douyinBtn;
    this.editGuideLayout = editGuideLayout;
    this.exportBackBtn = exportBackBtn;
    this.exportBtn = exportBtn;
    this.exportPlay = exportPlay;
    this.exportPreLayout = exportPreLayout;
    this.exportPreviewPre = exportPreviewPre;
    this.exportText = exportText;
    this.expotFilshok = expotFilshok;
    this.exprotImg = exprotImg;
    this.moreBtn = moreBtn;
    this.q1Btn = q1Btn;
    this.q2Btn = q2Btn;
    this.vipBtn = vipBtn;
    this.waterFrame = waterFrame;
    this.weiboBtn = weiboBtn;
    this.weichatBtn = weichatBtn;
    this.weichatLight = weichatLight;
  }

  /**
   * Returns the root that bind was given, not a new inflation; this is what the ViewBinding
   * interface requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says, so the inflater returns the layout's root
    // and attaching is done by addView below. Calling with attachToParent true and a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each null check exit with one break, keeping id at the lookup that
    // failed. For example, if a layout has every id up to more_btn but lacks q1_btn, fourteen
    // views are found, the break comes at the fifteenth lookup, the message names q1_btn, and
    // q2_btn through weichat_light are never searched.
    missingId: {
      id = R.id.after_layout;
      // The search runs beneath rootView and returns null when no view carries the id; a null
      // result is the only thing that triggers a break.
      LinearLayout afterLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterLayout == null) {
        break missingId;
      }

      id = R.id.befor_layout;
      LinearLayout beforLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.douyin_btn;
      LinearLayout douyinBtn = ViewBindings.findChildViewById(rootView, id);
      if (douyinBtn == null) {
        break missingId;
      }

      id = R.id.edit_guide_layout;
      FrameLayout editGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (editGuideLayout == null) {
        break missingId;
      }

      id = R.id.export_back_btn;
      ImageButton exportBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportBackBtn == null) {
        break missingId;
      }

      id = R.id.export_btn;
      LinearLayout exportBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportBtn == null) {
        break missingId;
      }

      id = R.id.export_play;
      ImageView exportPlay = ViewBindings.findChildViewById(rootView, id);
      if (exportPlay == null) {
        break missingId;
      }

      id = R.id.export_pre_layout;
      CardView exportPreLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportPreLayout == null) {
        break missingId;
      }

      id = R.id.export_preview_pre;
      PreGLView exportPreviewPre = ViewBindings.findChildViewById(rootView, id);
      if (exportPreviewPre == null) {
        break missingId;
      }

      id = R.id.export_text;
      TextView exportText = ViewBindings.findChildViewById(rootView, id);
      if (exportText == null) {
        break missingId;
      }

      id = R.id.expot_filshok;
      TextView expotFilshok = ViewBindings.findChildViewById(rootView, id);
      if (expotFilshok == null) {
        break missingId;
      }

      id = R.id.exprot_img;
      ImageView exprotImg = ViewBindings.findChildViewById(rootView, id);
      if (exprotImg == null) {
        break missingId;
      }

      id = R.id.more_btn;
      LinearLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.q1_btn;
      TextView q1Btn = ViewBindings.findChildViewById(rootView, id);
      if (q1Btn == null) {
        break missingId;
      }

      id = R.id.q2_btn;
      TextView q2Btn = ViewBindings.findChildViewById(rootView, id);
      if (q2Btn == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      ImageView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      id = R.id.water_frame;
      FrameLayout waterFrame = ViewBindings.findChildViewById(rootView, id);
      if (waterFrame == null) {
        break missingId;
      }

      id = R.id.weibo_btn;
      LinearLayout weiboBtn = ViewBindings.findChildViewById(rootView, id);
      if (weiboBtn == null) {
        break missingId;
      }

      id = R.id.weichat_btn;
      LinearLayout weichatBtn = ViewBindings.findChildViewById(rootView, id);
      if (weichatBtn == null) {
        break missingId;
      }

      id = R.id.weichat_light;
      ImageView weichatLight = ViewBindings.findChildViewById(rootView, id);
      if (weichatLight == null) {
        break missingId;
      }

      // Reached only when all twenty-one views were found; the cast of rootView is the last check
      // and throws ClassCastException if the root is not a FrameLayout.
      return new ActivityExportBinding((FrameLayout) rootView, afterLayout, beforLayout, closeBtn,
          douyinBtn, editGuideLayout, exportBackBtn, exportBtn, exportPlay, exportPreLayout,
          exportPreviewPre, exportText, expotFilshok, exprotImg, moreBtn, q1Btn, q2Btn, vipBtn,
          waterFrame, weiboBtn, weichatBtn, weichatLight);
    }
    // getResourceName turns the recorded numeric id into its package-qualified resource name, so
    // the message identifies which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of leaving a field null, so the non-null annotations on the fields hold for
    // every binding that bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
