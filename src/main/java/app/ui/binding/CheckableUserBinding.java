/*
 * Holds typed references to the views of the checkable_user layout: a check box, a circular avatar
 * image and two text views under a ConstraintLayout root. Both inflate overloads inflate that
 * layout and pass the new root to bind. bind looks each child up by id in a fixed order, then
 * either builds the binding or throws with the id it could not find. Two extra getters return
 * existing fields under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CheckableUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  private CheckableUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox selectCheckBox, @NonNull CircularImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.selectCheckBox = selectCheckBox;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as the avatarImage field.
   */
  public CircularImageView getMemberImage() {
    return avatarImage;
  }

  /**
   * Returns subtitleText, the view found under ResourceIds.subtitle_text.
   */
  public TextView getTxtInitials() {
    return subtitleText;
  }

  public static CheckableUserBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root, which bind needs,
    // rather than the parent. The parent only supplies layout params here, and attaching is done
    // by addView below.
    View root = inflater.inflate(LayoutRes.checkable_user, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.select_check_box;
      AppCompatCheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.avatar_image;
      CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new CheckableUserBinding((ConstraintLayout) rootView, selectCheckBox, avatarImage,
          nameText, subtitleText);
    }
    // id still holds the lookup that failed. For example, if name_text is missing, id equals
    // ResourceIds.name_text and the message ends with that entry's full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
