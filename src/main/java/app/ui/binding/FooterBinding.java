/*
 * Binds the footer layout: five TextView and SwitchCompat pairs named chip, extra, footer, section
 * and status, under a ConstraintLayout root. The binding only holds references and links nothing,
 * so tying a label to its switch or listening to a switch is left to callers. inflate always
 * passes the new root through bind. bind checks all ten children in field order and throws a
 * NullPointerException naming the first missing one, so every public field is non-null on a
 * returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout footer, with the views its callers read. */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chipLabel;

  @NonNull
  public final SwitchCompat chipSwitch;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final SwitchCompat extraSwitch;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final SwitchCompat footerSwitch;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final SwitchCompat sectionSwitch;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final SwitchCompat statusSwitch;

  /**
   * Arguments alternate label then switch for each pair, and same-typed arguments can be swapped
   * without a compile error, so the call in bind must keep this exact order.
   */
  private FooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chipLabel, @NonNull SwitchCompat chipSwitch, @NonNull TextView extraLabel, @NonNull SwitchCompat extraSwitch, @NonNull TextView footerLabel, @NonNull SwitchCompat footerSwitch, @NonNull TextView sectionLabel, @NonNull SwitchCompat sectionSwitch, @NonNull TextView statusLabel, @NonNull SwitchCompat statusSwitch) {
    this.rootView = rootView;
    this.chipLabel = chipLabel;
    this.chipSwitch = chipSwitch;
    this.extraLabel = extraLabel;
    this.extraSwitch = extraSwitch;
    this.footerLabel = footerLabel;
    this.footerSwitch = footerSwitch;
    this.sectionLabel = sectionLabel;
    this.sectionSwitch = sectionSwitch;
    this.statusLabel = statusLabel;
    this.statusSwitch = statusSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups, so after a break it names the failing
    // child; for example, with sectionSwitch missing and the seven children before it present,
    // seven lookups succeed and the message names sectionSwitch.
    missingId: {
      id = R.id.chipLabel;
      TextView chipLabel = ViewBindings.findChildViewById(rootView, id);
      if (chipLabel == null) {
        break missingId;
      }

      id = R.id.chipSwitch;
      // A view under this ID that is not a SwitchCompat throws ClassCastException at this
      // assignment instead of the missing-ID exception; the same holds for each typed lookup
      // below.
      SwitchCompat chipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chipSwitch == null) {
        break missingId;
      }

      id = R.id.extraLabel;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.extraSwitch;
      SwitchCompat extraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (extraSwitch == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.footerSwitch;
      SwitchCompat footerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (footerSwitch == null) {
        break missingId;
      }

      id = R.id.sectionLabel;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.sectionSwitch;
      SwitchCompat sectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sectionSwitch == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.statusSwitch;
      SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FooterBinding((ConstraintLayout) rootView, chipLabel, chipSwitch, extraLabel, extraSwitch, footerLabel, footerSwitch, sectionLabel, sectionSwitch, statusLabel, statusSwitch);
    }
    // If id has no resource entry, getResourceName throws Resources.NotFoundException, which then
    // replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
