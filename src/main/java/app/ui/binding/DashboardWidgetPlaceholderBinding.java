/*
 * Binds a dashboard placeholder whose ShimmerFrameLayout root holds row and column LinearLayouts,
 * three Guidelines and three placeholder views. Its IDs come from ResourceIds rather than a
 * generated R class. Unlike the other bindings in this package, it does not implement ViewBinding
 * and has no getRoot or inflate. Callers therefore reach the root through shimmerLayout, which is
 * the same instance. bind runs ten child lookups in a fixed order and returns only when every one
 * succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Typed references for a dashboard placeholder widget whose root is a ShimmerFrameLayout; offers
 * bind only, so the caller supplies an inflated view.
 */
public final class DashboardWidgetPlaceholderBinding {
  /**
   * The same object as shimmerLayout; it has no accessor, so it is not readable from outside.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout topRowLayout;

  @NonNull
  public final LinearLayout bottomRowLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View startPlaceholder;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final View centerPlaceholder;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View endPlaceholder;

  /**
   * The public handle on the root, set in bind from the cast root rather than by a lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout leftColumnLayout;

  @NonNull
  public final LinearLayout rightColumnLayout;

  /**
   * Receives views that bind has already checked for null; bind is the only caller.
   */
  private DashboardWidgetPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout topRowLayout, @NonNull LinearLayout bottomRowLayout,
      @NonNull Guideline startGuideline, @NonNull View startPlaceholder,
      @NonNull Guideline centerGuideline, @NonNull View centerPlaceholder,
      @NonNull Guideline endGuideline, @NonNull View endPlaceholder,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout leftColumnLayout,
      @NonNull LinearLayout rightColumnLayout) {
    this.rootView = rootView;
    this.topRowLayout = topRowLayout;
    this.bottomRowLayout = bottomRowLayout;
    this.startGuideline = startGuideline;
    this.startPlaceholder = startPlaceholder;
    this.centerGuideline = centerGuideline;
    this.centerPlaceholder = centerPlaceholder;
    this.endGuideline = endGuideline;
    this.endPlaceholder = endPlaceholder;
    this.shimmerLayout = shimmerLayout;
    this.leftColumnLayout = leftColumnLayout;
    this.rightColumnLayout = rightColumnLayout;
  }

  @NonNull
  public static DashboardWidgetPlaceholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups stop at the first null; id then holds that child's resource ID for the message after
    // the block.
    missingId: {
      // The lookup order fixes which ID is reported: if both top_row_layout and left_column_layout
      // are missing, the message names top_row_layout because it is checked first.
      id = ResourceIds.top_row_layout;
      LinearLayout topRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRowLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottom_row_layout;
      LinearLayout bottomRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRowLayout == null) {
        break missingId;
      }

      id = ResourceIds.start_guideline;
      // Guidelines are looked up like any view, so a guideline removed from the layout fails
      // binding just like a missing visible view.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ResourceIds.start_placeholder;
      View startPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (startPlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = ResourceIds.center_placeholder;
      View centerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (centerPlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ResourceIds.end_placeholder;
      View endPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (endPlaceholder == null) {
        break missingId;
      }

      // The shimmer layout is the root itself, so it needs no lookup and shares its instance with
      // rootView.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      // A root of another type has already thrown ClassCastException at the shimmerLayout cast
      // above, so a wrong root with missing columns reports the cast, not the missing ID.
      id = ResourceIds.left_column_layout;
      LinearLayout leftColumnLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftColumnLayout == null) {
        break missingId;
      }

      id = ResourceIds.right_column_layout;
      LinearLayout rightColumnLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightColumnLayout == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout; this cast and the one above throw
      // ClassCastException for any other root type.
      return new DashboardWidgetPlaceholderBinding((ShimmerFrameLayout) rootView, topRowLayout, bottomRowLayout,
          startGuideline, startPlaceholder, centerGuideline, centerPlaceholder, endGuideline,
          endPlaceholder, shimmerLayout, leftColumnLayout, rightColumnLayout);
    }
    // Only reached by breaking out of the block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException when id has no resource entry, and that
    // exception then replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
