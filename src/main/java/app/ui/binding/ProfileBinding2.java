/*
 * Binds the profile_2 layout. Its RelativeLayout root holds buttons, nested layouts, images,
 * separators, a list, a search field, a summary and four stat texts, plus an included header that
 * gets its own DividerBinding. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up twenty-one children by id in a fixed order and throws a NullPointerException
 * naming the first one missing. For the included header, the view found by id is passed on to
 * DividerBinding.bind. The outer root is used for both rootView and topLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProfileBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, as are separatorTop, separatorBottom and dividerView. bind only
   * checks that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final Space spacer;

  /**
   * Not a child: bind assigns the root RelativeLayout here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  /**
   * Holds a binding object, not a view. bind finds the include's root by included_header and wraps
   * it with DividerBinding.bind.
   */
  @NonNull
  public final DividerBinding includedHeader;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView statText1;

  @NonNull
  public final TextView statText2;

  @NonNull
  public final TextView statText3;

  @NonNull
  public final TextView statText4;

  private ProfileBinding2(@NonNull RelativeLayout rootView, @NonNull View overlayView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull LinearLayout actionsLayout, @NonNull Space spacer,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull AppCompatImageView photoImage,
      @NonNull ImageView badgeImage, @NonNull View separatorTop, @NonNull View separatorBottom,
      @NonNull DividerBinding includedHeader, @NonNull RecyclerView itemsList,
      @NonNull RelativeLayout panelLayout, @NonNull AppCompatEditText searchEdit,
      @NonNull TextView summaryText, @NonNull View dividerView, @NonNull TextView statText1,
      @NonNull TextView statText2, @NonNull TextView statText3, @NonNull TextView statText4) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionsLayout = actionsLayout;
    this.spacer = spacer;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.infoLayout = infoLayout;
    this.photoImage = photoImage;
    this.badgeImage = badgeImage;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.includedHeader = includedHeader;
    this.itemsList = itemsList;
    this.panelLayout = panelLayout;
    this.searchEdit = searchEdit;
    this.summaryText = summaryText;
    this.dividerView = dividerView;
    this.statText1 = statText1;
    this.statText2 = statText2;
    this.statText3 = statText3;
    this.statText4 = statText4;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root pointing at the layout's own RelativeLayout, while passing
    // parent still lets the inflater build layout params for it.
    View root = inflater.inflate(LayoutRes.profile_2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.overlay_view;
      // Stored as a plain View, so a view of any class with this id passes the check.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // No lookup: the root is cast directly. A root that is not a RelativeLayout throws
      // ClassCastException here, before bottom_layout is checked.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      id = ResourceIds.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.photo_image;
      AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = ResourceIds.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = ResourceIds.included_header;
      // Looks up only the include's root view. The views inside it are handled by
      // DividerBinding.bind on the next line, after this null test.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Runs only once includedHeader is non-null, so DividerBinding.bind never receives null from
      // here.
      DividerBinding binding_includedHeader = DividerBinding.bind(includedHeader);

      id = ResourceIds.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = ResourceIds.panel_layout;
      RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = ResourceIds.search_edit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = ResourceIds.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The four stat texts are checked in numeric order, so when several are missing, the
      // lowest-numbered one is reported.
      id = ResourceIds.stat_text_1;
      TextView statText1 = ViewBindings.findChildViewById(rootView, id);
      if (statText1 == null) {
        break missingId;
      }

      id = ResourceIds.stat_text_2;
      TextView statText2 = ViewBindings.findChildViewById(rootView, id);
      if (statText2 == null) {
        break missingId;
      }

      id = ResourceIds.stat_text_3;
      TextView statText3 = ViewBindings.findChildViewById(rootView, id);
      if (statText3 == null) {
        break missingId;
      }

      id = ResourceIds.stat_text_4;
      TextView statText4 = ViewBindings.findChildViewById(rootView, id);
      if (statText4 == null) {
        break missingId;
      }

      // Reached after all twenty-one lookups succeed. binding_includedHeader fills the
      // includedHeader slot, and the cast applies to the same root that was already used for
      // topLayout.
      return new ProfileBinding2((RelativeLayout) rootView, overlayView, primaryButton,
          secondaryButton, actionsLayout, spacer, topLayout, bottomLayout, infoLayout, photoImage,
          badgeImage, separatorTop, separatorBottom, binding_includedHeader, itemsList, panelLayout,
          searchEdit, summaryText, dividerView, statText1, statText2, statText3, statText4);
    }
    // For example, with only stat_text_3 missing, the first nineteen lookups succeed, id holds
    // ResourceIds.stat_text_3, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
