/*
 * Binds a button row made of a primary button, a title, a subtitle and an icon under a
 * ConstraintLayout root. inflate builds the row from its layout resource and hands the root to
 * bind. bind finds each child by ID and either returns the binding or throws, naming the first ID
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding3 {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so the root is reached only through getRoot; it is the very view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  private ButtonRowBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ImageView iconImage) {
    this.rootLayout = rootView;
    this.primaryButton = primaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonRowBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding3 bind(@NonNull View rootView) {
    // A missing child view jumps to the error below.
    int id;
    // Lookups run in this order, not field order: the subtitle is checked before the title, so
    // with both absent the error names buttonRowSubtitleText.
    missingId: {
      id = ResourceIds.buttonRowPrimaryButton;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.buttonRowSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.buttonRowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.buttonRowIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ButtonRowBinding3((ConstraintLayout) rootView, primaryButton, subtitleText,
          titleText, iconImage);
    }
    // Resources.getResourceName turns the failing ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
