/*
 * Binds a ConstraintLayout settings section made of a header text and four
 * SettingsRemindersSwitchExpandableView rows. The rows are held in fields named one, two, three
 * and five. bind looks up switch rows one to three, then the header, then row five, and throws
 * with the name of the first id that is not found. inflate builds LayoutRes.reminders, attaches it
 * only when asked, and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.widgets.genericviews.SettingsRemindersSwitchExpandableView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RemindersBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingsRemindersSwitchExpandableView remindersSwitchOne;

  @NonNull
  public final SettingsRemindersSwitchExpandableView remindersSwitchTwo;

  @NonNull
  public final SettingsRemindersSwitchExpandableView remindersSwitchThree;

  /**
   * Sits between switch three and switch five both in the lookup order and in the constructor's
   * parameter order.
   */
  @NonNull
  public final TextView headerText;

  /**
   * Looked up last, after the header, from ResourceIds.remindersSwitchFive.
   */
  @NonNull
  public final SettingsRemindersSwitchExpandableView remindersSwitchFive;

  private RemindersBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SettingsRemindersSwitchExpandableView remindersSwitchOne,
      @NonNull final SettingsRemindersSwitchExpandableView remindersSwitchTwo,
      @NonNull final SettingsRemindersSwitchExpandableView remindersSwitchThree,
      @NonNull final TextView headerText,
      @NonNull final SettingsRemindersSwitchExpandableView remindersSwitchFive) {
    this.rootView = rootView;
    this.remindersSwitchOne = remindersSwitchOne;
    this.remindersSwitchTwo = remindersSwitchTwo;
    this.remindersSwitchThree = remindersSwitchThree;
    this.headerText = headerText;
    this.remindersSwitchFive = remindersSwitchFive;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindersBinding bind(@NonNull final View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      // If the header is absent but switches one to three exist, id holds
      // ResourceIds.remindersHeader at the break. Row five is then never looked up.
      id = ResourceIds.remindersSwitchOne;;
      final SettingsRemindersSwitchExpandableView remindersSwitchOne = ViewBindings.findChildViewById(rootView, id);
      if (remindersSwitchOne == null) {
        break missingId;
      }

      id = ResourceIds.remindersSwitchTwo;;
      final SettingsRemindersSwitchExpandableView remindersSwitchTwo = ViewBindings.findChildViewById(rootView, id);
      if (remindersSwitchTwo == null) {
        break missingId;
      }

      id = ResourceIds.remindersSwitchThree;;
      final SettingsRemindersSwitchExpandableView remindersSwitchThree = ViewBindings.findChildViewById(rootView, id);
      if (remindersSwitchThree == null) {
        break missingId;
      }

      id = ResourceIds.remindersHeader;;
      final TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.remindersSwitchFive;;
      final SettingsRemindersSwitchExpandableView remindersSwitchFive = ViewBindings.findChildViewById(rootView, id);
      if (remindersSwitchFive == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The root cast needs a
      // ConstraintLayout.
      return new RemindersBinding((ConstraintLayout) rootView, remindersSwitchOne, remindersSwitchTwo, remindersSwitchThree, headerText, remindersSwitchFive);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RemindersBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; the guarded addView below is the sole place the root
    // joins it.
    final View root = inflater.inflate(LayoutRes.reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
