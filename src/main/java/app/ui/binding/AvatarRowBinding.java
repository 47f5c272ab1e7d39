/*
 * Binds a LinearLayout row made of two texts, a CircularImageView, a ConstraintLayout and a
 * further text, so callers can reach each view without repeated lookups. inflate builds the row
 * from LayoutRes.avatarRow and hands it to bind. bind checks the children in a fixed order and
 * throws, naming the first id it cannot find. Two getters expose the image and the last text again
 * under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class AvatarRowBinding {
  private final LinearLayout rootView;

  public final TextView nameText;

  public final TextView statusText;

  /**
   * A CircularImageView from the circular image view library; getMemberImage returns this same
   * object.
   */
  public final CircularImageView avatarImage;

  /**
   * A nested ConstraintLayout found by avatarContainerId under the root; it is a separate view
   * from the LinearLayout root.
   */
  public final ConstraintLayout container;

  public final TextView detailText;

  private AvatarRowBinding(LinearLayout rootView, TextView nameText, TextView statusText,
      CircularImageView avatarImage, ConstraintLayout container, TextView detailText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.avatarImage = avatarImage;
    this.container = container;
    this.detailText = detailText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Alias accessor that returns avatarImage unchanged, for callers that read the image under this
   * name.
   */
  public CircularImageView getMemberImage() {
    return avatarImage;
  }

  /**
   * Returns detailText, the view found by detailTextId, so text set through this getter appears in
   * that view.
   */
  public TextView getTxtInitials() {
    return detailText;
  }

  public static AvatarRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvatarRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view itself; attaching happens below only on request. That call
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes.avatarRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvatarRowBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, and the first one that fails decides the reported id. If both
    // texts are absent, the message names firstTextId's resource. firstTextId and secondTextId are
    // also used by TwoTextBinding; each search stays inside its own root.
    missingId: {
      id = ResourceIds.firstTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.secondTextId;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.avatarImageId;
      CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarContainerId;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.detailTextId;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new AvatarRowBinding((LinearLayout) rootView, nameText, statusText, avatarImage,
          container, detailText);
    }
    // getResourceName turns the int id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
