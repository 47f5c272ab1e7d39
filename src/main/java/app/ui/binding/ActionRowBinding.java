/*
 * Holds direct references to the views of one row layout: a LinearLayout root with a button, a
 * leading image and two texts. Both inflate overloads build the row from LayoutRes.actionRow and
 * pass it to bind. bind looks up each child by id and either returns a filled binding or throws,
 * naming the first view it could not find. After that, callers use the public fields or getRoot
 * and make no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionRowBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns it so the caller can add it
   * to a container or set it as content.
   */
  private final LinearLayout rootView;

  public final AppCompatButton actionButton;

  public final AppCompatImageView leadingImage;

  public final TextView headerText;

  public final TextView sublabelText;

  private ActionRowBinding(LinearLayout rootView, AppCompatButton actionButton,
      AppCompatImageView leadingImage, TextView headerText, TextView sublabelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.leadingImage = leadingImage;
    this.headerText = headerText;
    this.sublabelText = sublabelText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * returned detached.
   */
  public static ActionRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the view added below is the same root that
    // bind receives. A non-null parent still lets the inflater build matching layout parameters.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes.actionRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionRowBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself. id is
    // set before each lookup, so after a break it holds the failing id. For example, a row that
    // has the button but no image reports the image's id.
    missingId: {
      id = ResourceIds.primaryButtonId;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.imageViewId;
      AppCompatImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = ResourceIds.titleTextId;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleTextId;
      TextView sublabelText = ViewBindings.findChildViewById(rootView, id);
      if (sublabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ActionRowBinding((LinearLayout) rootView, actionButton, leadingImage, headerText,
          sublabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
