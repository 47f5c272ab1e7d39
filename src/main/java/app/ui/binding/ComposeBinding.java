/*
 * Binds the compose layout, whose root must be a ConstraintLayout, to typed fields. inflate builds
 * the tree and passes it to bind, which looks up each required child by ID and wraps the footer
 * row in ActionRowBinding4. bind then hands everything to the private constructor, and a missing
 * ID ends in a NullPointerException naming it. The constructor also looks up four search views
 * directly on the root with plain findViewById. Nothing checks those four, so any of them is null
 * when the layout lacks its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.customClasses.MaxHeightRecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ComposeBinding {
  /**
   * Same object as contentLayout; both come from the root passed to bind.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout toolbar;

  public final View divider;

  public final View dividerTop;

  public final TextView counterText;

  public final TextView hintText;

  /**
   * Not a looked-up child: bind assigns the root itself, cast to ConstraintLayout.
   */
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout bodyLayout;

  public final AppCompatImageView iconView;

  public final AppCompatEditText inputField;

  public final ImageView avatarView;

  public final AppCompatButton submitButton;

  public final View overlay;

  /**
   * Stores the wrapper built from the view under compose_footer, not the raw row.
   */
  public final ActionRowBinding4 footerBinding;

  /**
   * Filled from the info_text ID, so the field name and the layout ID differ.
   */
  public final TextView errorLabel;

  public final ImageView badgeView;

  /**
   * The view under suggestion_list must be a MaxHeightRecyclerView, or the cast in bind throws
   * ClassCastException.
   */
  public final MaxHeightRecyclerView suggestionList;

  // Views read by the callers under these names.
  public final androidx.appcompat.widget.AppCompatImageView imgClearSearch;

  public final androidx.appcompat.widget.AppCompatImageView imgSearch;

  public final androidx.appcompat.widget.AppCompatEditText searchEditText;

  public final android.widget.TextView txtCancelSearch;

  /**
   * Only bind calls this, after all checked lookups succeed; its parameter order must match the
   * argument order of the call in bind.
   */
  private ComposeBinding(ConstraintLayout rootView, RelativeLayout toolbar,
      View divider, View dividerTop, TextView counterText,
      TextView hintText, ConstraintLayout contentLayout,
      ConstraintLayout bodyLayout, AppCompatImageView iconView,
      AppCompatEditText inputField, ImageView avatarView,
      AppCompatButton submitButton, View overlay,
      ActionRowBinding4 footerBinding, TextView errorLabel,
      ImageView badgeView, MaxHeightRecyclerView suggestionList) {
    // These four are resolved by findViewById on the root, which searches the root and its
    // descendants and returns null for an absent ID. Unlike the constructor parameters, nothing
    // checks them for null.
    this.imgClearSearch = rootView.findViewById(tech.branozo.atto.R.id.imgClearSearch);
    this.imgSearch = rootView.findViewById(tech.branozo.atto.R.id.imgSearch);
    this.searchEditText = rootView.findViewById(tech.branozo.atto.R.id.searchEditText);
    this.txtCancelSearch = rootView.findViewById(tech.branozo.atto.R.id.txtCancelSearch);
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.counterText = counterText;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.iconView = iconView;
    this.inputField = inputField;
    this.avatarView = avatarView;
    this.submitButton = submitButton;
    this.overlay = overlay;
    this.footerBinding = footerBinding;
    this.errorLabel = errorLabel;
    this.badgeView = badgeView;
    this.suggestionList = suggestionList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComposeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the layout's own root, which bind expects.
    View root = inflater.inflate(LayoutRes.compose, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeBinding bind(View rootView) {
    int id;
    // id is set just before each lookup, so after any failed check it names the first missing
    // view.
    missingId: {
      id = ResourceIds.header_divider;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop != null) {
        id = ResourceIds.submit_button;
        // A view of another type under submit_button throws ClassCastException here, not the
        // missing-view exception.
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
          // The root itself, which is cast again in the constructor call; a root that is not a
          // ConstraintLayout fails at this line.
          ConstraintLayout contentLayout = (ConstraintLayout) rootView;
          id = ResourceIds.toolbar;
          RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
          // Unlike the other checks in this method, toolbar and bodyLayout exit with break; both
          // forms lead to the same throw after the block.
          if (toolbar == null) {
            break missingId;
          }

          id = ResourceIds.body_layout;
          ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
          if (bodyLayout == null) {
            break missingId;
          }

          id = ResourceIds.icon_view;
          AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (iconView != null) {
            id = ResourceIds.image_view;
            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView != null) {
              id = ResourceIds.badge_view;
              ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
              if (badgeView != null) {
                id = ResourceIds.overlay;
                View overlay = ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                  id = ResourceIds.compose_footer;
                  View footerBinding = ViewBindings.findChildViewById(rootView, id);
                  if (footerBinding != null) {
                    // The footer is an included row, so the binding stores ActionRowBinding4's
                    // wrapper rather than the found view.
                    ActionRowBinding4 binding_footerBinding = ActionRowBinding4.bind(footerBinding);
                    id = ResourceIds.suggestion_list;
                    MaxHeightRecyclerView suggestionList = (MaxHeightRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (suggestionList != null) {
                      id = ResourceIds.input_field;
                      AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                      if (inputField != null) {
                        id = ResourceIds.hint_text;
                        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (hintText != null) {
                          id = ResourceIds.divider;
                          View divider = ViewBindings.findChildViewById(rootView, id);
                          if (divider != null) {
                            id = ResourceIds.counter_text;
                            TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (counterText != null) {
                              id = ResourceIds.info_text;
                              TextView errorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (errorLabel != null) {
                                // Reached only when all fifteen checks passed, in the order
                                // header_divider through info_text.
                                return new ComposeBinding((ConstraintLayout) rootView, toolbar,
                                    divider, dividerTop, counterText, hintText, contentLayout,
                                    bodyLayout, iconView, inputField, avatarView, submitButton,
                                    overlay, binding_footerBinding, errorLabel, badgeView,
                                    suggestionList);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only on a failed lookup; getResourceName gives the package:type/name form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
