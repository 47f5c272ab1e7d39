/*
 * Binds the icon_button layout. bind checks four children by id and passes them, with the
 * ConstraintLayout root, to the private constructor. The constructor also fills six more fields
 * through plain findViewById. The four checked views are non-null on any built binding; the six
 * later fields are not checked and hold null for any id absent from the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.components.TextIconButtonView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IconButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextIconButtonView found under ResourceIds.text_icon_button. Two of the unchecked fields
   * below use the same class.
   */
  @NonNull
  public final TextIconButtonView iconButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  // Views read by the callers under these names.
  public final tech.branozo.atto.ui.components.TextIconButtonView selectMemberButton;

  public final android.widget.LinearLayout selectMemberContainer;

  public final android.widget.TextView selectMemberText;

  public final tech.branozo.atto.ui.components.TextIconButtonView addNotesButton;

  public final android.widget.LinearLayout notesDataContainer;

  public final android.widget.TextView notesText;

  private IconButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIconButtonView iconButton, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    // These six lookups use findViewById on the root, which returns null for an id that the
    // inflated tree lacks. Nothing here or in bind throws for them.
    this.selectMemberButton = rootView.findViewById(tech.branozo.atto.R.id.selectMemberButton);
    this.selectMemberContainer = rootView.findViewById(tech.branozo.atto.R.id.selectMemberContainer);
    this.selectMemberText = rootView.findViewById(tech.branozo.atto.R.id.selectMemberText);
    this.addNotesButton = rootView.findViewById(tech.branozo.atto.R.id.addNotesButton);
    this.notesDataContainer = rootView.findViewById(tech.branozo.atto.R.id.notesDataContainer);
    this.notesText = rootView.findViewById(tech.branozo.atto.R.id.notesText);
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IconButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutRes.icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconButtonBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still set.
    int id;
    // The first absent view breaks out with its id still in id, and later lookups are skipped. For
    // example, a missing icon_button_title leaves ResourceIds.icon_button_title for the message.
    missingId: {
      id = ResourceIds.text_icon_button;
      TextIconButtonView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ResourceIds.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.icon_button_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.icon_button_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new IconButtonBinding((ConstraintLayout) rootView, iconButton, contentFrame, titleText,
          subtitleText);
    }
    // The message names the leftover id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
