/*
 * Binds the tabbed_pager layout: a title, a close button, a content layout, two dividers, an
 * action button, a TabLayout, a counter text view and a ViewPager2 under a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up the nine children in a
 * fixed order and builds the binding only when all are present. The tabs and the pager are exposed
 * as separate fields and are not linked to each other here.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import resources.R;

public final class TabbedPagerBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The two dividers are typed as plain View and are told apart only by their ids.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Nothing here ties the tabs to viewPager, so tab selection and page changes stay independent
   * until the caller connects them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView counterView;

  /**
   * This class never sets an adapter on the pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private TabbedPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull AppCompatButton actionButton, @NonNull TabLayout tabLayout,
      @NonNull TextView counterView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.counterView = counterView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TabbedPagerBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View equal to the layout root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding3 bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error message: with both dividers missing, id stops at
    // tabbed_pager_first_divider.
    missingId: {
      id = R.id.tabbed_pager_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_counter_view;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.tabbed_pager_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as ClassCastException only when
      // all nine children were found.
      return new TabbedPagerBinding3((ConstraintLayout) rootView, titleView, closeButton,
          contentLayout, firstDivider, secondDivider, actionButton, tabLayout, counterView,
          viewPager);
    }
    // Resolves the int id from the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
