/*
 * Binds the expandable section layout, whose root is a LinearLayout, to typed fields: an
 * ExpandableLayout, header and detail texts, content and footer containers, and two nested
 * bindings. bind finds each view among the root's descendants in a fixed order. It hands the
 * expandable header and number picker views to their own bindings' bind methods and throws naming
 * the first id it cannot find. The number picker binding is the one field the constructor does not
 * set; bind assigns it right after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ExpandableSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Wraps the view found under the expandable_header id, so that view's own children are reached
   * through this nested binding.
   */
  @NonNull
  public final ExpandableHeaderBinding footerBinding;

  /**
   * Not final and not passed to the constructor; bind fills it after building the holder.
   */
  @NonNull
  public TimePickerBinding numberPickerView;

  private ExpandableSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandableLayout, @NonNull TextView headerTitle,
      @NonNull LinearLayout contentLayout, @NonNull TextView detailOne, @NonNull TextView detailTwo,
      @NonNull ConstraintLayout footerLayout, @NonNull ExpandableHeaderBinding footerBinding) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.headerTitle = headerTitle;
    this.contentLayout = contentLayout;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.footerLayout = footerLayout;
    this.footerBinding = footerBinding;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpandableSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens through addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutRes.expandable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a check fails and breaks out, the code after this
    // block turns the last id tried into its resource name for the exception message.
    missingId: {
      id = ResourceIds.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = ResourceIds.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.detail_one;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = ResourceIds.detail_two;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = ResourceIds.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.expandable_header;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The header view's children are resolved by the nested binding's bind, which runs only
      // after the header view itself was found.
      ExpandableHeaderBinding binding_footerBinding = ExpandableHeaderBinding.bind(footerBinding);

      // Unlike the other lookups, this id comes from a different R class rather than ResourceIds,
      // so it must exist in that class's resources.
      id = tech.branozo.atto.R.id.numberPickerView;
      View numberPickerView = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerView == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so binding a tree with any other root type throws
      // ClassCastException rather than the missing-view exception.
      ExpandableSectionBinding binding = new ExpandableSectionBinding((LinearLayout) rootView, expandableLayout, headerTitle,
          contentLayout, detailOne, detailTwo, footerLayout, binding_footerBinding);
      binding.numberPickerView = TimePickerBinding.bind(numberPickerView);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
