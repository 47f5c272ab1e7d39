/*
 * Binds a fragment layout whose root is a FrameLayout. The root holds a toolbar, nested bindings
 * for empty, error, header and footer states, and plain views such as an overlay, divider, shade,
 * message text, progress bar, scroll view and empty text. bind resolves these in a fixed order and
 * passes them to the constructor. The constructor also looks up nine more references with
 * findViewById on the root, wraps four of them in their own bindings, and sets mainContainer to
 * the root. inflate builds the tree from LayoutRes.fragmentLayout and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FragmentLayoutBinding {
  private final FrameLayout root;

  public final ToolbarHeaderBinding toolbar;

  public final PanelBinding emptyState;

  public final IconTwoLabelBinding errorState;

  public final View overlay;

  public final View divider;

  public final ListItemBinding3 header;

  public final ExpandableCardBinding footer;

  public final View shade;

  /**
   * Not a child: bind sets it to the root view itself, so it is the same object as root.
   */
  public final FrameLayout container;

  public final TextView messageText;

  public final ProgressBar progress;

  public final ScrollView scroll;

  public final TextView emptyText;

  // Views read by the callers under these names.
  public final BreakLengthLayoutBinding breakLengthLayout;

  public final BreakRuleRowBinding breakRuleRow;

  public final BreakTypeLayoutBinding breakTypeLayout;

  public final CustomBreaksLayoutBinding customBreaksLayout;

  public final android.widget.LinearLayout contentContainer;

  public final android.view.View lengthDivider;

  /**
   * Always the root itself, the same object as root and container.
   */
  public final FrameLayout mainContainer;

  public final android.widget.ProgressBar progressBar;

  public final android.widget.TextView textDescription;

  public final android.widget.TextView textTitle;

  private FragmentLayoutBinding(FrameLayout root, ToolbarHeaderBinding toolbar,
      PanelBinding emptyState, IconTwoLabelBinding errorState, View overlay, View divider,
      ListItemBinding3 header, ExpandableCardBinding footer, View shade, FrameLayout container,
      TextView messageText, ProgressBar progress, ScrollView scroll, TextView emptyText) {
    // These are resolved in the constructor, after bind's checks, using the root's own
    // findViewById and tech.branozo.atto.R ids rather than ResourceIds, so none of them takes part
    // in bind's missing-view error.
    this.breakLengthLayout = BreakLengthLayoutBinding.bind(root.findViewById(tech.branozo.atto.R.id.breakLengthLayout));
    this.breakRuleRow = BreakRuleRowBinding.bind(root.findViewById(tech.branozo.atto.R.id.breakRuleRow));
    this.breakTypeLayout = BreakTypeLayoutBinding.bind(root.findViewById(tech.branozo.atto.R.id.breakTypeLayout));
    this.customBreaksLayout = CustomBreaksLayoutBinding.bind(root.findViewById(tech.branozo.atto.R.id.customBreaksLayout));
    this.contentContainer = root.findViewById(tech.branozo.atto.R.id.contentContainer);
    this.lengthDivider = root.findViewById(tech.branozo.atto.R.id.lengthDivider);
    this.mainContainer = root;
    this.progressBar = root.findViewById(tech.branozo.atto.R.id.progressBar);
    this.textDescription = root.findViewById(tech.branozo.atto.R.id.textDescription);
    this.textTitle = root.findViewById(tech.branozo.atto.R.id.textTitle);
    this.root = root;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.overlay = overlay;
    this.divider = divider;
    this.header = header;
    this.footer = footer;
    this.shade = shade;
    this.container = container;
    this.messageText = messageText;
    this.progress = progress;
    this.scroll = scroll;
    this.emptyText = emptyText;
  }

  /**
   * Each nested binding is built right after its view's null check, so every nested bind gets a
   * non-null view.
   */
  public static FragmentLayoutBinding bind(View rootView) {
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      id = ResourceIds.toolbar;
      View _toolbar = ViewBindings.findChildViewById(rootView, id);
      if (_toolbar == null) {
        break missingId;
      }
      ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(_toolbar);

      id = ResourceIds.emptyState;
      View _emptyState = ViewBindings.findChildViewById(rootView, id);
      if (_emptyState == null) {
        break missingId;
      }
      PanelBinding emptyState = PanelBinding.bind(_emptyState);

      id = ResourceIds.errorState;
      View _errorState = ViewBindings.findChildViewById(rootView, id);
      if (_errorState == null) {
        break missingId;
      }
      IconTwoLabelBinding errorState = IconTwoLabelBinding.bind(_errorState);

      id = ResourceIds.fragmentOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.contentDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.listHeader;
      View _header = ViewBindings.findChildViewById(rootView, id);
      if (_header == null) {
        break missingId;
      }
      ListItemBinding3 header = ListItemBinding3.bind(_header);

      id = ResourceIds.footer;
      View _footer = ViewBindings.findChildViewById(rootView, id);
      if (_footer == null) {
        break missingId;
      }
      ExpandableCardBinding footer = ExpandableCardBinding.bind(_footer);

      id = ResourceIds.shade;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this step can never break out, but a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the earlier cast for container already required that, so
      // this cast cannot fail once that one passed.
      return new FragmentLayoutBinding((FrameLayout) rootView, toolbar, emptyState, errorState, overlay, divider, header, footer, shade, container, messageText, progress, scroll, emptyText);
    }
    // For example, a layout without the footer view stops at that check with id left as
    // ResourceIds.footer, so shade, messageText and later views are never searched.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  public static FragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attaching, if asked for, is the addView below, so parent
    // must then be non-null.
    View root = inflater.inflate(LayoutRes.fragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRoot() {
    return root;
  }
}
