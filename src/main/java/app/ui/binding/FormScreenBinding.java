/*
 * Collects the views of the form screen layout, rooted in a FrameLayout, into one holder. It
 * covers top and bottom sections, a scroll view, option and banner areas, a submit button, a note
 * input, a progress bar and five nested bindings for included sub-layouts. The inflate overloads
 * pass the inflated root to bind, which resolves seventeen ids among the root's descendants in a
 * fixed order and stops at the first one missing. The getters after the constructor return some
 * fields under the names another screen uses, so two names can reach the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FormScreenBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the view with the toolbar id; getToolbar returns this same object.
   */
  @NonNull
  public final ToolbarHeaderBinding progressBinding;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ScrollContentBinding summaryBinding;

  @NonNull
  public final TimeCardDetailsBinding detailBinding;

  /**
   * cardBinding and footerCardBinding share the CheckableRowBinding type but come from the card
   * and footer_card ids; getCardWorkHours returns the first and getCardTimeOff the second.
   */
  @NonNull
  public final CheckableRowBinding cardBinding;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final CheckableRowBinding footerCardBinding;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found under the subtitle id, and returned by getTxtSelectEntryType.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText noteInput;

  private FormScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarHeaderBinding progressBinding, @NonNull View overlayView,
      @NonNull AppCompatButton submitButton, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout containerLayout,
      @NonNull ScrollContentBinding summaryBinding, @NonNull TimeCardDetailsBinding detailBinding,
      @NonNull CheckableRowBinding cardBinding, @NonNull LinearLayout optionsLayout,
      @NonNull RelativeLayout bannerLayout, @NonNull ProgressBar loadingBar,
      @NonNull CheckableRowBinding footerCardBinding, @NonNull NestedScrollView scrollView,
      @NonNull TextView countText, @NonNull View dividerView, @NonNull TextView hintText,
      @NonNull EditText noteInput) {
    this.rootView = rootView;
    this.progressBinding = progressBinding;
    this.overlayView = overlayView;
    this.submitButton = submitButton;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.summaryBinding = summaryBinding;
    this.detailBinding = detailBinding;
    this.cardBinding = cardBinding;
    this.optionsLayout = optionsLayout;
    this.bannerLayout = bannerLayout;
    this.loadingBar = loadingBar;
    this.footerCardBinding = footerCardBinding;
    this.scrollView = scrollView;
    this.countText = countText;
    this.dividerView = dividerView;
    this.hintText = hintText;
    this.noteInput = noteInput;
  }

  // The new time entry screen reads these views under its own names.
  public ToolbarHeaderBinding getToolbar() { return progressBinding; }
  public ScrollContentBinding getManualEntry() { return summaryBinding; }
  public TimeCardDetailsBinding getTimeOffEntry() { return detailBinding; }
  public CheckableRowBinding getCardWorkHours() { return cardBinding; }
  public CheckableRowBinding getCardTimeOff() { return footerCardBinding; }
  public TextView getTxtSelectEntryType() { return countText; }
  /**
   * Returns the options LinearLayout typed as a plain View, so callers see only View methods
   * unless they cast.
   */
  public View getLayoutNotes() { return optionsLayout; }
  public EditText getTxtComment() { return noteInput; }
  public AppCompatButton getTxtAddEntry() { return submitButton; }
  /**
   * Returns the hint_text view, so the add-another text and hintText are one view.
   */
  public TextView getTxtAddAnother() { return hintText; }
  public ProgressBar getProgressBar() { return loadingBar; }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FormScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. addView below
    // attaches it only if asked, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out leaves id at the first missing view.
    // For instance, if every view up to scroll_view is present but there is no subtitle child, the
    // exception reports the subtitle id's resource name.
    missingId: {
      id = ResourceIds.toolbar;
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found, so its own bind runs before
      // the later lookups in this method. Anything it throws surfaces before the remaining ids are
      // checked.
      ToolbarHeaderBinding binding_progressBinding = ToolbarHeaderBinding.bind(progressBinding);

      id = ResourceIds.overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds.submit_button;
      // findChildViewById is generic, so assigning its result to AppCompatButton casts it. A view
      // of another class under this id throws ClassCastException rather than reaching the
      // missing-view path.
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.summary;
      View summaryBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryBinding == null) {
        break missingId;
      }
      ScrollContentBinding binding_summaryBinding = ScrollContentBinding.bind(summaryBinding);

      id = ResourceIds.detail;
      View detailBinding = ViewBindings.findChildViewById(rootView, id);
      if (detailBinding == null) {
        break missingId;
      }
      TimeCardDetailsBinding binding_detailBinding = TimeCardDetailsBinding.bind(detailBinding);

      id = ResourceIds.card;
      View cardBinding = ViewBindings.findChildViewById(rootView, id);
      if (cardBinding == null) {
        break missingId;
      }
      CheckableRowBinding binding_cardBinding = CheckableRowBinding.bind(cardBinding);

      id = ResourceIds.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ResourceIds.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.footer_card;
      View footerCardBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerCardBinding == null) {
        break missingId;
      }
      CheckableRowBinding binding_footerCardBinding = CheckableRowBinding.bind(footerCardBinding);

      id = ResourceIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.note_input;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several fields share types such
      // as ConstraintLayout, TextView and CheckableRowBinding, so swapped arguments would still
      // compile.
      return new FormScreenBinding((FrameLayout) rootView, binding_progressBinding, overlayView,
          submitButton, topLayout, bottomLayout, (FrameLayout) rootView, binding_summaryBinding,
          binding_detailBinding, binding_cardBinding, optionsLayout, bannerLayout, loadingBar,
          binding_footerCardBinding, scrollView, countText, dividerView, hintText, noteInput);
    }
    // getResourceName turns the int id into its package:type/entry name, giving a readable message
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
