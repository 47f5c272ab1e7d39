/*
 * Exposes the conversations_loading_view layout's ConstraintLayout root and its ShimmerFrameLayout
 * child. Inflation hands the root to bind, which looks up shimmerListItem and stores both in a new
 * instance. A missing child ends in a NullPointerException carrying that ID's resource name.
 * FragmentConversationsBinding calls bind directly on a view it found under its own root, so the
 * same check applies there.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import tech.branozo.atto.R;

/** View binding for the layout conversations_loading_view, with the views its callers read. */
public final class ConversationsLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only hands out this shimmer container and neither starts nor stops it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerListItem;

  private ConversationsLoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmerListItem) {
    this.rootView = rootView;
    this.shimmerListItem = shimmerListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationsLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams, and the returned root is always the
    // inflated layout.
    View root = inflater.inflate(R.layout.conversations_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the ID reported on failure can only be shimmerListItem.
      id = R.id.shimmerListItem;
      ShimmerFrameLayout shimmerListItem = ViewBindings.findChildViewById(rootView, id);
      if (shimmerListItem == null) {
        break missingId;
      }

      return new ConversationsLoadingViewBinding((ConstraintLayout) rootView, shimmerListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
