/*
 * Binds the new message screen: it inflates activity_new_message or takes an inflated root, finds
 * twelve required children by id and keeps them in final public fields. Every path to an instance
 * runs through bind, which calls the private constructor only after each lookup succeeds. The
 * child under membersLoadingView is held as a nested TeamMembersLoadingViewBinding. The root is
 * cast to ConstraintLayout, and a missing child ends binding with an exception.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvinia.chat.R;
import com.solvinia.chat.ui.widgets.CustomToolbarView;

import androidx.viewbinding.ViewBindings;

public final class ActivityNewMessageBinding {
  /**
   * Private; callers get it from getRoot, and it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarView appBarLayout;

  /**
   * Declared as a RelativeLayout here, while ActivityNewGroupBinding declares a field of the same
   * name as a ConstraintLayout; each binding's type has to match the view its own layout holds
   * under that id.
   */
  @NonNull
  public final RelativeLayout createNewGroupLayout;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgGroupIcon;

  @NonNull
  public final View memberTitleDivider;

  /**
   * Nested binding built by TeamMembersLoadingViewBinding.bind on the view found under
   * R.id.membersLoadingView.
   */
  @NonNull
  public final TeamMembersLoadingViewBinding membersLoadingView;

  @NonNull
  public final AppCompatEditText newMessageSearchEditText;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final View searchBottomDivider;

  @NonNull
  public final RecyclerView teamMembersListView;

  @NonNull
  public final TextView txtCreateNewGroup;

  @NonNull
  public final TextView txtTeamMembers;

  /**
   * Only bind calls this, after all twelve lookups succeed; it stores the references without
   * checks.
   */
  private ActivityNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarView appBarLayout,
      @NonNull RelativeLayout createNewGroupLayout, @NonNull ImageView imgArrow,
      @NonNull ImageView imgGroupIcon, @NonNull View memberTitleDivider,
      @NonNull TeamMembersLoadingViewBinding membersLoadingView,
      @NonNull AppCompatEditText newMessageSearchEditText, @NonNull LinearLayout searchBar,
      @NonNull View searchBottomDivider, @NonNull RecyclerView teamMembersListView,
      @NonNull TextView txtCreateNewGroup, @NonNull TextView txtTeamMembers) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createNewGroupLayout = createNewGroupLayout;
    this.imgArrow = imgArrow;
    this.imgGroupIcon = imgGroupIcon;
    this.memberTitleDivider = memberTitleDivider;
    this.membersLoadingView = membersLoadingView;
    this.newMessageSearchEditText = newMessageSearchEditText;
    this.searchBar = searchBar;
    this.searchBottomDivider = searchBottomDivider;
    this.teamMembersListView = teamMembersListView;
    this.txtCreateNewGroup = txtCreateNewGroup;
    this.txtTeamMembers = txtTeamMembers;
  }

  /**
   * The returned view is the top of the inflated tree that every public field lives under.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so a parent only supplies layout params; attachToParent true
   * makes this add the view itself, which needs a non-null parent.
   */
  @NonNull
  public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout and checks children in field order, stopping at
   * the first one not found.
   */
  @NonNull
  public static ActivityNewMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      CustomToolbarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.createNewGroupLayout;
      // The lookup returns whatever view has this id, cast to the local's type, so a view of
      // another class under this id fails here with a ClassCastException.
      RelativeLayout createNewGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (createNewGroupLayout == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgGroupIcon;
      ImageView imgGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupIcon == null) {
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
      // The nested layout is bound before the search field and the later lookups are checked.
      TeamMembersLoadingViewBinding binding_membersLoadingView = TeamMembersLoadingViewBinding.bind(membersLoadingView);

      id = R.id.newMessageSearchEditText;
      AppCompatEditText newMessageSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (newMessageSearchEditText == null) {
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

      id = R.id.teamMembersListView;
      RecyclerView teamMembersListView = ViewBindings.findChildViewById(rootView, id);
      if (teamMembersListView == null) {
        break missingId;
      }

      id = R.id.txtCreateNewGroup;
      TextView txtCreateNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateNewGroup == null) {
        break missingId;
      }

      id = R.id.txtTeamMembers;
      TextView txtTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamMembers == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ActivityNewMessageBinding((ConstraintLayout) rootView, appBarLayout,
          createNewGroupLayout, imgArrow, imgGroupIcon, memberTitleDivider, binding_membersLoadingView,
          newMessageSearchEditText, searchBar, searchBottomDivider, teamMembersListView,
          txtCreateNewGroup, txtTeamMembers);
    }
    // Only reached after a break; the id left in id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
