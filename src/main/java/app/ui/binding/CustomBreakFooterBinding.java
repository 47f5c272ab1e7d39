/*
 * Binds the custom_break_footer layout: a description TextView plus a nested type selector that is
 * bound through CustomBreakTypeSelectorBinding. inflate always routes the inflated root through
 * bind. bind looks up typeDescription, then the typeSelector view, and only then binds the nested
 * layout. A child missing at this level throws a NullPointerException naming its ID, while a child
 * missing inside the selector throws from the nested bind instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout custom_break_footer, with the views its callers read. */
public final class CustomBreakFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typeDescription;

  @NonNull
  public final CustomBreakTypeSelectorBinding typeSelector;

  private CustomBreakFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView typeDescription, @NonNull CustomBreakTypeSelectorBinding typeSelector) {
    this.rootView = rootView;
    this.typeDescription = typeDescription;
    this.typeSelector = typeSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBreakFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBreakFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.custom_break_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBreakFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.typeDescription;
      TextView typeDescription = ViewBindings.findChildViewById(rootView, id);
      if (typeDescription == null) {
        break missingId;
      }

      id = R.id.typeSelector;
      // Found as a plain View because the nested binding, not this class, checks that view's type
      // and children.
      View typeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectorView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so its message names the nested
      // child's ID rather than typeSelector.
      CustomBreakTypeSelectorBinding typeSelector = CustomBreakTypeSelectorBinding.bind(typeSelectorView);

      return new CustomBreakFooterBinding((ConstraintLayout) rootView, typeDescription, typeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
