/*
 * Holds typed references to a buttons layout: three image buttons, a separator, a bottom divider,
 * and three extra views found with plain findViewById in the constructor. bind checks the five
 * required children and throws on the first one missing. The three extra views are looked up
 * afterwards without any check, so each is null when the tree lacks its ID. inflate builds the
 * tree from buttons_layout and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class ImageButtonsBinding2 {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageButton firstButton;

   @NonNull
   public final ImageButton secondButton;

   @NonNull
   public final View separatorView;

   @NonNull
   public final ImageButton thirdButton;

   @NonNull
   public final View bottomDivider;

   /** The drive dialog's view of this layout. */
   public final View deleteDriveButton;
   public final View driveLocationButtonIndicator;
   public final View lanlaDexButtonIndicator;

   private ImageButtonsBinding2(@NonNull ConstraintLayout rootView,
       @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
       @NonNull View separatorView, @NonNull ImageButton thirdButton,
       @NonNull View bottomDivider) {
     this.rootView = rootView;
     this.firstButton = firstButton;
     this.secondButton = secondButton;
     this.separatorView = separatorView;
     this.thirdButton = thirdButton;
     this.bottomDivider = bottomDivider;
     // findViewById searches the root and its descendants and returns null when nothing matches.
     // These three results are stored unchecked, so callers must test them before use.
     this.deleteDriveButton = rootView.findViewById(tech.branozo.atto.R.id.deleteDriveButton);
     this.driveLocationButtonIndicator = rootView.findViewById(tech.branozo.atto.R.id.driveLocationButtonIndicator);
     this.lanlaDexButtonIndicator = rootView.findViewById(tech.branozo.atto.R.id.lanlaDexButtonIndicator);
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static ImageButtonsBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ImageButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false makes the returned view the layout root; a true attachToParent then needs a non-null
     // parent.
     View root = inflater.inflate(LayoutRes.buttons_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ImageButtonsBinding2 bind(@NonNull View rootView) {
     int id;
     // Lookups run in declaration order and each sets id first, so the thrown message names the
     // earliest missing view.
     missingId: {
       id = ResourceIds.firstButton;
       ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
       if (firstButton == null) {
         break missingId;
       }

       id = ResourceIds.secondButton;
       ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
       if (secondButton == null) {
         break missingId;
       }

       id = ResourceIds.separatorView;
       View separatorView = ViewBindings.findChildViewById(rootView, id);
       if (separatorView == null) {
         break missingId;
       }

       id = ResourceIds.thirdButton;
       ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
       if (thirdButton == null) {
         break missingId;
       }

       id = ResourceIds.bottomDivider;
       View bottomDivider = ViewBindings.findChildViewById(rootView, id);
       if (bottomDivider == null) {
         break missingId;
       }

       // Only the five views checked in bind are passed here; the constructor resolves the other
       // three itself from the cast ConstraintLayout root.
       return new ImageButtonsBinding2((ConstraintLayout) rootView, firstButton, secondButton,
           separatorView, thirdButton, bottomDivider);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
