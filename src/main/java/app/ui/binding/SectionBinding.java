/*
 * Binds a ConstraintLayout section with a divider, a label, and three nested SwitchRowBinding3
 * rows for the header, body and footer. bind finds each row's view by id and immediately wraps it
 * in its own binding, so each nested bind runs before the next lookup. Any lookup that returns
 * null ends the walk with an exception naming that id. inflate builds LayoutRes.section, attaches
 * it on request, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SectionBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The header, body and footer fields are nested bindings, not views. A row's own views are
   * reached through its binding.
   */
  @NonNull
  public final SwitchRowBinding3 headerSection;

  @NonNull
  public final SwitchRowBinding3 bodySection;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchRowBinding3 footerSection;

  private SectionBinding(@NonNull final ConstraintLayout rootView, @NonNull final View divider,
      @NonNull final SwitchRowBinding3 headerSection,
      @NonNull final SwitchRowBinding3 bodySection, @NonNull final TextView label,
      @NonNull final SwitchRowBinding3 footerSection) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.label = label;
    this.footerSection = footerSection;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull final View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      // ResourceIds.divider is also the first id that CheckBoxRowBinding2 checks. Here it is
      // resolved within this section's root.
      id = ResourceIds.divider;;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.headerSection;;
      final View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Built before the body lookup. If SwitchRowBinding3.bind throws, the error comes from the
      // nested row rather than from this method's message.
      final SwitchRowBinding3 binding3HeaderSection = SwitchRowBinding3.bind(headerSection);

      id = ResourceIds.bodySection;;
      final View bodySection = ViewBindings.findChildViewById(rootView, id);
      if (bodySection == null) {
        break missingId;
      }
      final SwitchRowBinding3 binding3BodySection = SwitchRowBinding3.bind(bodySection);

      id = ResourceIds.label;;
      final TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.footerSection;;
      final View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      final SwitchRowBinding3 binding3FooterSection = SwitchRowBinding3.bind(footerSection);

      // Reached only when all five lookups are non-null. The root must be a ConstraintLayout.
      return new SectionBinding((ConstraintLayout) rootView, divider, binding3HeaderSection,
          binding3BodySection, label, binding3FooterSection);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutRes.section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
