/*
 * Gives typed access to the seven required views of fragment_template_list: a banner pager, a
 * ViewPager2, a LinearLayout, two SmartRefreshLayouts, a retry text and a tab layout. inflate
 * always goes through bind, so a layout missing any of these ids fails at inflate time, naming the
 * first missing id, rather than later with a null field.
 */
package com.evvarel.videoeditor.databinding;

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
import androidx.viewpager2.widget.ViewPager2;
import com.evvarel.videoeditor.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for fragment_template_list.
 */
public final class FragmentTemplateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ViewPager2 myviewpager;

  @NonNull
  public final LinearLayout notConnectLayout;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final SmartRefreshLayout refreshlayoutFoot;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final TabLayout templatelistTablayout;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private FragmentTemplateListBinding(@NonNull FrameLayout rootView, @NonNull BannerViewPager bannerView, @NonNull ViewPager2 myviewpager, @NonNull LinearLayout notConnectLayout, @NonNull SmartRefreshLayout refreshlayout, @NonNull SmartRefreshLayout refreshlayoutFoot, @NonNull TextView retryBtn, @NonNull TabLayout templatelistTablayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.myviewpager = myviewpager;
    this.notConnectLayout = notConnectLayout;
    this.refreshlayout = refreshlayout;
    this.refreshlayoutFoot = refreshlayoutFoot;
    this.retryBtn = retryBtn;
    this.templatelistTablayout = templatelistTablayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no layout params from one, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; attaching is done by addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups run in the field order shown; each sets id first, so a null result followed by the
    // break leaves the failing id for the message.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.myviewpager;
      ViewPager2 myviewpager = ViewBindings.findChildViewById(rootView, id);
      if (myviewpager == null) {
        break missingId;
      }

      id = R.id.not_connect_layout;
      LinearLayout notConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (notConnectLayout == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      // A second SmartRefreshLayout under its own id; both must be present.
      id = R.id.refreshlayout_foot;
      SmartRefreshLayout refreshlayoutFoot = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayoutFoot == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.templatelist_tablayout;
      TabLayout templatelistTablayout = ViewBindings.findChildViewById(rootView, id);
      if (templatelistTablayout == null) {
        break missingId;
      }

      // Reached only after all seven views were found; a root other than a FrameLayout throws
      // ClassCastException on this cast.
      return new FragmentTemplateListBinding((FrameLayout) rootView, bannerView, myviewpager, notConnectLayout, refreshlayout, refreshlayoutFoot, retryBtn, templatelistTablayout);
    }
    // Turns the numeric id back into its package:type/name form, for example ending in
    // id/retry_btn, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
