/*
 * Gives typed access to a LinearLayout-rooted details layout. It holds an icon, an arrow image, an
 * expandable section, a nested number-picker header, a container, and title and subtitle texts.
 * bind resolves the ids in a fixed order and aborts at the first missing one with an exception
 * naming it. The header view is wrapped in its own NumberPickerBinding3 as soon as it is found.
 * Both inflate overloads end in bind; the one-argument form passes no parent and no attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Filled from ResourceIds.arrowImage. The field and id names differ, so trace it in the layout
   * by that id.
   */
  @NonNull
  public final ImageView breakTypeArrow;

  /**
   * An ExpandableLayout from the net.cachapa library. bind only stores it and sets no expanded
   * state.
   */
  @NonNull
  public final ExpandableLayout expandableContent;

  /**
   * A nested binding over the view with ResourceIds.headerPicker, not a raw view.
   */
  @NonNull
  public final NumberPickerBinding3 headerSection;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView breakTypeArrow, @NonNull ExpandableLayout expandableContent,
      @NonNull NumberPickerBinding3 headerSection,
      @NonNull LinearLayout detailsContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.breakTypeArrow = breakTypeArrow;
    this.expandableContent = expandableContent;
    this.headerSection = headerSection;
    this.detailsContainer = detailsContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      id = ResourceIds.icon;;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.arrowImage;
      ImageView breakTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (breakTypeArrow == null) {
        break missingId;
      }

      id = ResourceIds.expandableContent;;
      ExpandableLayout expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      // Only the presence of the header view is checked here. Its nested binding is built right
      // after, before detailsContainer is looked up.
      id = ResourceIds.headerPicker;;
      View headerPicker = ViewBindings.findChildViewById(rootView, id);
      if (headerPicker == null) {
        break missingId;
      }
      NumberPickerBinding3 binding3HeaderPicker = NumberPickerBinding3.bind(headerPicker);

      id = ResourceIds.detailsContainer;;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = ResourceIds.detailsTitleText;;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.detailsSubtitleText;;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. Any other root type gives ClassCastException,
      // not the missing-view message.
      return new DetailsBinding((LinearLayout) rootView, icon, breakTypeArrow, expandableContent,
              binding3HeaderPicker, detailsContainer, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Calls the three-argument form with a null parent and false. parent.addView is therefore never
   * reached, and the inflater has no parent from which to build the root's layout params.
   */
  public static DetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
