/*
 * Gathers the views of the panel layout, rooted in a ConstraintLayout: a title and subtitle, a
 * divider, content and empty views, and five nested bindings for included rows and a toolbar. bind
 * resolves ten ids among the root's descendants in a fixed order and builds each nested binding as
 * soon as its view is found. It throws naming the first id not present. Three of the nested
 * bindings share the CheckBoxRowBinding2 type and differ only by the id they come from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class PanelLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * headerBinding, footerBinding and actionBinding all wrap CheckBoxRowBinding2 rows, built from
   * the header, footer and action_row ids respectively.
   */
  @NonNull
  public final CheckBoxRowBinding2 headerBinding;

  @NonNull
  public final SwitchRowBinding3 switchBinding;

  @NonNull
  public final View divider;

  /**
   * Built from the view with the toolbar id, as in FormScreenBinding.
   */
  @NonNull
  public final ToolbarHeaderBinding progressBinding;

  @NonNull
  public final CheckBoxRowBinding2 footerBinding;

  @NonNull
  public final CheckBoxRowBinding2 actionBinding;

  @NonNull
  public final TextView titleView;

  /**
   * contentView and emptyView are kept as plain View, so no narrowing cast applies and any view
   * class is accepted under the content and empty_view ids.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView subtitleView;

  private PanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxRowBinding2 headerBinding, @NonNull SwitchRowBinding3 switchBinding,
      @NonNull View divider, @NonNull ToolbarHeaderBinding progressBinding,
      @NonNull CheckBoxRowBinding2 footerBinding, @NonNull CheckBoxRowBinding2 actionBinding,
      @NonNull TextView titleView, @NonNull View contentView, @NonNull View emptyView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.switchBinding = switchBinding;
    this.divider = divider;
    this.progressBinding = progressBinding;
    this.footerBinding = footerBinding;
    this.actionBinding = actionBinding;
    this.titleView = titleView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PanelLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so its root is returned; attaching, only when
    // requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id on the absent view. A tree missing
    // only the footer row reports the footer id, after header, switch_row, divider and toolbar
    // were all found.
    missingId: {
      id = ResourceIds.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      CheckBoxRowBinding2 binding_headerBinding = CheckBoxRowBinding2.bind(headerBinding);

      id = ResourceIds.switch_row;
      View switchBinding = ViewBindings.findChildViewById(rootView, id);
      if (switchBinding == null) {
        break missingId;
      }
      // The switch row's children are looked up by SwitchRowBinding3.bind, which throws naming its
      // own missing id when one of them is absent.
      SwitchRowBinding3 binding_switchBinding = SwitchRowBinding3.bind(switchBinding);

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_progressBinding = ToolbarHeaderBinding.bind(progressBinding);

      id = ResourceIds.footer;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      CheckBoxRowBinding2 binding_footerBinding = CheckBoxRowBinding2.bind(footerBinding);

      id = ResourceIds.action_row;
      View actionBinding = ViewBindings.findChildViewById(rootView, id);
      if (actionBinding == null) {
        break missingId;
      }
      CheckBoxRowBinding2 binding_actionBinding = CheckBoxRowBinding2.bind(actionBinding);

      id = ResourceIds.panel_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Several arguments share a type, so their order against the constructor is what keeps each
      // field on its view. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new PanelLayoutBinding((ConstraintLayout) rootView, binding_headerBinding,
          binding_switchBinding, divider, binding_progressBinding, binding_footerBinding,
          binding_actionBinding, titleView, contentView, emptyView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
