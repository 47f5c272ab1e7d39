/*
 * Wraps a layout whose root is itself a RecyclerView. bind does no child lookup, so rootView and
 * recyclerView are the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 {
   @NonNull
   private final RecyclerView rootView;

   @NonNull
   public final RecyclerView recyclerView;

   private RecyclerBinding2(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
     this.rootView = rootView;
     this.recyclerView = recyclerView;
   }

   public RecyclerView getRoot() {
      return rootView;
   }

   @NonNull
   public static RecyclerBinding2 bind(@NonNull View rootView) {
     // This check throws a NullPointerException with the message rootView. A root that is not a
     // RecyclerView fails at the cast below with ClassCastException.
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }

     RecyclerView recyclerView = (RecyclerView) rootView;

     return new RecyclerBinding2((RecyclerView) rootView, recyclerView);
   }
}
