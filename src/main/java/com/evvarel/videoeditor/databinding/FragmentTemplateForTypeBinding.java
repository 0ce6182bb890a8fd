/*
 * Gives typed access to the fragment_template_for_type layout: a FrameLayout root with one
 * RecyclerView, found under the id recyclerView. inflate builds the tree and passes its root to
 * bind. bind returns a binding only when the list is present, and otherwise throws a
 * NullPointerException naming that id.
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

public final class FragmentTemplateForTypeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as the FrameLayout that bind cast it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, after recyclerView has been found non-null.
   */
  private FragmentTemplateForTypeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateForTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateForTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout root instead of parent;
    // addView below attaches it when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_for_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateForTypeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Searches the descendants of rootView and returns null if none has the id, which exits the
      // block to the throw.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast with ClassCastException.
      return new FragmentTemplateForTypeBinding((FrameLayout) rootView, recyclerView);
    }
    // Only one lookup exists, so the id reported here is always recyclerView, turned into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
