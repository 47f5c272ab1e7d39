/*
 * Binds the activity_shared_media layout: inflate builds the views and hands the root to bind,
 * which finds the toolbar, progress bar and media list by id and stores them. Lookups run in field
 * order and stop at the first absent view with a NullPointerException naming it.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvinia.chat.ui.widgets.CustomToolbarView;
import tech.branozo.atto.R;

/** View binding for the layout activity_shared_media, with the views its callers read. */
public final class ActivitySharedMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project widget found like any other child. If the view under this id is of another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomToolbarView appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvMedia;

  private ActivitySharedMediaBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarView appBarLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvMedia) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.rcvMedia = rcvMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which bind
    // needs; attaching happens on the next step.
    View root = inflater.inflate(R.layout.activity_shared_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      CustomToolbarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvMedia;
      RecyclerView rcvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rcvMedia == null) {
        break missingId;
      }

      return new ActivitySharedMediaBinding((ConstraintLayout) rootView, appBarLayout, progressBar, rcvMedia);
    }
    // For example, a layout without rcvMedia passes the first two lookups and breaks with id set
    // to R.id.rcvMedia. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
