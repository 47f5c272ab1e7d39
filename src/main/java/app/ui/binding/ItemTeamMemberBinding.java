/*
 * Binds the item_team_member layout: a name text, a job code text, a linear layout bound as
 * jobCodeData, and buttons to add a job code and to remove the entry, all under a ConstraintLayout
 * root. The inflate overloads create the tree and call bind. bind looks the five views up in order
 * and either wraps them or throws, naming the first missing one. The fields are final, so each
 * binding stays tied to the root it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout item_team_member, with the views its callers read. */
public final class ItemTeamMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addJobCodeButton;

  /**
   * jobCodeData is the LinearLayout bound under its own id, separately from the jobCodeText view.
   */
  @NonNull
  public final LinearLayout jobCodeData;

  @NonNull
  public final TextView jobCodeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatButton removeButton;

  private ItemTeamMemberBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton addJobCodeButton, @NonNull LinearLayout jobCodeData, @NonNull TextView jobCodeText, @NonNull TextView nameText, @NonNull AppCompatButton removeButton) {
    this.rootView = rootView;
    this.addJobCodeButton = addJobCodeButton;
    this.jobCodeData = jobCodeData;
    this.jobCodeText = jobCodeText;
    this.nameText = nameText;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take the parent's layout parameters
    // while staying detached. addView attaches it only when attachToParent asks for it, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.addJobCodeButton;
      AppCompatButton addJobCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (addJobCodeButton == null) {
        break missingId;
      }

      id = R.id.jobCodeData;
      LinearLayout jobCodeData = ViewBindings.findChildViewById(rootView, id);
      if (jobCodeData == null) {
        break missingId;
      }

      id = R.id.jobCodeText;
      TextView jobCodeText = ViewBindings.findChildViewById(rootView, id);
      if (jobCodeText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.removeButton;
      AppCompatButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root even after all five lookups have succeeded.
      return new ItemTeamMemberBinding((ConstraintLayout) rootView, addJobCodeButton, jobCodeData, jobCodeText, nameText, removeButton);
    }
    // id still holds the failed lookup, e.g. removeButton if the four earlier views were found,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
