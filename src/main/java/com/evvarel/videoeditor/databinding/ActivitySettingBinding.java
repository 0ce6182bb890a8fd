/*
 * Binds the activity_setting layout to typed references for twenty child views: two Switches, two
 * FrameLayouts, five TextViews, five RelativeLayouts, five ImageViews and one ImageButton. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks each child up by id,
 * in a fixed order, and either builds the binding or throws, naming the first id it could not
 * find. The root and every child reference are final, so one binding stays tied to one inflated
 * tree.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

/**
 * Holds no behaviour beyond the lookups; callers read the public fields directly after bind has
 * confirmed each one exists.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * closeNotfiySwtich and waterMarkSwtich are the only Switch fields, so their checked state is
   * the only two-state value this binding exposes directly.
   */
  @NonNull
  public final Switch closeNotfiySwtich;

  /**
   * Both notVipLayout and vipLayout are required, so the layout must contain both FrameLayouts at
   * once.
   */
  @NonNull
  public final FrameLayout notVipLayout;

  @NonNull
  public final TextView settUserEndTime;

  @NonNull
  public final RelativeLayout settingAboutBtn;

  @NonNull
  public final ImageButton settingBackBtn;

  @NonNull
  public final TextView settingBuyBtn;

  @NonNull
  public final RelativeLayout settingClearcacheBtn;

  @NonNull
  public final RelativeLayout settingClosenotfiyBtn;

  @NonNull
  public final RelativeLayout settingFeekbackBtn;

  @NonNull
  public final TextView settingQ1Btn;

  @NonNull
  public final TextView settingQ2Btn;

  @NonNull
  public final RelativeLayout settingVsersionBtn;

  @NonNull
  public final TextView settingVsersionName;

  @NonNull
  public final ImageView settingsFacebook;

  @NonNull
  public final ImageView settingsIns;

  @NonNull
  public final ImageView settingsTiktok;

  @NonNull
  public final ImageView settingsTweter;

  @NonNull
  public final ImageView settingsYoutube;

  @NonNull
  public final FrameLayout vipLayout;

  @NonNull
  public final Switch waterMarkSwtich;

  /**
   * Parameters follow the same order as the fields and the lookups in bind. Several share a type,
   * for example five RelativeLayouts and five ImageViews, so swapping two of them would still
   * compile but would attach a view to the wrong field.
   */
  private ActivitySettingBinding(@NonNull FrameLayout rootView, @NonNull Switch closeNotfiySwtich,
      @NonNull FrameLayout notVipLayout, @NonNull TextView settUserEndTime,
      @NonNull RelativeLayout settingAboutBtn, @NonNull ImageButton settingBackBtn,
      @NonNull TextView settingBuyBtn, @NonNull RelativeLayout settingClearcacheBtn,
      @NonNull RelativeLayout settingClosenotfiyBtn, @NonNull RelativeLayout settingFeekbackBtn,
      @NonNull TextView settingQ1Btn, @NonNull TextView settingQ2Btn,
      @NonNull RelativeLayout settingVsersionBtn, @NonNull TextView settingVsersionName,
      @NonNull ImageView settingsFacebook, @NonNull ImageView settingsIns,
      @NonNull ImageView settingsTiktok, @NonNull ImageView settingsTweter,
      @NonNull ImageView settingsYoutube, @NonNull FrameLayout vipLayout,
      @NonNull Switch waterMarkSwtich) {
    this.rootView = rootView;
    this.closeNotfiySwtich = closeNotfiySwtich;
    this.notVipLayout = notVipLayout;
    this.settUserEndTime = settUserEndTime;
    this.settingAboutBtn = settingAboutBtn;
    this.settingBackBtn = settingBackBtn;
    this.settingBuyBtn = settingBuyBtn;
    this.settingClearcacheBtn = settingClearcacheBtn;
    this.settingClosenotfiyBtn = settingClosenotfiyBtn;
    this.settingFeekbackBtn = settingFeekbackBtn;
    this.settingQ1Btn = settingQ1Btn;
    this.settingQ2Btn = settingQ2Btn;
    this.settingVsersionBtn = settingVsersionBtn;
    this.settingVsersionName = settingVsersionName;
    this.settingsFacebook = settingsFacebook;
    this.settingsIns = settingsIns;
    this.settingsTiktok = settingsTiktok;
    this.settingsTweter = settingsTweter;
    this.settingsYoutube = settingsYoutube;
    this.vipLayout = vipLayout;
    this.waterMarkSwtich = waterMarkSwtich;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was given to bind, typed as FrameLayout, so the caller gets the whole
    // inflated tree from one reference.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout parameters; attaching
    // happens solely through addView below, which is why attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out with id holding the id that failed and falls through to the
    // throw; the return inside is reached only when all twenty lookups succeed.
    missingId: {
      // Lookups run in alphabetical order of the ids, so when several views are missing only the
      // one whose id sorts first is reported. For example, with both setting_q1_btn and vip_layout
      // absent, the message names setting_q1_btn.
      id = R.id.close_notfiy_swtich;
      Switch closeNotfiySwtich = ViewBindings.findChildViewById(rootView, id);
      if (closeNotfiySwtich == null) {
        break missingId;
      }

      id = R.id.not_vip_layout;
      FrameLayout notVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (notVipLayout == null) {
        break missingId;
      }

      id = R.id.sett_user_end_time;
      TextView settUserEndTime = ViewBindings.findChildViewById(rootView, id);
      if (settUserEndTime == null) {
        break missingId;
      }

      id = R.id.setting_about_btn;
      RelativeLayout settingAboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutBtn == null) {
        break missingId;
      }

      id = R.id.setting_back_btn;
      // settingBackBtn is the only ImageButton in this binding; a view of another class at this id
      // fails at this assignment rather than returning null.
      ImageButton settingBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBackBtn == null) {
        break missingId;
      }

      id = R.id.setting_buy_btn;
      TextView settingBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBuyBtn == null) {
        break missingId;
      }

      id = R.id.setting_clearcache_btn;
      RelativeLayout settingClearcacheBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingClearcacheBtn == null) {
        break missingId;
      }

      id = R.id.setting_closenotfiy_btn;
      RelativeLayout settingClosenotfiyBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingClosenotfiyBtn == null) {
        break missingId;
      }

      id = R.id.setting_feekback_btn;
      RelativeLayout settingFeekbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingFeekbackBtn == null) {
        break missingId;
      }

      id = R.id.setting_q1_btn;
      TextView settingQ1Btn = ViewBindings.findChildViewById(rootView, id);
      if (settingQ1Btn == null) {
        break missingId;
      }

      id = R.id.setting_q2_btn;
      TextView settingQ2Btn = ViewBindings.findChildViewById(rootView, id);
      if (settingQ2Btn == null) {
        break missingId;
      }

      id = R.id.setting_vsersion_btn;
      RelativeLayout settingVsersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingVsersionBtn == null) {
        break missingId;
      }

      id = R.id.setting_vsersion_name;
      TextView settingVsersionName = ViewBindings.findChildViewById(rootView, id);
      if (settingVsersionName == null) {
        break missingId;
      }

      id = R.id.settings_facebook;
      ImageView settingsFacebook = ViewBindings.findChildViewById(rootView, id);
      if (settingsFacebook == null) {
        break missingId;
      }

      id = R.id.settings_ins;
      ImageView settingsIns = ViewBindings.findChildViewById(rootView, id);
      if (settingsIns == null) {
        break missingId;
      }

      id = R.id.settings_tiktok;
      ImageView settingsTiktok = ViewBindings.findChildViewById(rootView, id);
      if (settingsTiktok == null) {
        break missingId;
      }

      id = R.id.settings_tweter;
      ImageView settingsTweter = ViewBindings.findChildViewById(rootView, id);
      if (settingsTweter == null) {
        break missingId;
      }

      id = R.id.settings_youtube;
      ImageView settingsYoutube = ViewBindings.findChildViewById(rootView, id);
      if (settingsYoutube == null) {
        break missingId;
      }

      // A missing vip_layout is reported even though not_vip_layout was found earlier, because
      // every id is required.
      id = R.id.vip_layout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Last check; passing it means all twenty children are present, and the constructor call
      // below receives none as null.
      id = R.id.water_mark_swtich;
      Switch waterMarkSwtich = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkSwtich == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivitySettingBinding((FrameLayout) rootView, closeNotfiySwtich, notVipLayout,
          settUserEndTime, settingAboutBtn, settingBackBtn, settingBuyBtn, settingClearcacheBtn,
          settingClosenotfiyBtn, settingFeekbackBtn, settingQ1Btn, settingQ2Btn, settingVsersionBtn,
          settingVsersionName, settingsFacebook, settingsIns, settingsTiktok, settingsTweter,
          settingsYoutube, vipLayout, waterMarkSwtich);
    }
    // id still holds the value that failed, and getResourceName expands it into the resource's
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
