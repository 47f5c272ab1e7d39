/*
 * Binds a checkable list item layout. inflate creates the view tree from its layout resource and
 * hands it to bind, which finds the inner ConstraintLayout, the check box and five text views and
 * packs them into one immutable holder. Callers reach every child through public final fields.
 * getRoot and getRootView return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding2 {
    private final ConstraintLayout rootView;
    public final ConstraintLayout layout;
    public final AppCompatCheckBox checkBox;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView actionText;
    public final TextView statusText;

    private CheckableItemBinding2(final ConstraintLayout rootView, final ConstraintLayout layout, final AppCompatCheckBox checkBox, final TextView primaryText, final TextView secondaryText, final TextView tertiaryText, final TextView actionText, final TextView statusText) {
        this.rootView = rootView;
        this.layout = layout;
        this.checkBox = checkBox;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.actionText = actionText;
        this.statusText = statusText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only after the one before it succeeds, and id is overwritten before each
     * lookup, so the thrown message names exactly the first missing child. For example, if the
     * check box is absent, none of the text lookups run and the message carries the check box's
     * resource name.
     */
    public static CheckableItemBinding2 bind(final View view) {
        int id = ResourceIds.checkableItemLayout;
        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ResourceIds.checkableItemCheckBox;
            final AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, id);
            if (appCompatCheckBox != null) {
                id = ResourceIds.checkableItemPrimaryText;
                final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ResourceIds.checkableItemSecondaryText;
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ResourceIds.checkableItemTertiaryText;
                        final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = ResourceIds.checkableItemActionText;
                            final TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = ResourceIds.checkableItemStatusText;
                                final TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children are found. It is a separate object from layout,
                                    // which is a child found by its own id.
                                    return new CheckableItemBinding2((ConstraintLayout) view, constraintLayout, appCompatCheckBox, textView, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with attach set to false still lets viewGroup supply layout params for the new
     * root. The view is then added by hand only when attachToParent is true, so viewGroup must be
     * non-null in that case. Binding runs after the add, and a missing child throws then.
     */
    public static CheckableItemBinding2 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutRes.checkableItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
