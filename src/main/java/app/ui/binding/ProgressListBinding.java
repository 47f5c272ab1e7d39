/*
 * Binds a list screen with a ConstraintLayout root: a nested toolbar header binding, an action
 * button, a progress bar, title and subtitle texts, a RecyclerView and a divider. inflate builds
 * the tree from progress_list and calls bind, which resolves each child in order and throws with
 * the first missing ID. Three getters return existing fields under other names, so getToolbar,
 * getStatusText and getList hand out the same objects as headerLayout, subtitleText and
 * recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class ProgressListBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * A nested binding rather than a view; bind builds it with ToolbarHeaderBinding.bind from the
    * header child.
    */
   @NonNull
   public final ToolbarHeaderBinding headerLayout;

   @NonNull
   public final AppCompatButton actionButton;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final View divider;

   private ProgressListBinding(@NonNull ConstraintLayout rootView,
       @NonNull ToolbarHeaderBinding headerLayout, @NonNull AppCompatButton actionButton,
       @NonNull ProgressBar progressBar, @NonNull TextView titleText,
       @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
       @NonNull View divider) {
     this.rootView = rootView;
     this.headerLayout = headerLayout;
     this.actionButton = actionButton;
     this.progressBar = progressBar;
     this.titleText = titleText;
     this.recyclerView = recyclerView;
     this.subtitleText = subtitleText;
     this.divider = divider;
   }

   @NonNull
   // The department picker reads these views under its own names.
   public ToolbarHeaderBinding getToolbar() { return headerLayout; }
   public TextView getStatusText() { return subtitleText; }
   public RecyclerView getList() { return recyclerView; }

   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static ProgressListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Not attaching during inflate makes the returned view this layout's root; when
     // attachToParent is true, the parent must be non-null.
     View root = inflater.inflate(LayoutRes.progress_list, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ProgressListBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = ResourceIds.headerLayout;
       // The header is first found as a plain View, so a missing header is reported under
       // headerLayout's ID. The nested bind runs right after, so anything
       // ToolbarHeaderBinding.bind raises comes before any later missing ID is checked.
       View headerLayout = ViewBindings.findChildViewById(rootView, id);
       if (headerLayout == null) {
         break missingId;
       }
       ToolbarHeaderBinding binding_headerLayout = ToolbarHeaderBinding.bind(headerLayout);

       id = ResourceIds.actionButton;
       AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
       if (actionButton == null) {
         break missingId;
       }

       id = ResourceIds.progressBar;
       ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
       if (progressBar == null) {
         break missingId;
       }

       id = ResourceIds.titleText;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = ResourceIds.recyclerView;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = ResourceIds.subtitleText;
       TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = ResourceIds.divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       // The root must be a ConstraintLayout. The header is passed as its binding, not as the raw
       // view.
       return new ProgressListBinding((ConstraintLayout) rootView, binding_headerLayout,
           actionButton, progressBar, titleText, recyclerView, subtitleText, divider);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
