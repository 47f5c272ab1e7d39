/*
 * Wraps the contact list item layout, whose ConstraintLayout root holds a selection checkbox, a
 * circular photo and two text lines. inflate builds the tree from LayoutRes.contactItem and hands
 * it to bind. bind resolves the four children in order and returns a binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ContactItemBinding {
  private final ConstraintLayout root;

  public final AppCompatCheckBox checkBox;

  public final CircularImageView photo;

  public final TextView nameText;

  public final TextView detailText;

  private ContactItemBinding(ConstraintLayout root, AppCompatCheckBox checkBox,
      CircularImageView photo, TextView nameText, TextView detailText) {
    this.root = root;
    this.checkBox = checkBox;
    this.photo = photo;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  /**
   * The lookup order is checkbox, photo, name, detail; it only decides which id is reported when
   * several are absent.
   */
  public static ContactItemBinding bind(View rootView) {
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      id = ResourceIds.selectCheckBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.contactPhoto;
      CircularImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ResourceIds.contactName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.contactDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new ContactItemBinding((ConstraintLayout) rootView, checkBox, photo, nameText, detailText);
    }
    // id still holds the failed lookup. For example, a layout lacking both name and detail reports
    // contactName, because the search stops at the first null.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  public static ContactItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the root still
    // gets parent-suited layout params when it is not attached; parent must be non-null if
    // attaching.
    View root = inflater.inflate(LayoutRes.contactItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
