/*
 * Holds the four views of invite_your_team: two buttons, a description and a title. Both inflate
 * overloads lead to bind, which finds each view below the root in turn and either builds the
 * binding with all of them or throws naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout invite_your_team, with the views its callers read. */
public final class InviteYourTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatButton sendInvitesButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only instances are those bind makes with every view present.
   */
  private InviteYourTeamBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton closeButton, @NonNull TextView descriptionText, @NonNull AppCompatButton sendInvitesButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.sendInvitesButton = sendInvitesButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteYourTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's own layout parameters from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteYourTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; attaching is done by the addView
    // just below.
    View root = inflater.inflate(R.layout.invite_your_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteYourTeamBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands after this block at the throw; id then still holds the value from the failed
    // lookup.
    missingId: {
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.sendInvitesButton;
      AppCompatButton sendInvitesButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInvitesButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout as the layout root; otherwise the cast throws.
      return new InviteYourTeamBinding((ConstraintLayout) rootView, closeButton, descriptionText, sendInvitesButton, titleText);
    }
    // Resource name in package:type/entry form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
