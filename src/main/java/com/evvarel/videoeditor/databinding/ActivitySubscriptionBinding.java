/*
 * Binds the activity_subscription layout to typed references for thirteen child views. These
 * include four RadioButtons, the RadioGroup payTypeGroup and a MyVideoView from a separate view
 * package. The inflate overloads inflate the layout and pass the root to bind. bind looks each
 * child up by id and either returns a binding whose final fields all point into that tree, or
 * throws, naming the first id it could not find.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvinix.function.customviews.videoplayer.MyVideoView;
import com.evvarel.videoeditor.R;

/**
 * Exposes each child as a public final field, so code using the binding needs no further lookups
 * or null checks.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bannerPlay is the only field whose type comes from outside the Android framework, so the
   * layout must declare that exact custom view class at banner_play.
   */
  @NonNull
  public final MyVideoView bannerPlay;

  @NonNull
  public final RadioButton freeRadiobutton;

  @NonNull
  public final RadioButton lifeRadiobutton;

  @NonNull
  public final RadioButton monthRadiobutton;

  @NonNull
  public final TextView payAgreeText;

  @NonNull
  public final ImageButton payBackBtn;

  @NonNull
  public final ImageView payBg;

  @NonNull
  public final TextView payPolicyText;

  @NonNull
  public final TextView payToGoogle;

  /**
   * The four RadioButtons and payTypeGroup are separate fields, each looked up from the root, so
   * code can reach a button without going through the group.
   */
  @NonNull
  public final RadioGroup payTypeGroup;

  @NonNull
  public final ImageView payokImg;

  @NonNull
  public final RelativeLayout payokLayout;

  @NonNull
  public final RadioButton weekRadiobutton;

  /**
   * Parameters match the field order and the lookups in bind; the four RadioButtons share a type,
   * so swapping them would compile but bind the wrong button.
   */
  private ActivitySubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull MyVideoView bannerPlay, @NonNull RadioButton freeRadiobutton,
      @NonNull RadioButton lifeRadiobutton, @NonNull RadioButton monthRadiobutton,
      @NonNull TextView payAgreeText, @NonNull ImageButton payBackBtn, @NonNull ImageView payBg,
      @NonNull TextView payPolicyText, @NonNull TextView payToGoogle,
      @NonNull RadioGroup payTypeGroup, @NonNull ImageView payokImg,
      @NonNull RelativeLayout payokLayout, @NonNull RadioButton weekRadiobutton) {
    this.rootView = rootView;
    this.bannerPlay = bannerPlay;
    this.freeRadiobutton = freeRadiobutton;
    this.lifeRadiobutton = lifeRadiobutton;
    this.monthRadiobutton = monthRadiobutton;
    this.payAgreeText = payAgreeText;
    this.payBackBtn = payBackBtn;
    this.payBg = payBg;
    this.payPolicyText = payPolicyText;
    this.payToGoogle = payToGoogle;
    this.payTypeGroup = payTypeGroup;
    this.payokImg = payokImg;
    this.payokLayout = payokLayout;
    this.weekRadiobutton = weekRadiobutton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done by the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id set to the id just tried, skips the return and reaches
    // the throw. For example, if banner_play and free_radiobutton resolve but life_radiobutton
    // does not, the message names life_radiobutton and the remaining ten ids are not looked up.
    missingId: {
      id = R.id.banner_play;
      // The lookup's return type is inferred from this variable, so a view of another class at
      // banner_play causes a ClassCastException here rather than a null result.
      MyVideoView bannerPlay = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlay == null) {
        break missingId;
      }

      id = R.id.free_radiobutton;
      RadioButton freeRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (freeRadiobutton == null) {
        break missingId;
      }

      id = R.id.life_radiobutton;
      RadioButton lifeRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (lifeRadiobutton == null) {
        break missingId;
      }

      id = R.id.month_radiobutton;
      RadioButton monthRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (monthRadiobutton == null) {
        break missingId;
      }

      id = R.id.pay_agree_text;
      TextView payAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (payAgreeText == null) {
        break missingId;
      }

      id = R.id.pay_back_btn;
      ImageButton payBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBackBtn == null) {
        break missingId;
      }

      id = R.id.pay_bg;
      ImageView payBg = ViewBindings.findChildViewById(rootView, id);
      if (payBg == null) {
        break missingId;
      }

      id = R.id.pay_policy_text;
      TextView payPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (payPolicyText == null) {
        break missingId;
      }

      id = R.id.pay_to_google;
      TextView payToGoogle = ViewBindings.findChildViewById(rootView, id);
      if (payToGoogle == null) {
        break missingId;
      }

      id = R.id.pay_type_group;
      RadioGroup payTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (payTypeGroup == null) {
        break missingId;
      }

      id = R.id.payok_img;
      ImageView payokImg = ViewBindings.findChildViewById(rootView, id);
      if (payokImg == null) {
        break missingId;
      }

      id = R.id.payok_layout;
      RelativeLayout payokLayout = ViewBindings.findChildViewById(rootView, id);
      if (payokLayout == null) {
        break missingId;
      }

      id = R.id.week_radiobutton;
      RadioButton weekRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (weekRadiobutton == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast then requires the layout's root
      // to be a FrameLayout.
      return new ActivitySubscriptionBinding((FrameLayout) rootView, bannerPlay, freeRadiobutton,
          lifeRadiobutton, monthRadiobutton, payAgreeText, payBackBtn, payBg, payPolicyText,
          payToGoogle, payTypeGroup, payokImg, payokLayout, weekRadiobutton);
    }
    // Turns the failing numeric id into its full resource name so the error identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
