/*
 * Binds map_tabs, which combines an osmdroid MapView, a TabLayout, a ViewPager, title and subtitle
 * labels, a modifiedLayout container, and an included header bound through MapTabsHeaderBinding.
 * bind resolves the include first and hands it to the header's own bind, then looks up the
 * remaining six views in order. A fault in the header is therefore reported before any of the
 * other views are checked. The holder only stores references; linking the tabs to the pager and
 * managing the map are left to callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import org.osmdroid.views.MapView;
import tech.branozo.atto.R;

/** View binding for the layout map_tabs, with the views its callers read. */
public final class MapTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested holder for the included header; its imgBack, imgFilter and txtTitle are reached through
   * this field rather than directly.
   */
  @NonNull
  public final MapTabsHeaderBinding includedBinding;

  /**
   * Stored as found; this binding sets no tiles, center or zoom.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout modifiedLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private MapTabsBinding(@NonNull ConstraintLayout rootView, @NonNull MapTabsHeaderBinding includedBinding, @NonNull MapView mapView, @NonNull LinearLayout modifiedLayout, @NonNull TextView subtitleText, @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.mapView = mapView;
    this.modifiedLayout = modifiedLayout;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedBinding;
      // Found as a plain View because the include's id marks the header's root;
      // MapTabsHeaderBinding.bind then casts it and finds its children.
      View includedBindingView = ViewBindings.findChildViewById(rootView, id);
      if (includedBindingView == null) {
        break missingId;
      }
      // If the header lacks a child, this call throws with that child's name and mapView is never
      // searched. If the include itself is absent, the break above reports includedBinding
      // instead.
      MapTabsHeaderBinding includedBinding = MapTabsHeaderBinding.bind(includedBindingView);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.modifiedLayout;
      LinearLayout modifiedLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifiedLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The main titleText and the header's txtTitle are separate views held in separate holders.
      return new MapTabsBinding((ConstraintLayout) rootView, includedBinding, mapView, modifiedLayout, subtitleText, tabLayout, titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
