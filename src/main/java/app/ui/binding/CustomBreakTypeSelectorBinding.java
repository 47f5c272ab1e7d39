/*
 * Binds the custom_break_type_selector layout: a divider, an ExpandableLayout from the net.cachapa
 * library, and two nested layouts bound through CustomBreakPickerContainerBinding and
 * CustomBreakPickerHeaderBinding. bind looks up the children in the order divider,
 * expandablePicker, pickerContainer, pickerHeader. Each nested layout is bound as soon as its root
 * view is found. CustomBreakFooterBinding in turn binds this class, so the three layouts form a
 * chain of nested binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.cachapa.expandablelayout.ExpandableLayout;
import tech.branozo.atto.R;

/** View binding for the layout custom_break_type_selector, with the views its callers read. */
public final class CustomBreakTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpandableLayout expandablePicker;

  @NonNull
  public final CustomBreakPickerContainerBinding pickerContainer;

  @NonNull
  public final CustomBreakPickerHeaderBinding pickerHeader;

  private CustomBreakTypeSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ExpandableLayout expandablePicker, @NonNull CustomBreakPickerContainerBinding pickerContainer, @NonNull CustomBreakPickerHeaderBinding pickerHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandablePicker = expandablePicker;
    this.pickerContainer = pickerContainer;
    this.pickerHeader = pickerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBreakTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBreakTypeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_break_type_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBreakTypeSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandablePicker;
      ExpandableLayout expandablePicker = ViewBindings.findChildViewById(rootView, id);
      if (expandablePicker == null) {
        break missingId;
      }

      id = R.id.pickerContainer;
      // The container is bound before the header is looked up, so if both are broken, the
      // container's error is the one thrown.
      View pickerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainerView == null) {
        break missingId;
      }
      // If typePicker is missing inside the container, this throws from the nested bind with that
      // nested child's ID.
      CustomBreakPickerContainerBinding pickerContainer = CustomBreakPickerContainerBinding.bind(pickerContainerView);

      // Failures inside the container's bind above are reported by that bind, not by this method's
      // message, because they throw before control returns here.
      id = R.id.pickerHeader;
      View pickerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeaderView == null) {
        break missingId;
      }
      CustomBreakPickerHeaderBinding pickerHeader = CustomBreakPickerHeaderBinding.bind(pickerHeaderView);

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CustomBreakTypeSelectorBinding((ConstraintLayout) rootView, divider, expandablePicker, pickerContainer, pickerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
