/*
 * Binds the container layout. inflate turns the layout resource into a view tree, optionally adds
 * it to a parent, and hands it to bind, which looks up each required child by id in a fixed order.
 * The header and footer children are wrapped in their own nested bindings, while contentLayout is
 * the root itself rather than a child. If any lookup returns null, bind stops there and throws
 * with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarActionsBinding includedHeader;

  @NonNull
  public final View contentView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ItemGridBinding includedFooter;

  private ContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarActionsBinding includedHeader, @NonNull View contentView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull ItemGridBinding includedFooter) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.contentView = contentView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.includedFooter = includedFooter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the view comes back detached and gets no layout
   * params from a parent.
   */
  public static ContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from it.
    // attachToParent true then adds the view, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each break leaves the block with id still holding the failed lookup, so the code after the
    // block reports that view. With header and footer both absent, header is named because it is
    // checked first.
    missingId: {
      id = ViewIds.header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      AppBarActionsBinding binding_includedHeader = AppBarActionsBinding.bind(includedHeader);

      id = ViewIds.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // No lookup is made here: the root view is reused as contentLayout, so id is unchanged and
      // the root must be a ConstraintLayout or the cast throws.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      ItemGridBinding binding_includedFooter = ItemGridBinding.bind(includedFooter);

      return new ContainerBinding((ConstraintLayout) rootView, binding_includedHeader, contentView,
          contentLayout, progressBar, binding_includedFooter);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
