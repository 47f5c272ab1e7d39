/*
 * Binds the placeholder layout shown while team members load. Its root view is a
 * ShimmerFrameLayout and is also the only bound view, so bind looks up no children. It only
 * rejects a null root and casts the root to ShimmerFrameLayout.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solvinia.chat.R;

public final class TeamMembersLoadingViewBinding implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  public final ShimmerFrameLayout shimmerMembersListItem;

  private TeamMembersLoadingViewBinding(ShimmerFrameLayout rootView,
      ShimmerFrameLayout shimmerMembersListItem) {
    this.rootView = rootView;
    this.shimmerMembersListItem = shimmerMembersListItem;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static TeamMembersLoadingViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeamMembersLoadingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, is done by addView
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.team_members_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamMembersLoadingViewBinding bind(View rootView) {
    // This explicit check is the only guard against a null root, because no child lookup runs that
    // would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as shimmerMembersListItem, so both fields refer to one object. A root
    // of any other type throws ClassCastException.
    ShimmerFrameLayout shimmerMembersListItem = (ShimmerFrameLayout) rootView;

    return new TeamMembersLoadingViewBinding((ShimmerFrameLayout) rootView, shimmerMembersListItem);
  }
}
