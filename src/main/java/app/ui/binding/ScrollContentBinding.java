/*
 * Binds an existing NestedScrollView tree holding a nested icon-row binding, text views, two
 * RecyclerViews and two layouts, and exposes the same objects again under screen-specific getter
 * names. There is no inflate: bind receives an inflated tree, resolves fourteen children in a
 * fixed order and throws with the first ID not found. Some getters share a field, so two screens
 * share one view. summaryBinding, dateText, totalText and rateText each have two getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ScrollContentBinding {
   @NonNull
   private final NestedScrollView rootView;

   @NonNull
   public final RelativeLayout contentLayout;

   /**
    * A nested binding built from the summaryBinding child by IconRowBinding.bind, not a raw view.
    */
   @NonNull
   public final IconRowBinding summaryBinding;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final View dividerView;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final LinearLayout detailsLayout;

   @NonNull
   public final RecyclerView firstList;

   @NonNull
   public final RecyclerView secondList;

   @NonNull
   public final TextView startText;

   @NonNull
   public final TextView endText;

   @NonNull
   public final TextView totalText;

   @NonNull
   public final TextView hoursText;

   @NonNull
   public final TextView rateText;

   @NonNull
   public final TextView amountText;

   private ScrollContentBinding(@NonNull NestedScrollView rootView,
       @NonNull RelativeLayout contentLayout, @NonNull IconRowBinding summaryBinding,
       @NonNull TextView dateText, @NonNull View dividerView, @NonNull TextView nameText,
       @NonNull LinearLayout detailsLayout, @NonNull RecyclerView firstList,
       @NonNull RecyclerView secondList, @NonNull TextView startText, @NonNull TextView endText,
       @NonNull TextView totalText, @NonNull TextView hoursText, @NonNull TextView rateText,
       @NonNull TextView amountText) {
     this.rootView = rootView;
     this.contentLayout = contentLayout;
     this.summaryBinding = summaryBinding;
     this.dateText = dateText;
     this.dividerView = dividerView;
     this.nameText = nameText;
     this.detailsLayout = detailsLayout;
     this.firstList = firstList;
     this.secondList = secondList;
     this.startText = startText;
     this.endText = endText;
     this.totalText = totalText;
     this.hoursText = hoursText;
     this.rateText = rateText;
     this.amountText = amountText;
   }

   // The edit time entry screen reads these views under its own names.
   public IconRowBinding getAddTimeInOutRow() { return summaryBinding; }
   public RecyclerView getRcvBreaks() { return firstList; }
   public RecyclerView getRcvJobs() { return secondList; }
   public TextView getWorkHoursLabel() { return dateText; }
   public TextView getOverlapErrorTitle() { return nameText; }
   public TextView getViewExistingButton() { return startText; }
   public TextView getBreaksError() { return endText; }
   public TextView getTextAddAnotherBreak() { return totalText; }
   public TextView getJobsError() { return hoursText; }
   public TextView getAddNewJob() { return rateText; }
   public TextView getTxtErrorMessage() { return amountText; }
   /**
    * These two return layouts typed only as View: detailsLayout is a LinearLayout and
    * contentLayout is a RelativeLayout.
    */
   public View getOverlapErrorHeader() { return detailsLayout; }
   public View getLinearOverlapError() { return contentLayout; }
   // The new time entry screen's work hours part reads these too.
   public IconRowBinding getDateTimeCard() { return summaryBinding; }
   public TextView getTxtEntryDetails() { return dateText; }
   /**
    * getBtnRemoveBreaks and getBtnRemoveJobs return the same TextViews as getTextAddAnotherBreak
    * and getAddNewJob. Setting text, visibility or listeners through one getter changes what the
    * other getter returns.
    */
   public View getBtnRemoveBreaks() { return totalText; }
   public View getBtnRemoveJobs() { return rateText; }
   public View getSubmitHint() { return dividerView; }

   @NonNull
   public NestedScrollView getRoot() {
     return rootView;
   }

   @NonNull
   public static ScrollContentBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Some IDs carry a scroll prefix that the field names lack: contentLayout, dividerView and
       // totalText come from scrollContentLayout, scrollDividerView and scrollTotalText.
       id = ResourceIds.scrollContentLayout;
       RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = ResourceIds.summaryBinding;
       // Found as a plain View first, so its absence reports the summaryBinding ID.
       // IconRowBinding.bind then runs before any later lookup.
       View summaryBinding = ViewBindings.findChildViewById(rootView, id);
       if (summaryBinding == null) {
         break missingId;
       }
       IconRowBinding binding_summaryBinding = IconRowBinding.bind(summaryBinding);

       id = ResourceIds.dateText;
       TextView dateText = ViewBindings.findChildViewById(rootView, id);
       if (dateText == null) {
         break missingId;
       }

       id = ResourceIds.scrollDividerView;
       View dividerView = ViewBindings.findChildViewById(rootView, id);
       if (dividerView == null) {
         break missingId;
       }

       id = ResourceIds.nameText;
       TextView nameText = ViewBindings.findChildViewById(rootView, id);
       if (nameText == null) {
         break missingId;
       }

       id = ResourceIds.detailsLayout;
       LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
       if (detailsLayout == null) {
         break missingId;
       }

       id = ResourceIds.firstList;
       RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
       if (firstList == null) {
         break missingId;
       }

       id = ResourceIds.secondList;
       RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
       if (secondList == null) {
         break missingId;
       }

       id = ResourceIds.startText;
       TextView startText = ViewBindings.findChildViewById(rootView, id);
       if (startText == null) {
         break missingId;
       }

       id = ResourceIds.endText;
       TextView endText = ViewBindings.findChildViewById(rootView, id);
       if (endText == null) {
         break missingId;
       }

       id = ResourceIds.scrollTotalText;
       TextView totalText = ViewBindings.findChildViewById(rootView, id);
       if (totalText == null) {
         break missingId;
       }

       id = ResourceIds.hoursText;
       TextView hoursText = ViewBindings.findChildViewById(rootView, id);
       if (hoursText == null) {
         break missingId;
       }

       id = ResourceIds.rateText;
       TextView rateText = ViewBindings.findChildViewById(rootView, id);
       if (rateText == null) {
         break missingId;
       }

       id = ResourceIds.amountText;
       TextView amountText = ViewBindings.findChildViewById(rootView, id);
       if (amountText == null) {
         break missingId;
       }

       // All fourteen lookups have succeeded by this point; the root must be a NestedScrollView
       // for the cast.
       return new ScrollContentBinding((NestedScrollView) rootView, contentLayout,
           binding_summaryBinding, dateText, dividerView, nameText, detailsLayout, firstList,
           secondList, startText, endText, totalText, hoursText, rateText, amountText);
     }
     // Reached only through a break, with id holding the first ID whose lookup returned null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
