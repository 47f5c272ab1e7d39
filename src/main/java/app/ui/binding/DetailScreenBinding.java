/*
 * Binds the detail_screen layout. bind checks fifteen child views by id in a fixed order, wraps
 * the toolbar and summary children in their own bindings, and passes everything to the private
 * constructor. The constructor then looks up a second group of views with plain findViewById, plus
 * a nested header binding, so two kinds of fields coexist. The views checked in bind are never
 * null on a built object; bind never checks the later group. The root FrameLayout is stored three
 * times, as rootView, rootLayout and contentFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DetailScreenBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Holds ToolbarHeaderBinding.bind applied to the view found under ResourceIds.toolbar_header;
   * the raw view itself is not kept in a field.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbarBinding;

  @NonNull
  public final View dividerView;

  /**
   * Holds SwitchRowBinding3.bind applied to the view found under ResourceIds.summary_row; as with
   * toolbarBinding, the raw view is not kept.
   */
  @NonNull
  public final SwitchRowBinding3 summaryBinding;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Not a child lookup: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView valueText;

  // Views read by the callers under these names.
  public final androidx.appcompat.widget.AppCompatEditText edtAddPTO;

  public final net.cachapa.expandablelayout.ExpandableLayout expandablePicker;

  public final android.widget.LinearLayout footer;

  public final androidx.appcompat.widget.AppCompatImageView imgArrow;

  public final FrameLayout rootLayout;

  public final android.widget.TextView selectedType;

  public final android.widget.TextView txtRemoveTimeOffCode;

  public final android.widget.TextView typeLabel;

  public final TimeOffHeaderBinding header;

  /**
   * The parameters are positional and several share a type (four TextViews and four plain Views),
   * so bind must pass them in this exact order. A swap of same-typed arguments would compile and
   * bind the wrong view.
   */
  private DetailScreenBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout headerLayout,
      @NonNull ToolbarHeaderBinding toolbarBinding, @NonNull View dividerView,
      @NonNull SwitchRowBinding3 summaryBinding, @NonNull View footerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText,
      @NonNull View overlayView, @NonNull ImageView iconImage, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView itemList,
      @NonNull ScrollView scrollView, @NonNull View bottomView, @NonNull TextView valueText) {
    // This group is found with plain findViewById on the root rather than through bind's checks,
    // so a field here is null when no view in the tree has its id, and bind raises nothing for it.
    // header differs from the rest: it is wrapped at once by TimeOffHeaderBinding.bind on whatever
    // the lookup returns.
    this.header = TimeOffHeaderBinding.bind(rootView.findViewById(tech.branozo.atto.R.id.header));
    this.edtAddPTO = rootView.findViewById(tech.branozo.atto.R.id.edtAddPTO);
    this.expandablePicker = rootView.findViewById(tech.branozo.atto.R.id.expandablePicker);
    this.footer = rootView.findViewById(tech.branozo.atto.R.id.footer);
    this.imgArrow = rootView.findViewById(tech.branozo.atto.R.id.imgArrow);
    // rootLayout is the same FrameLayout as rootView, so changes made through either name reach
    // one view.
    this.rootLayout = rootView;
    this.selectedType = rootView.findViewById(tech.branozo.atto.R.id.selectedType);
    this.txtRemoveTimeOffCode = rootView.findViewById(tech.branozo.atto.R.id.txtRemoveTimeOffCode);
    this.typeLabel = rootView.findViewById(tech.branozo.atto.R.id.typeLabel);
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.toolbarBinding = toolbarBinding;
    this.dividerView = dividerView;
    this.summaryBinding = summaryBinding;
    this.footerView = footerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.overlayView = overlayView;
    this.iconImage = iconImage;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.itemList = itemList;
    this.scrollView = scrollView;
    this.bottomView = bottomView;
    this.valueText = valueText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still set.
    int id;
    // Order matters for the message. The block breaks on the first absent view, so with
    // divider_view absent, id is ResourceIds.divider_view at the throw and the views after it are
    // never looked up.
    missingId: {
      id = ResourceIds.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar_header;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested binding is made right after its view passes the null check, before the next
      // lookup runs.
      ToolbarHeaderBinding binding_toolbarBinding = ToolbarHeaderBinding.bind(toolbarBinding);

      id = ResourceIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.summary_row;
      View summaryBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryBinding == null) {
        break missingId;
      }
      SwitchRowBinding3 binding_summaryBinding = SwitchRowBinding3.bind(summaryBinding);

      id = ResourceIds.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds.detail_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.detail_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.detail_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.detail_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds.detail_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // contentFrame takes the root itself instead of a lookup, so it needs no id and cannot be
      // the cause of the exception below.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.detail_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ResourceIds.detail_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the same object also arrives as contentFrame.
      return new DetailScreenBinding((FrameLayout) rootView, headerLayout, binding_toolbarBinding,
          dividerView, binding_summaryBinding, footerView, titleText, subtitleText, captionText,
          overlayView, iconImage, contentFrame, progressBar, itemList, scrollView, bottomView,
          valueText);
    }
    // getResourceName gives the package:type/name form of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
