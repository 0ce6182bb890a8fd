/*
 * Gives typed access to the fragment_sticker layout: a FrameLayout root with one RecyclerView,
 * stickerRecyclerView. inflate builds the tree and passes its root to bind. bind finds the list by
 * id and throws a NullPointerException naming sticker_recyclerView if it is absent, so a binding
 * never holds a null list.
 */
package com.evvarel.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvarel.videoeditor.R;

public final class FragmentStickerBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as the FrameLayout that bind cast it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView stickerRecyclerView;

  /**
   * Called only from bind, after the RecyclerView lookup has succeeded.
   */
  private FragmentStickerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView stickerRecyclerView) {
    this.rootView = rootView;
    this.stickerRecyclerView = stickerRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back; addView below attaches it
    // when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.sticker_recyclerView;
      // Returns null when no descendant of rootView carries this id, which sends control to the
      // throw below.
      RecyclerView stickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentStickerBinding((FrameLayout) rootView, stickerRecyclerView);
    }
    // With only one lookup, id here is always sticker_recyclerView, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
