/*
 * Binds the new time card screen: a ConstraintLayout root with save, cancel and menu buttons, a
 * title, a progress bar and a scroll view. It also holds custom views for member, notes, breaks,
 * job codes and work hours, plus header, total and summary views. inflate builds the tree from
 * fragment_new_time_card and passes it to bind, which resolves each child by ID in a fixed order
 * and throws with the first ID not found. contentLayout is not a separate child but the root
 * itself, so getRoot and contentLayout return the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views.NewTimeCardBreaksView;
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views.NewTimeCardJobCodesView;
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views.NewTimeCardNotesView;
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views.NewTimeCardWorkHoursView;
import tech.branozo.atto.ui.reports.presentation.timecard.views.SelectMemberView;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class NewTimeCardBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatButton saveButton;

   @NonNull
   public final NewTimeCardNotesView notesView;

   @NonNull
   public final AppCompatButton cancelButton;

   @NonNull
   public final ImageButton menuButton;

   @NonNull
   public final NewTimeCardBreaksView breaksView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final NewTimeCardJobCodesView jobCodesView;

   /**
    * The same object as rootView; bind takes it from the root instead of looking it up.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final SelectMemberView memberView;

   @NonNull
   public final LinearLayout hoursHeaderLayout;

   @NonNull
   public final TextView totalText;

   @NonNull
   public final LinearLayout summaryLayout;

   @NonNull
   public final NewTimeCardWorkHoursView workHoursView;

   private NewTimeCardBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatButton saveButton, @NonNull NewTimeCardNotesView notesView,
       @NonNull AppCompatButton cancelButton, @NonNull ImageButton menuButton,
       @NonNull NewTimeCardBreaksView breaksView, @NonNull TextView titleText,
       @NonNull NewTimeCardJobCodesView jobCodesView, @NonNull ConstraintLayout contentLayout,
       @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
       @NonNull SelectMemberView memberView, @NonNull LinearLayout hoursHeaderLayout,
       @NonNull TextView totalText, @NonNull LinearLayout summaryLayout,
       @NonNull NewTimeCardWorkHoursView workHoursView) {
     this.rootView = rootView;
     this.saveButton = saveButton;
     this.notesView = notesView;
     this.cancelButton = cancelButton;
     this.menuButton = menuButton;
     this.breaksView = breaksView;
     this.titleText = titleText;
     this.jobCodesView = jobCodesView;
     this.contentLayout = contentLayout;
     this.scrollView = scrollView;
     this.progressBar = progressBar;
     this.memberView = memberView;
     this.hoursHeaderLayout = hoursHeaderLayout;
     this.totalText = totalText;
     this.summaryLayout = summaryLayout;
     this.workHoursView = workHoursView;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static NewTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static NewTimeCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false makes the returned view the fragment root; with attachToParent true the parent must
     // be non-null.
     View root = inflater.inflate(LayoutRes.fragment_new_time_card, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static NewTimeCardBinding bind(@NonNull View rootView) {
     int id;
     // id is written before each lookup, so after a break it holds the ID that failed. When
     // several views are missing, the earliest in this order is reported; for example, missing
     // both cancelButton and totalText reports cancelButton.
     missingId: {
       id = ResourceIds.saveButton;
       AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
       if (saveButton == null) {
         break missingId;
       }

       id = ResourceIds.notesView;
       NewTimeCardNotesView notesView = ViewBindings.findChildViewById(rootView, id);
       if (notesView == null) {
         break missingId;
       }

       id = ResourceIds.cancelButton;
       AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
       if (cancelButton == null) {
         break missingId;
       }

       id = ResourceIds.menuButton;
       ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
       if (menuButton == null) {
         break missingId;
       }

       id = ResourceIds.breaksView;
       NewTimeCardBreaksView breaksView = ViewBindings.findChildViewById(rootView, id);
       if (breaksView == null) {
         break missingId;
       }

       // The title is found under timeCardTitleText, not titleText, so the field name and the ID
       // differ.
       id = ResourceIds.timeCardTitleText;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = ResourceIds.jobCodesView;
       NewTimeCardJobCodesView jobCodesView = ViewBindings.findChildViewById(rootView, id);
       if (jobCodesView == null) {
         break missingId;
       }

       // No lookup happens here: the root, cast to ConstraintLayout, serves as contentLayout. No
       // break can occur at this step, so the id left from jobCodesView is never reported because
       // of it.
       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       id = ResourceIds.scrollView;
       NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
       if (scrollView == null) {
         break missingId;
       }

       // This layout's progress bar is found under timeCardProgressBar rather than progressBar.
       id = ResourceIds.timeCardProgressBar;
       ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
       if (progressBar == null) {
         break missingId;
       }

       id = ResourceIds.memberView;
       SelectMemberView memberView = ViewBindings.findChildViewById(rootView, id);
       if (memberView == null) {
         break missingId;
       }

       id = ResourceIds.hoursHeaderLayout;
       LinearLayout hoursHeaderLayout = ViewBindings.findChildViewById(rootView, id);
       if (hoursHeaderLayout == null) {
         break missingId;
       }

       id = ResourceIds.totalText;
       TextView totalText = ViewBindings.findChildViewById(rootView, id);
       if (totalText == null) {
         break missingId;
       }

       id = ResourceIds.summaryLayout;
       LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
       if (summaryLayout == null) {
         break missingId;
       }

       id = ResourceIds.workHoursView;
       NewTimeCardWorkHoursView workHoursView = ViewBindings.findChildViewById(rootView, id);
       if (workHoursView == null) {
         break missingId;
       }

       // Reached only if all fourteen lookups succeed. The root is cast again here to fill
       // rootView, so it and contentLayout are one object.
       return new NewTimeCardBinding((ConstraintLayout) rootView, saveButton, notesView,
           cancelButton, menuButton, breaksView, titleText, jobCodesView, contentLayout, scrollView,
           progressBar, memberView, hoursHeaderLayout, totalText, summaryLayout, workHoursView);
     }
     // Reached only through a break. getResourceName turns the failing numeric ID into its
     // package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
