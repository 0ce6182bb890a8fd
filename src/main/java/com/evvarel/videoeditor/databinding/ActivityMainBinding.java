/*
 * Binds R.layout.activity_main to a LinearLayout root holding three ImageButtons, a TabLayout and
 * a ViewPager2. Construction goes inflate, then bind, then the private constructor. bind reaches
 * the constructor only after all five lookups return non-null, so every public field is set. The
 * first view not found stops binding with a NullPointerException carrying its resource name.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evvarel.videoeditor.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton mainDeleteBtn;

  @NonNull
  public final ImageButton mainSettingBtn;

  @NonNull
  public final TabLayout mainTablayout;

  @NonNull
  public final ImageButton mainVipBtn;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Called only from bind; the root is stored privately and the five children as public final
   * fields.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton mainDeleteBtn,
      @NonNull ImageButton mainSettingBtn, @NonNull TabLayout mainTablayout,
      @NonNull ImageButton mainVipBtn, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.mainDeleteBtn = mainDeleteBtn;
    this.mainSettingBtn = mainSettingBtn;
    this.mainTablayout = mainTablayout;
    this.mainVipBtn = mainVipBtn;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent while still returning the root itself; the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: with both
      // main_vip_btn and viewpager absent, binding stops at main_vip_btn and only that one is
      // named.
      id = R.id.main_delete_btn;
      ImageButton mainDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainDeleteBtn == null) {
        break missingId;
      }

      id = R.id.main_setting_btn;
      ImageButton mainSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingBtn == null) {
        break missingId;
      }

      id = R.id.main_tablayout;
      TabLayout mainTablayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTablayout == null) {
        break missingId;
      }

      id = R.id.main_vip_btn;
      ImageButton mainVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainVipBtn == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, mainDeleteBtn, mainSettingBtn,
          mainTablayout, mainVipBtn, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
