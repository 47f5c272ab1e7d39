/*
 * Binds an already inflated ConstraintLayout that holds top and bottom views, a label and a footer
 * section. There is no inflate, so callers must pass a tree built elsewhere. bind finds the four
 * children by ID, wraps the footer in its own ExpandableSectionBinding3, and throws with the first
 * ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ContentBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final View topView;

   @NonNull
   public final View bottomView;

   @NonNull
   public final TextView labelText;

   @NonNull
   public final ExpandableSectionBinding3 footer;

   private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull View topView,
       @NonNull View bottomView, @NonNull TextView labelText, @NonNull ExpandableSectionBinding3 footer) {
     this.rootView = rootView;
     this.topView = topView;
     this.bottomView = bottomView;
     this.labelText = labelText;
     this.footer = footer;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ContentBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = ResourceIds.topView;
       View topView = ViewBindings.findChildViewById(rootView, id);
       if (topView == null) {
         break missingId;
       }

       id = ResourceIds.bottomView;
       View bottomView = ViewBindings.findChildViewById(rootView, id);
       if (bottomView == null) {
         break missingId;
       }

       id = ResourceIds.labelText;
       TextView labelText = ViewBindings.findChildViewById(rootView, id);
       if (labelText == null) {
         break missingId;
       }

       id = ResourceIds.footer;
       // The footer is first found as a plain View, so its absence is reported under the footer
       // ID. Only then is it handed to ExpandableSectionBinding3.bind to resolve the footer's own
       // children.
       View footer = ViewBindings.findChildViewById(rootView, id);
       if (footer == null) {
         break missingId;
       }
       ExpandableSectionBinding3 binding_footer = ExpandableSectionBinding3.bind(footer);

       // The root is cast to ConstraintLayout, so a root of any other type fails here with
       // ClassCastException.
       return new ContentBinding((ConstraintLayout) rootView, topView, bottomView, labelText,
           binding_footer);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
