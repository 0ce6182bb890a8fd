/*
 * Binds R.layout.activity_loading_mp4 to a FrameLayout root plus three typed child views: a
 * PreGLView, a SquareProgress and a FrameLayout found under the id mainid. inflate builds the tree
 * and passes its root to bind. bind must find all three by id before the private constructor runs;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.PreGLView;
import com.obvinix.function.customviews.SquareProgress;
import com.evvarel.videoeditor.R;

public final class ActivityLoadingMp4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreGLView loadingPreview;

  @NonNull
  public final SquareProgress loadingProess;

  @NonNull
  public final FrameLayout mainid;

  private ActivityLoadingMp4Binding(@NonNull FrameLayout rootView,
      @NonNull PreGLView loadingPreview, @NonNull SquareProgress loadingProess,
      @NonNull FrameLayout mainid) {
    this.rootView = rootView;
    this.loadingPreview = loadingPreview;
    this.loadingProess = loadingProess;
    this.mainid = mainid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root comes back rather than the parent; attaching
    // to the parent happens afterward and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_loading_mp4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingMp4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order loading_preview, loading_proess, mainid; if loading_proess is
      // missing, id holds R.id.loading_proess at the break and only that name is reported.
      id = R.id.loading_preview;
      PreGLView loadingPreview = ViewBindings.findChildViewById(rootView, id);
      if (loadingPreview == null) {
        break missingId;
      }

      id = R.id.loading_proess;
      SquareProgress loadingProess = ViewBindings.findChildViewById(rootView, id);
      if (loadingProess == null) {
        break missingId;
      }

      id = R.id.mainid;
      // mainid is looked up among the descendants of rootView, so it is a separate view from the
      // root even though both are FrameLayouts.
      FrameLayout mainid = ViewBindings.findChildViewById(rootView, id);
      if (mainid == null) {
        break missingId;
      }

      return new ActivityLoadingMp4Binding((FrameLayout) rootView, loadingPreview, loadingProess,
          mainid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
