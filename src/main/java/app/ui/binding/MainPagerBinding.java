/*
 * Holds the views of the main pager layout, rooted in a FrameLayout: an app bar binding, a title,
 * two panels, three icons, two labels, a tab row and a ViewPager2. bind finds eleven children
 * among the root's descendants in a fixed order and hands the toolbar view to
 * AppBarActionsBinding. It throws naming the first id that is absent. The constructor stores the
 * one TabLayout in both tabLayout and filterTabLayout, so the two fields always refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class MainPagerBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built from the view with the toolbar id.
   */
  @NonNull
  public final AppBarActionsBinding tabBinding;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final TabLayout tabLayout;

  /** The same tab row, under the name the reports screen reads. */
  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final ViewPager2 pager;

  private MainPagerBinding(@NonNull FrameLayout rootView, @NonNull AppBarActionsBinding tabBinding,
      @NonNull TextView titleView, @NonNull RelativeLayout firstPanel,
      @NonNull RelativeLayout secondPanel, @NonNull TabLayout tabLayout,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull FrameLayout containerView, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabBinding = tabBinding;
    this.titleView = titleView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.tabLayout = tabLayout;
    // Assigned the same TabLayout as the line above, so a listener or tab added through either
    // field affects the one tab row.
    this.filterTabLayout = tabLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.containerView = containerView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.pager = pager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MainPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false at inflate time keeps the returned view as the layout root. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it at the missing view. If first_panel
    // is present but second_panel is not, the message names second_panel and no later views are
    // searched.
    missingId: {
      id = ResourceIds.toolbar;
      View tabBinding = ViewBindings.findChildViewById(rootView, id);
      if (tabBinding == null) {
        break missingId;
      }
      // The toolbar's children are resolved by AppBarActionsBinding.bind before the remaining
      // lookups here run.
      AppBarActionsBinding binding_tabBinding = AppBarActionsBinding.bind(tabBinding);

      id = ResourceIds.pager_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.first_panel;
      RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = ResourceIds.second_panel;
      RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = ResourceIds.tab_layout;
      // The generic lookup casts to TabLayout on assignment; a different view class under
      // tab_layout throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = ResourceIds.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = ResourceIds.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = ResourceIds.label_first;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = ResourceIds.label_second;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = ResourceIds.pager;
      // The same holds for the ViewPager2: an id found with the wrong class fails at this
      // assignment, not on the missing-view path.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The root is cast to FrameLayout, so a root
      // of any other type throws ClassCastException.
      return new MainPagerBinding((FrameLayout) rootView, binding_tabBinding, titleView, firstPanel,
          secondPanel, tabLayout, iconFirst, iconSecond, iconThird, (FrameLayout) rootView,
          labelFirst, labelSecond, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
