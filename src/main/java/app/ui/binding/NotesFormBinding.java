/*
 * Gives a notes form typed access to its views, all under one ConstraintLayout root. These include
 * the save, cancel and close buttons, the custom notes, date-code-hours and member-selector views,
 * the title, the error text, the progress bar and the footer. bind checks ten ids in a fixed order
 * and fills contentLayout from the root itself. It throws naming the first id whose lookup returns
 * null. Both inflate overloads build LayoutRes.notesForm and pass the root to bind, the
 * one-argument overload with no parent. The buttons are only exposed as views, and no listeners
 * are attached in this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.reports.presentation.timecard.welvador.presenter.views.WelvaDorDateCodeHoursView;
import tech.branozo.atto.ui.reports.presentation.timecard.welvador.presenter.views.WelvaDorNotesView;
import tech.branozo.atto.ui.reports.presentation.timecard.views.SelectMemberView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class NotesFormBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final WelvaDorNotesView notesView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final WelvaDorDateCodeHoursView dateCodeHoursView;

  @NonNull
  public final TextView titleText;

  /**
   * The same object as the root. bind fills it by casting rootView, not by lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SelectMemberView memberSelector;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout footerLayout;

  private NotesFormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton saveButton,
      @NonNull final WelvaDorNotesView notesView,
      @NonNull final AppCompatButton cancelButton,
      @NonNull final ImageButton closeButton,
      @NonNull final WelvaDorDateCodeHoursView dateCodeHoursView,
      @NonNull final TextView titleText, @NonNull final ConstraintLayout contentLayout,
      @NonNull final ProgressBar progressBar,
      @NonNull final SelectMemberView memberSelector,
      @NonNull final TextView errorText, @NonNull final LinearLayout footerLayout) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.notesView = notesView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.dateCodeHoursView = dateCodeHoursView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.memberSelector = memberSelector;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so adding getRoot() to a view hierarchy is left to the
   * caller.
   */
  @NonNull
  public static NotesFormBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With parent null, the inflater builds the root without parent-derived layout params. With a
    // parent, it uses that parent only for those params, and attachment follows below.
    final View root = inflater.inflate(LayoutRes.notesForm, parent, false);
    // A null parent must come with attachToParent false; otherwise addView would be called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesFormBinding bind(@NonNull final View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      // The order of these steps decides which id is reported when several views are absent. With
      // both saveButton and errorText missing, id is ResourceIds.saveButton at the break.
      id = ResourceIds.saveButton;;
      final AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.notesView;;
      final WelvaDorNotesView notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;;
      final AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;;
      final ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.dateCodeHoursView;;
      final WelvaDorDateCodeHoursView dateCodeHoursView = ViewBindings.findChildViewById(rootView, id);
      if (dateCodeHoursView == null) {
        break missingId;
      }

      id = ResourceIds.notesTitleText;;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Taken from the root by a cast, so id is not updated here. A root that is not a
      // ConstraintLayout fails with ClassCastException.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // ResourceIds.progressBar is the same id that ActionCardBinding looks up for its progress
      // bar.
      id = ResourceIds.progressBar;;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.memberSelector;;
      final SelectMemberView memberSelector = ViewBindings.findChildViewById(rootView, id);
      if (memberSelector == null) {
        break missingId;
      }

      id = ResourceIds.errorText;;
      final TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;;
      final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new NotesFormBinding((ConstraintLayout) rootView, saveButton, notesView, cancelButton, closeButton, dateCodeHoursView, titleText, contentLayout, progressBar, memberSelector, errorText, footerLayout);
    }
    // Resolves the last id set before the break into a resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
