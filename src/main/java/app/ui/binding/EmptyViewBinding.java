/*
 * Binds an existing ConstraintLayout root to its single GenericEmptyView child. There is no
 * inflate, so the caller supplies the view tree. If no child carries the emptyView ID, bind throws
 * a NullPointerException with that ID instead of returning a binding with a null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.widgets.genericviews.GenericEmptyView;

import app.res.ResourceIds;

public final class EmptyViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final GenericEmptyView emptyView;

   private EmptyViewBinding(@NonNull ConstraintLayout rootView,
       @NonNull GenericEmptyView emptyView) {
     this.rootView = rootView;
     this.emptyView = emptyView;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static EmptyViewBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = ResourceIds.emptyView;
       GenericEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
       if (emptyView == null) {
         break missingId;
       }

       // This cast succeeds only when the root is a ConstraintLayout.
       return new EmptyViewBinding((ConstraintLayout) rootView, emptyView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
