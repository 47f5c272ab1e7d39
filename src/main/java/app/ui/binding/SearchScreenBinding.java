/*
 * Binds the search_screen layout. bind checks twenty-two child views by id in a fixed order, wraps
 * the toolbar_header child in a ToolbarHeaderBinding, and takes the FrameLayout root itself as
 * contentContainer. It then passes all of them to the private constructor. Every view field is set
 * from a checked lookup or from the root, so none is null on a built binding. Four getters
 * re-expose some fields under other names, so a caller can reach one view through two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class SearchScreenBinding {
  /**
   * The inflated root; getRoot returns it, and it is also stored as contentContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds ToolbarHeaderBinding.bind applied to the view under ResourceIds.toolbar_header, the same
   * id that DetailScreenBinding uses for its toolbarBinding.
   */
  @NonNull
  public final ToolbarHeaderBinding headerBinding;

  @NonNull
  public final View overlayView;

  /**
   * getEditTxtUserName also returns this view.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconBadge;

  @NonNull
  public final AppCompatImageView iconExtra;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final SwitchCompat toggleSwitch;

  /**
   * Set from the root itself, not from a lookup, so it is the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final CircularImageView avatarImage;

  /**
   * loadingBar and progressBar are found under different ids, ResourceIds.loading_bar and
   * ResourceIds.progress_bar. getProfileImageProgressBar returns loadingBar.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  /**
   * The twenty-four positional parameters repeat many types (seven TextViews, four
   * AppCompatImageViews, two ProgressBars), so they must match the argument order in bind. A swap
   * of same-typed arguments compiles and binds the wrong view.
   */
  private SearchScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarHeaderBinding headerBinding, @NonNull View overlayView,
      @NonNull AppCompatEditText searchInput, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatImageView iconBadge, @NonNull AppCompatImageView iconExtra,
      @NonNull RelativeLayout bottomBar, @NonNull SwitchCompat toggleSwitch,
      @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout detailsLayout,
      @NonNull CircularImageView avatarImage, @NonNull ProgressBar loadingBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView itemList, @NonNull View separator,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView captionText, @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.overlayView = overlayView;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconBadge = iconBadge;
    this.iconExtra = iconExtra;
    this.bottomBar = bottomBar;
    this.toggleSwitch = toggleSwitch;
    this.contentContainer = contentContainer;
    this.detailsLayout = detailsLayout;
    this.avatarImage = avatarImage;
    this.loadingBar = loadingBar;
    this.progressBar = progressBar;
    this.itemList = itemList;
    this.separator = separator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  // The member details screen reads these views under its own names.
  public AppCompatEditText getEditTxtUserName() { return searchInput; }
  /**
   * Returns the valueText field, the view found under ResourceIds.search_value; changes through
   * either name affect the same TextView.
   */
  public TextView getTxtRemoveUser() { return valueText; }
  /**
   * Returns loadingBar, not progressBar.
   */
  public ProgressBar getProfileImageProgressBar() { return loadingBar; }
  /**
   * Returns overlayView, the view found under ResourceIds.search_overlay.
   */
  public View getBlurView() { return overlayView; }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still set.
    int id;
    // Lookups follow field order, and the first absent view breaks out with its id left in id. For
    // example, a missing icon_badge reports ResourceIds.icon_badge, and none of the later views
    // are looked up.
    missingId: {
      id = ResourceIds.toolbar_header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view passes the null check, before
      // search_overlay is looked up.
      ToolbarHeaderBinding binding_headerBinding = ToolbarHeaderBinding.bind(headerBinding);

      id = ResourceIds.search_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.search_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ResourceIds.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = ResourceIds.icon_badge;
      AppCompatImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = ResourceIds.icon_extra;
      AppCompatImageView iconExtra = ViewBindings.findChildViewById(rootView, id);
      if (iconExtra == null) {
        break missingId;
      }

      id = ResourceIds.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root is taken as contentContainer without a lookup, so no id is set here and this step
      // cannot cause the exception below.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = ResourceIds.details_layout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.avatar_image;
      CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Looked up after loading_bar, so when both bars are absent the message names loading_bar.
      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.search_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.search_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.search_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the same object also arrives as contentContainer.
      return new SearchScreenBinding((FrameLayout) rootView, binding_headerBinding, overlayView,
          searchInput, titleText, iconStart, iconEnd, iconBadge, iconExtra, bottomBar, toggleSwitch,
          contentContainer, detailsLayout, avatarImage, loadingBar, progressBar, itemList, separator,
          primaryText, secondaryText, captionText, valueText, labelText, hintText);
    }
    // getResourceName yields the package:type/name form of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
