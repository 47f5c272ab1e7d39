/*
 * Binds a LinearLayout panel with a title, a content container, a close button, a RecyclerView and
 * an empty-state text. inflate builds the layout and passes it to bind, which checks the five
 * children in field order and throws naming the first missing id. The accessors at the end return
 * the same field objects under other names. No accessor exposes the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final TextView emptyText;

  private RecyclerPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentContainer, @NonNull ImageButton closeButton,
      @NonNull RecyclerView itemsRecycler, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
    this.closeButton = closeButton;
    this.itemsRecycler = itemsRecycler;
    this.emptyText = emptyText;
  }

  /**
   * Without a parent, the view is returned unattached and with no parent-derived layout params.
   */
  public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view through addView, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still on that view. For example, a panel without
    // its RecyclerView and empty text reports items_recycler, which is checked fourth.
    missingId: {
      id = ViewIds.panel_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.items_recycler;
      RecyclerView itemsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; otherwise ClassCastException is thrown after all five
      // lookups have passed.
      return new RecyclerPanelBinding((LinearLayout) rootView, titleText, contentContainer,
          closeButton, itemsRecycler, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /** The same views under the names the report views read. */
    public RecyclerView getRatesDetailsList() {
        return itemsRecycler;
    }

    /**
     * The view bound from close_button is what callers reach as the edit rates button, so both
     * names refer to one ImageButton.
     */
    public ImageButton getEditRatesButton() {
        return closeButton;
    }

    /**
     * Returns contentContainer unchanged; no separate lookup is made.
     */
    public LinearLayout getAddHourlyRatesView() {
        return contentContainer;
    }
}
