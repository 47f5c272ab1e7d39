/*
 * Binds a LinearLayout holding two text views and an AppCompatButton. inflate inflates the layout
 * and defers to bind, which looks up the three children in order and throws a NullPointerException
 * naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TwoTextButtonBinding {
  private final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final AppCompatButton button;

  private TwoTextButtonBinding(LinearLayout rootView, TextView firstText, TextView secondText,
      AppCompatButton button) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.button = button;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoTextButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent, so the layout's root attributes are not
   * resolved against a container. With attachToParent true, parent must be non-null because
   * addView is called on it.
   */
  public static TwoTextButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.twoTextButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextButtonBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The texts are looked up before the button, so if firstText and the button are both absent,
      // only firstText's id appears in the message.
      id = ResourceIds.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.primaryButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. The children are found only among its descendants,
      // so a root carrying one of these ids would not satisfy a lookup.
      return new TwoTextButtonBinding((LinearLayout) rootView, firstText, secondText, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
