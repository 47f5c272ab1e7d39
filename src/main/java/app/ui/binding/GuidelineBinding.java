/*
 * Inflates or binds a swipeable profile list item with a ConstraintLayout root, exposing its icon,
 * inner content layout, guideline, title, divider, detail text and value text. inflate builds the
 * tree from layout_swipe_profile_list_item and passes it to bind. bind resolves all seven children
 * in a fixed order and either returns the full binding or throws with the first missing ID. Some
 * field names differ from their IDs: iconView and titleText are found under profileIconView and
 * profileTitleText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class GuidelineBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView iconView;

   /**
    * An inner ConstraintLayout distinct from the root; it is a nested child found by its own ID.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Exposed like the visible views, although a ConstraintLayout Guideline only positions its
    * siblings and draws nothing.
    */
   @NonNull
   public final Guideline guideline;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final View dividerView;

   @NonNull
   public final TextView detailText;

   @NonNull
   public final TextView valueText;

   private GuidelineBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView iconView, @NonNull ConstraintLayout contentLayout,
       @NonNull Guideline guideline, @NonNull TextView titleText, @NonNull View dividerView,
       @NonNull TextView detailText, @NonNull TextView valueText) {
     this.rootView = rootView;
     this.iconView = iconView;
     this.contentLayout = contentLayout;
     this.guideline = guideline;
     this.titleText = titleText;
     this.dividerView = dividerView;
     this.detailText = detailText;
     this.valueText = valueText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static GuidelineBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static GuidelineBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false makes the returned view the item root. Attaching happens afterwards, so a
     // true attachToParent requires a non-null parent.
     View root = inflater.inflate(LayoutRes.layout_swipe_profile_list_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static GuidelineBinding bind(@NonNull View rootView) {
     int id;
     // id is set before each lookup, so after a break it still holds the failing ID for the
     // message below.
     missingId: {
       id = ResourceIds.profileIconView;
       AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
       if (iconView == null) {
         break missingId;
       }

       id = ResourceIds.contentLayout;
       ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = ResourceIds.guideline;
       Guideline guideline = ViewBindings.findChildViewById(rootView, id);
       if (guideline == null) {
         break missingId;
       }

       id = ResourceIds.profileTitleText;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = ResourceIds.dividerView;
       View dividerView = ViewBindings.findChildViewById(rootView, id);
       if (dividerView == null) {
         break missingId;
       }

       id = ResourceIds.detailText;
       TextView detailText = ViewBindings.findChildViewById(rootView, id);
       if (detailText == null) {
         break missingId;
       }

       id = ResourceIds.valueText;
       TextView valueText = ViewBindings.findChildViewById(rootView, id);
       if (valueText == null) {
         break missingId;
       }

       // Built only once all seven lookups have succeeded; the root itself must be a
       // ConstraintLayout for the cast.
       return new GuidelineBinding((ConstraintLayout) rootView, iconView, contentLayout, guideline,
           titleText, dividerView, detailText, valueText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
