/*
 * Looks up the child views of an expandable settings row that has a header, a switch and a label,
 * and keeps them as final fields so callers reach each view without searching again. bind is the
 * only way to build an instance. It finds each child by id in a fixed order and binds the header's
 * own sub-layout through ExpandableSectionBinding2. It then either returns a complete object or
 * throws, naming the first id it could not find. root and container both refer to the view passed
 * to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableSettingsBinding2 {
    private final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final ExpandableLayout expandableLayout;
    public final View divider;
    public final ExpandableSectionBinding2 headerBinding;
    public final View separator;
    public final SwitchCompat switchView;
    public final View dividerBottom;
    public final TextView label;
    public final ConstraintLayout container;

    private ExpandableSettingsBinding2(ConstraintLayout root, ConstraintLayout contentLayout, ExpandableLayout expandableLayout, View divider, ExpandableSectionBinding2 headerBinding, View separator, SwitchCompat switchView, View dividerBottom, TextView label, ConstraintLayout container) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.expandableLayout = expandableLayout;
        this.divider = divider;
        this.headerBinding = headerBinding;
        this.separator = separator;
        this.switchView = switchView;
        this.dividerBottom = dividerBottom;
        this.label = label;
        this.container = container;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ExpandableSettingsBinding2 bind(View view) {
        // Holds the id being looked up at each step, so when the block is left early the exception
        // below names exactly the view that was missing.
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.expandableSettings2Content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) break missing;
        id = ResourceIds.expandableSettings2Expandable;
        ExpandableLayout expandableLayout = ViewBindings.findChildViewById(view, id);
        if (expandableLayout == null) break missing;
        id = ResourceIds.expandableSettings2Divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) break missing;
        id = ResourceIds.expandableSettings2Header;
        View headerBindingRoot = ViewBindings.findChildViewById(view, id);
        if (headerBindingRoot == null) break missing;
        // The header is a nested layout: its root view is found here and then passed to the nested
        // binding, which searches inside it for its own children.
        ExpandableSectionBinding2 headerBinding = ExpandableSectionBinding2.bind(headerBindingRoot);
        id = ResourceIds.expandableSettings2Separator;
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator == null) break missing;
        id = ResourceIds.expandableSettings2Switch;
        SwitchCompat switchView = ViewBindings.findChildViewById(view, id);
        if (switchView == null) break missing;
        // The same constant names firstDivider in ListItemBinding3.
        id = ResourceIds.bottomDivider;
        View dividerBottom = ViewBindings.findChildViewById(view, id);
        if (dividerBottom == null) break missing;
        id = ResourceIds.expandableSettings2Label;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label == null) break missing;
        // The root itself is stored again as container; the cast throws ClassCastException if bind
        // is given a view that is not a ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) view;
        return new ExpandableSettingsBinding2((ConstraintLayout) view, contentLayout, expandableLayout, divider, headerBinding, separator, switchView, dividerBottom, label, container);
        }
        // Reached only through a break, when id is the first id whose lookup returned null; for
        // example, if the switch is absent, id still equals expandableSettings2Switch and the
        // message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
