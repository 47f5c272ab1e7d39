/*
 * Wraps an inflated button-pair layout whose root is a ConstraintLayout and holds typed references
 * to its two buttons, its icon and its two text views. Callers either use inflate, which builds
 * the view tree and then calls bind, or call bind directly on a tree they already have. bind looks
 * up every child by ID. It returns a binding only if all five are found; otherwise it throws with
 * the first ID that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class ButtonPairBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatButton primaryButton;

   @NonNull
   public final AppCompatButton secondaryButton;

   @NonNull
   public final AppCompatImageView iconView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   private ButtonPairBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
       @NonNull AppCompatImageView iconView, @NonNull TextView titleText,
       @NonNull TextView subtitleText) {
     this.rootView = rootView;
     this.primaryButton = primaryButton;
     this.secondaryButton = secondaryButton;
     this.iconView = iconView;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the root gets no layout params from a container and is left
     // unattached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false is passed here so the inflater returns the layout's own root rather than the parent.
     // The parent is still supplied so the root's layout params come from it. Attaching is done by
     // hand below, so when attachToParent is true the parent must be non-null, because addView is
     // called on it.
     View root = inflater.inflate(LayoutRes.layout_geofence_button_pair, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ButtonPairBinding bind(@NonNull View rootView) {
     int id;
     // Each step stores its ID in id before searching, so a break leaves id holding the ID that
     // failed. Lookups run in field order, so when several views are missing only the first is
     // reported.
     missingId: {
       id = ResourceIds.primaryButton;
       AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
       if (primaryButton == null) {
         break missingId;
       }

       id = ResourceIds.secondaryButton;
       AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
       if (secondaryButton == null) {
         break missingId;
       }

       id = ResourceIds.iconView;
       AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
       if (iconView == null) {
         break missingId;
       }

       id = ResourceIds.buttonPairTitleText;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = ResourceIds.buttonPairSubtitleText;
       TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       // The cast requires the root to be a ConstraintLayout; any other root type raises
       // ClassCastException here.
       return new ButtonPairBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
           iconView, titleText, subtitleText);
     }
     // Reached only through a break. getResourceName turns the numeric ID into its
     // package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
