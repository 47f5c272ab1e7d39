/*
 * Binds a ConstraintLayout section made of a header view, an ExpandableLayout, a footer view and a
 * spacer. The header and footer views are wrapped in their own bindings (NumberPickerBinding3 and
 * IconTwoLabelBinding) as soon as they are found, so this binding exposes nested bindings rather
 * than raw views for them. Only bind is provided, so the root must come from a layout inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

/** Binding for an expandable picker section. */
public final class ExpandableSectionBinding3 {

  private final ConstraintLayout rootLayout;

  public final NumberPickerBinding3 headerSection;

  public final ExpandableLayout expandableLayout;

  public final IconTwoLabelBinding footerSection;

  public final View spacer;

  /**
   * This is the same object as the root that getRoot returns; bind sets both fields from the one
   * cast rootView.
   */
  public final ConstraintLayout container;

  private ExpandableSectionBinding3(
      ConstraintLayout rootLayout,
      NumberPickerBinding3 headerSection,
      ExpandableLayout expandableLayout,
      IconTwoLabelBinding footerSection,
      View spacer,
      ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.headerSection = headerSection;
    this.expandableLayout = expandableLayout;
    this.footerSection = footerSection;
    this.spacer = spacer;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ExpandableSectionBinding3 bind(View rootView) {
    int id = ViewIds.expandableHeader;
    View headerView = ViewBindings.findChildViewById(rootView, id);
    if (headerView != null) {
      // The nested bind runs before expandableLayout is searched, so any failure inside it
      // surfaces ahead of a missing-view error for the later IDs.
      NumberPickerBinding3 headerSection = NumberPickerBinding3.bind(headerView);
      id = ViewIds.expandableLayout;
      ExpandableLayout expandableLayout = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout != null) {
        id = ViewIds.expandableFooter;
        View footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView != null) {
          // The footer is wrapped the same way, before the spacer is checked.
          IconTwoLabelBinding footerSection = IconTwoLabelBinding.bind(footerView);
          id = ViewIds.expandableSpacer;
          View spacer = ViewBindings.findChildViewById(rootView, id);
          if (spacer != null) {
            // The root is cast once and passed as both rootLayout and container. A root that is
            // not a ConstraintLayout fails here only after all four children were found.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ExpandableSectionBinding3(
                container,
                headerSection,
                expandableLayout,
                footerSection,
                spacer,
                container);
          }
        }
      }
    }

    // id names the first missing view in the order header, expandable layout, footer, spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
