/*
 * Binds a ConstraintLayout screen with a title, back button, nested content layout, overlay,
 * divider, action button, TabLayout, counter text and ViewPager2. inflate builds the layout and
 * hands it to bind, which looks up nine children in field order, casts each to its declared type
 * and throws naming the first id that returns null. Unlike ContainerBinding, contentLayout here is
 * a separate child found by its own id rather than the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class TabsPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ViewPager2 pager;

  private TabsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout contentLayout,
      @NonNull View overlayView, @NonNull View dividerView, @NonNull AppCompatButton actionButton,
      @NonNull TabLayout tabLayout, @NonNull TextView counterText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.overlayView = overlayView;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.counterText = counterText;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the view is unattached and gets no parent-derived layout params.
   */
  public static TabsPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(LayoutIds.tabs_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set, so the message names that view. With pager and
    // overlay_view both missing, overlay_view is reported because it is checked fourth and pager
    // ninth.
    missingId: {
      id = ViewIds.tabs_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.button;
      // The generic button id is read here as an ImageButton, while ListScreenBinding3 reads the
      // same id as an AppCompatButton. Each layout must therefore supply a view of its own
      // expected type.
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      // This is a child ConstraintLayout, not the root; both must be ConstraintLayouts for the
      // casts here and at the return to pass.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.tabs_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.counter_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new TabsPagerBinding((ConstraintLayout) rootView, titleText, backButton, contentLayout,
          overlayView, dividerView, actionButton, tabLayout, counterText, pager);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
