/*
 * Binds the new group screen: it inflates activity_new_group or accepts an already inflated root,
 * resolves fifteen required children by id and stores them as final public fields. Both inflate
 * overloads lead into bind, and only bind calls the private constructor, so any returned instance
 * has every field filled. The child under membersLoadingView is wrapped in a
 * TeamMembersLoadingViewBinding rather than held as a plain view. The root is cast to
 * ConstraintLayout, and the first child that cannot be found stops binding with an exception.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvinia.chat.R;
import com.solvinia.chat.ui.widgets.CustomToolbarView;

import androidx.viewbinding.ViewBindings;

public final class ActivityNewGroupBinding {
  /**
   * Private and exposed only through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarView appBarLayout;

  @NonNull
  public final ConstraintLayout createNewGroupLayout;

  @NonNull
  public final View groupBottomDivider;

  @NonNull
  public final AppCompatEditText groupNameEditText;

  @NonNull
  public final AppCompatEditText groupSearchEditText;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final View memberTitleDivider;

  /**
   * Nested binding created by TeamMembersLoadingViewBinding.bind on the view found under
   * R.id.membersLoadingView; that section's own children are reached through it.
   */
  @NonNull
  public final TeamMembersLoadingViewBinding membersLoadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvSelectedMembers;

  /**
   * Two separate lists; bind checks rcvSelectedMembers before rcvTeamMembers, so if both are
   * absent the error names rcvSelectedMembers.
   */
  @NonNull
  public final RecyclerView rcvTeamMembers;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final View searchBottomDivider;

  @NonNull
  public final TextView txtTeamMembers;

  /**
   * Invoked only by bind once all fifteen lookups have returned views; it assigns the fields and
   * validates nothing itself.
   */
  private ActivityNewGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarView appBarLayout,
      @NonNull ConstraintLayout createNewGroupLayout, @NonNull View groupBottomDivider,
      @NonNull AppCompatEditText groupNameEditText,
      @NonNull AppCompatEditText groupSearchEditText, @NonNull ImageView imgCircle,
      @NonNull ImageView imgPhoto, @NonNull View memberTitleDivider,
      @NonNull TeamMembersLoadingViewBinding membersLoadingView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvSelectedMembers, @NonNull RecyclerView rcvTeamMembers,
      @NonNull LinearLayout searchBar, @NonNull View searchBottomDivider,
      @NonNull TextView txtTeamMembers) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createNewGroupLayout = createNewGroupLayout;
    this.groupBottomDivider = groupBottomDivider;
    this.groupNameEditText = groupNameEditText;
    this.groupSearchEditText = groupSearchEditText;
    this.imgCircle = imgCircle;
    this.imgPhoto = imgPhoto;
    this.memberTitleDivider = memberTitleDivider;
    this.membersLoadingView = membersLoadingView;
    this.progressBar = progressBar;
    this.rcvSelectedMembers = rcvSelectedMembers;
    this.rcvTeamMembers = rcvTeamMembers;
    this.searchBar = searchBar;
    this.searchBottomDivider = searchBottomDivider;
    this.txtTeamMembers = txtTeamMembers;
  }

  /**
   * The returned view is the top of the inflated tree, and each public field is one of its
   * descendants.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout params and is not attached; the caller
   * has to place it.
   */
  @NonNull
  public static ActivityNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only shapes the layout params because the inflater is told not to
   * attach; with attachToParent true the view is added afterwards, so parent must not be null
   * then.
   */
  @NonNull
  public static ActivityNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; lookups run in field order and stop at
   * the first view that is absent.
   */
  @NonNull
  public static ActivityNewGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id after a break: a layout with no
      // groupNameEditText passes three lookups and reports that resource.
      id = R.id.appBarLayout;
      CustomToolbarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.createNewGroupLayout;
      ConstraintLayout createNewGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (createNewGroupLayout == null) {
        break missingId;
      }

      id = R.id.groupBottomDivider;
      View groupBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomDivider == null) {
        break missingId;
      }

      id = R.id.groupNameEditText;
      AppCompatEditText groupNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEditText == null) {
        break missingId;
      }

      id = R.id.groupSearchEditText;
      AppCompatEditText groupSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchEditText == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.memberTitleDivider;
      View memberTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (memberTitleDivider == null) {
        break missingId;
      }

      id = R.id.membersLoadingView;
      View membersLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (membersLoadingView == null) {
        break missingId;
      }
      // Built right after its container is found, so the nested layout is resolved before
      // progressBar and the later lookups.
      TeamMembersLoadingViewBinding binding_membersLoadingView = TeamMembersLoadingViewBinding.bind(membersLoadingView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvSelectedMembers;
      RecyclerView rcvSelectedMembers = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectedMembers == null) {
        break missingId;
      }

      id = R.id.rcvTeamMembers;
      RecyclerView rcvTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (rcvTeamMembers == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBottomDivider;
      View searchBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomDivider == null) {
        break missingId;
      }

      id = R.id.txtTeamMembers;
      TextView txtTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamMembers == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewGroupBinding((ConstraintLayout) rootView, appBarLayout,
          createNewGroupLayout, groupBottomDivider, groupNameEditText, groupSearchEditText, imgCircle,
          imgPhoto, memberTitleDivider, binding_membersLoadingView, progressBar, rcvSelectedMembers,
          rcvTeamMembers, searchBar, searchBottomDivider, txtTeamMembers);
    }
    // Only reached by a break; getResourceName converts the id into its resource name so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
