/*
 * Binds a ShimmerFrameLayout root that holds one placeholder view; the root also serves as
 * shimmerLayout. There is no inflate. bind finds the placeholder by ID and throws with that ID if
 * it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;

public final class ShimmerBinding3 {
   @NonNull
   private final ShimmerFrameLayout rootView;

   @NonNull
   public final View placeholderView;

   @NonNull
   public final ShimmerFrameLayout shimmerLayout;

   private ShimmerBinding3(@NonNull ShimmerFrameLayout rootView, @NonNull View placeholderView,
       @NonNull ShimmerFrameLayout shimmerLayout) {
     this.rootView = rootView;
     this.placeholderView = placeholderView;
     this.shimmerLayout = shimmerLayout;
   }

   public ShimmerFrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ShimmerBinding3 bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = ResourceIds.placeholderView;
       View placeholderView = ViewBindings.findChildViewById(rootView, id);
       if (placeholderView == null) {
         break missingId;
       }

       // No lookup happens here: the root is cast and reused, so shimmerLayout and getRoot return
       // the same object. A root of any other type fails here with ClassCastException.
       ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

       return new ShimmerBinding3((ShimmerFrameLayout) rootView, placeholderView, shimmerLayout);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
