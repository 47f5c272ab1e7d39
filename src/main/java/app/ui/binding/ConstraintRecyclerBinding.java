/*
 * Binds a panel with header and body sections, a title, a subtitle, a cover image, a RecyclerView
 * list and a footer text, rooted at a ConstraintLayout. inflate builds it from its layout resource
 * and hands the root to bind, which finds each child by ID and throws when any is absent. The
 * header field is not looked up: bind takes the root itself, so headerLayout and getRoot return
 * the same object. The list is also exposed through a second getter that returns the same
 * RecyclerView as itemList.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerBinding {
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView footerText;

  /**
   * Set to the root view itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull AppCompatImageView coverImage,
      @NonNull TextView footerText, @NonNull ConstraintLayout headerLayout,
      @NonNull RecyclerView itemList, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.bodyLayout = bodyLayout;
    this.coverImage = coverImage;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  // The pay rate cards read their list under this name.
  public RecyclerView getRcvDefaultPayRates() { return itemList; }

  /**
   * Returns the same instance as headerLayout.
   */
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ConstraintRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.panelRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
    // A missing child view jumps to the error below.
    int id;
    missingId: {
      id = ResourceIds.panelBodyLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The header gets no lookup: the root is cast and used directly, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before any later child is checked.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = ResourceIds.panelTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.panelSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.panelCoverImage;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Found like the other children; getRcvDefaultPayRates later hands out this same instance.
      id = ResourceIds.panelItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.panelFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ConstraintRecyclerBinding((ConstraintLayout) rootView, bodyLayout, coverImage,
          footerText, headerLayout, itemList, subtitleText, titleText);
    }
    // Reached only through a break. id then holds the last ID tried, which is the one not found,
    // for example panelCoverImage when only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
