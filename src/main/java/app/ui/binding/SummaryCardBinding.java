/*
 * Wraps an inflated summary_card view tree that contains three included option cards plus a title
 * and a value text view. Each included card is wrapped in its own RadioOptionBinding as soon as
 * its root is found. bind stops at the first missing id and throws a NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import resources.R;

public final class SummaryCardBinding {
  private final ConstraintLayout rootView;

  public final RadioOptionBinding firstCard;

  public final RadioOptionBinding secondCard;

  public final RadioOptionBinding thirdCard;

  public final TextView titleView;

  public final TextView valueView;

  private SummaryCardBinding(ConstraintLayout rootView,
      RadioOptionBinding firstCard, RadioOptionBinding secondCard,
      RadioOptionBinding thirdCard, TextView titleView,
      TextView valueView) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummaryCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SummaryCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent is used only for layout parameters; addView below
    // attaches the view when asked.
    View root = inflater.inflate(R.layout.summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryCardBinding bind(View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the view that was missing. If firstCard and
    // secondCard resolve but thirdCard does not, the message names thirdCard.
    missingId: {
      id = R.id.firstCard;
      View firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      // The card's own children are resolved by RadioOptionBinding.bind before the next lookup
      // here.
      RadioOptionBinding binding_firstCard = RadioOptionBinding.bind(firstCard);
      id = R.id.secondCard;
      View secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      RadioOptionBinding binding_secondCard = RadioOptionBinding.bind(secondCard);
      id = R.id.thirdCard;
      View thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }
      RadioOptionBinding binding_thirdCard = RadioOptionBinding.bind(thirdCard);
      // The title and value fields come from ids with a summary prefix, summaryTitleView and
      // summaryValueView, which differ from the field names.
      id = R.id.summaryTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.summaryValueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new SummaryCardBinding((ConstraintLayout) rootView, binding_firstCard,
          binding_secondCard, binding_thirdCard, titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
