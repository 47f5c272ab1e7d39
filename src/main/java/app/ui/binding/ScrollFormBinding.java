/*
 * Binds a screen under a FrameLayout root: a header with its own nested binding, a back image, a
 * search icon and an edit text, a scrolling list, a loading bar, an empty-state layout and text,
 * and divider and shadow views. inflate builds it from its layout resource and passes the root to
 * bind. bind finds each child by ID in a fixed order and throws naming the first one it cannot
 * find. The header is bound through HeaderBinding.bind before the other lookups; contentFrame is
 * the root itself, and getRcvMembers returns the same list as itemList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding {
  @NonNull
  public final ImageView backImage;

  /**
   * Holds the root FrameLayout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * A nested binding over the header view, built in bind, rather than a plain view.
   */
  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatEditText queryInput;

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView titleText;

  private ScrollFormBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderBinding headerBinding, @NonNull View dividerView,
      @NonNull ImageView backImage, @NonNull AppCompatImageView searchIcon,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull FrameLayout contentFrame, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView itemList, @NonNull NestedScrollView scrollContainer,
      @NonNull AppCompatEditText queryInput, @NonNull View shadowView,
      @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.headerBinding = headerBinding;
    this.dividerView = dividerView;
    this.backImage = backImage;
    this.searchIcon = searchIcon;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.contentFrame = contentFrame;
    this.loadingBar = loadingBar;
    this.itemList = itemList;
    this.scrollContainer = scrollContainer;
    this.queryInput = queryInput;
    this.shadowView = shadowView;
    this.titleText = titleText;
  }

  /** The list under the name the team screen reads. */
  public RecyclerView getRcvMembers() {
    // The same instance as the public itemList field.
    return itemList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static ScrollFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens below on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes.scrollForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // A missing child view jumps to the error below.
    int id;
    missingId: {
      // The header is found first; when it is absent, the error names formHeader and
      // HeaderBinding.bind is never called.
      id = ResourceIds.formHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything HeaderBinding.bind throws comes before any
      // check below.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = ResourceIds.formDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The back image uses the shared sideImage ID, the same ID ImageCardBinding reads as its
      // right image.
      id = ResourceIds.sideImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ResourceIds.formSearchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ResourceIds.formEmptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds.formEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // No lookup: the root is cast to FrameLayout and stored both as contentFrame and, in the
      // constructor, as rootLayout.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ResourceIds.formLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.formItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Each child, nested or not, is searched for from the root, so a view placed inside the
      // scroll container is still found here as long as its ID matches.
      id = ResourceIds.formScrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ResourceIds.formQueryInput;
      AppCompatEditText queryInput = ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      id = ResourceIds.formShadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ResourceIds.formTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ScrollFormBinding((FrameLayout) rootView, headerBinding, dividerView, backImage,
          searchIcon, emptyLayout, emptyText, contentFrame, loadingBar, itemList, scrollContainer,
          queryInput, shadowView, titleText);
    }
    // Reached only by a break; id names the first lookup that returned null, for example
    // formLoadingBar when both the bar and the list are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
