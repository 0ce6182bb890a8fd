/*
 * Holds typed references to the views of the about screen layout. inflate builds the layout and
 * passes its root to bind, which looks up each required child by id and either returns a binding
 * with all four or throws for the first one it cannot find.
 */
package com.evvarel.videoeditor.databinding;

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
import com.evvarel.videoeditor.R;

/**
 * Binding for activity_about_us.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aboutUsBackBtn;

  @NonNull
  public final TextView aboutUsUserAgreementBtn;

  @NonNull
  public final TextView aboutVersionText;

  @NonNull
  public final TextView auoutPrivacyBtn;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAboutUsBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutUsBackBtn, @NonNull TextView aboutUsUserAgreementBtn, @NonNull TextView aboutVersionText, @NonNull TextView auoutPrivacyBtn) {
    this.rootView = rootView;
    this.aboutUsBackBtn = aboutUsBackBtn;
    this.aboutUsUserAgreementBtn = aboutUsUserAgreementBtn;
    this.aboutVersionText = aboutVersionText;
    this.auoutPrivacyBtn = auoutPrivacyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the parent's params are applied while addView
    // decides the attach; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set to the view that was missing.
    missingId: {
      id = R.id.about_us_back_btn;
      ImageView aboutUsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsBackBtn == null) {
        break missingId;
      }

      id = R.id.about_us_user_agreement_btn;
      TextView aboutUsUserAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsUserAgreementBtn == null) {
        break missingId;
      }

      id = R.id.about_version_text;
      TextView aboutVersionText = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionText == null) {
        break missingId;
      }

      id = R.id.auout_privacy_btn;
      TextView auoutPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (auoutPrivacyBtn == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, or this cast throws.
      return new ActivityAboutUsBinding((FrameLayout) rootView, aboutUsBackBtn, aboutUsUserAgreementBtn, aboutVersionText, auoutPrivacyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
