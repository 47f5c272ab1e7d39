/*
 * Binds the editor layout, whose root must be a ConstraintLayout, to typed fields so callers don't
 * look views up by ID. Both inflate overloads build the tree and call bind. bind checks each
 * required child in turn, wraps the editor footer row in ActionRowBinding4 and passes everything
 * to the private constructor. The first missing ID ends the search with a NullPointerException
 * that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class EditorBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout toolbar;

  public final View headerDivider;

  /**
   * Looked up under the overlay ID.
   */
  public final View overlayView;

  public final TextView subtitleText;

  /**
   * Filled from the info_text ID, the last ID bind checks.
   */
  public final TextView counterText;

  public final TextView titleText;

  /**
   * The root itself, assigned in bind, so it is the same object getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout bodyLayout;

  public final AppCompatImageView iconView;

  public final AppCompatEditText inputField;

  public final ImageView imageView;

  public final AppCompatButton actionButton;

  /**
   * Stores the wrapper from ActionRowBinding4.bind applied to the view under editor_footer.
   */
  public final ActionRowBinding4 footerBinding;

  public final RecyclerView itemList;

  /**
   * Only bind calls this; the argument order in that call must match this parameter list, which
   * differs from the field order.
   */
  private EditorBinding(ConstraintLayout rootView, RelativeLayout toolbar,
      View headerDivider, View overlayView, TextView subtitleText,
      TextView counterText, TextView titleText,
      ConstraintLayout contentLayout, ConstraintLayout bodyLayout,
      AppCompatImageView iconView, AppCompatEditText inputField,
      ImageView imageView, AppCompatButton actionButton,
      ActionRowBinding4 footerBinding, RecyclerView itemList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerDivider = headerDivider;
    this.overlayView = overlayView;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.iconView = iconView;
    this.inputField = inputField;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.footerBinding = footerBinding;
    this.itemList = itemList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params yet returns the
    // layout's own root for bind.
    View root = inflater.inflate(LayoutRes.editor, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditorBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so whichever check fails leaves id naming that view for
    // the message after the block.
    missingId: {
      id = ResourceIds.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider != null) {
        id = ResourceIds.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = ResourceIds.action_button;
          // A view of another type under action_button throws ClassCastException rather than the
          // missing-view exception.
          AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
          if (actionButton != null) {
            // Casts the root itself; a root that is not a ConstraintLayout fails here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.toolbar;
            RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            // toolbar and bodyLayout exit with break while the other checks use an if with no
            // else; both reach the same throw.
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
              ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
              if (imageView != null) {
                id = ResourceIds.overlay;
                View overlayView = ViewBindings.findChildViewById(rootView, id);
                if (overlayView != null) {
                  id = ResourceIds.subtitle_text;
                  TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (subtitleText != null) {
                    id = ResourceIds.editor_footer;
                    View footerBinding = ViewBindings.findChildViewById(rootView, id);
                    if (footerBinding != null) {
                      ActionRowBinding4 binding_footerBinding = ActionRowBinding4.bind(footerBinding);
                      id = ResourceIds.item_list;
                      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                      if (itemList != null) {
                        id = ResourceIds.input_field;
                        AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (inputField != null) {
                          id = ResourceIds.info_text;
                          TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
                          if (counterText != null) {
                            // Reached only when all thirteen checks passed.
                            return new EditorBinding((ConstraintLayout) rootView, toolbar,
                                headerDivider, overlayView, subtitleText, counterText, titleText,
                                contentLayout, bodyLayout, iconView, inputField, imageView,
                                actionButton, binding_footerBinding, itemList);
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
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
