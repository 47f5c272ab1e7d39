/*
 * Binds the paywall_dialog layout: a LinearLayout root holding an inner content LinearLayout,
 * three PaywallSupportedTextCheckboxView options, two separators, four text labels and an included
 * switch row. inflate creates the tree, optionally adds it to a parent, and hands it to bind. bind
 * resolves each child in a fixed order, binds the include through SwitchRowBinding, and throws
 * with the name of the first child not found. The built object holds only final references, so
 * each new view tree needs its own bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.widgets.genericviews.PaywallSupportedTextCheckboxView;

public final class PaywallOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentLayout is looked up below the root under paywallContentLayout, so it is a different
   * view from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PaywallSupportedTextCheckboxView firstOption;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final PaywallSupportedTextCheckboxView secondOption;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView footerLabel;

  /**
   * headerInclude holds a SwitchRowBinding rather than a raw view, which gives typed access to the
   * included row's children.
   */
  @NonNull
  public final SwitchRowBinding headerInclude;

  @NonNull
  public final PaywallSupportedTextCheckboxView thirdOption;

  @NonNull
  public final View bottomSeparator;

  private PaywallOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull PaywallSupportedTextCheckboxView firstOption, @NonNull View firstSeparator,
      @NonNull PaywallSupportedTextCheckboxView secondOption, @NonNull TextView titleLabel,
      @NonNull TextView subtitleLabel, @NonNull TextView priceLabel,
      @NonNull TextView footerLabel, @NonNull SwitchRowBinding headerInclude,
      @NonNull PaywallSupportedTextCheckboxView thirdOption, @NonNull View bottomSeparator) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstOption = firstOption;
    this.firstSeparator = firstSeparator;
    this.secondOption = secondOption;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.priceLabel = priceLabel;
    this.footerLabel = footerLabel;
    this.headerInclude = headerInclude;
    this.thirdOption = thirdOption;
    this.bottomSeparator = bottomSeparator;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaywallOptionsBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the dialog's own root, the view that bind casts;
    // attaching happens only through addView below.
    View root = inflater.inflate(LayoutRes.paywall_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallOptionsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.paywallContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.paywallFirstOption;
      PaywallSupportedTextCheckboxView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = ResourceIds.paywallFirstSeparator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = ResourceIds.paywallSecondOption;
      PaywallSupportedTextCheckboxView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = ResourceIds.paywallTitleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.paywallSubtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = ResourceIds.paywallPriceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = ResourceIds.paywallFooterLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ResourceIds.paywallHeaderInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The include is bound as soon as its view is found, between the footer label and the third
      // option, so SwitchRowBinding.bind runs before the remaining two lookups.
      SwitchRowBinding binding_headerInclude = SwitchRowBinding.bind(headerInclude);

      // The third option is looked up after the include, even though its field is grouped with the
      // other options. The order only decides which missing id is reported first.
      id = ResourceIds.paywallThirdOption;
      PaywallSupportedTextCheckboxView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = ResourceIds.paywallBottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // All eleven lookups have succeeded here; the LinearLayout cast of the root is the last
      // check.
      return new PaywallOptionsBinding((LinearLayout) rootView, contentLayout, firstOption,
          firstSeparator, secondOption, titleLabel, subtitleLabel, priceLabel, footerLabel,
          binding_headerInclude, thirdOption, bottomSeparator);
    }
    // Example: with paywallPriceLabel missing, the title and subtitle were found, id holds the
    // price label id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
