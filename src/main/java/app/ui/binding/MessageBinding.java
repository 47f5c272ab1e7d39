/*
 * Binds a profile privacy layout with a ConstraintLayout root and one message TextView. inflate
 * creates the tree from layout_profile_privacy and hands it to bind, while bind alone serves a
 * tree inflated elsewhere. A missing message view ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class MessageBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView messageText;

   private MessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
     this.rootView = rootView;
     this.messageText = messageText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static MessageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MessageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is told not to attach, so it returns this layout's root. Attaching, when asked
     // for, happens next and needs a non-null parent.
     View root = inflater.inflate(LayoutRes.layout_profile_privacy, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MessageBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = ResourceIds.messageText;
       TextView messageText = ViewBindings.findChildViewById(rootView, id);
       if (messageText == null) {
         break missingId;
       }

       // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
       return new MessageBinding((ConstraintLayout) rootView, messageText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
