/*
 * Binds a detail screen whose RelativeLayout root holds dividers, a card with an icon and an
 * image, a nested action row, a list, an input row with a submit button, a status text, a spacer
 * and four text views. bind walks eighteen lookups in a fixed order, each nested inside the
 * previous success, so adding a view means adding a lookup, a constructor argument and a field
 * together. The first null lookup ends the walk and throws, naming that id. inflate and
 * inflateInto build the tree from the layout resource and pass it to bind, and the alias getters
 * expose some of the same views under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding3 {
    private final RelativeLayout rootLayout;
    public final View dividerOne;
    /**
     * headerLayout is not looked up by id: bind passes the root itself, so it is the same object
     * as rootLayout and getRoot.
     */
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    public final ConstraintLayout cardLayout;
    public final AppCompatImageView iconView;
    public final ImageView imageView;
    public final View dividerTwo;
    public final View dividerThree;
    /**
     * Binding of the included action row, built by ActionRowBinding4.bind from the include's root
     * view.
     */
    public final ActionRowBinding4 toolbarBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout actionLayout;
    public final AppCompatEditText inputField;
    public final AppCompatButton submitButton;
    public final TextView statusText;
    public final View spacer;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    private DetailScreenBinding3(RelativeLayout rootLayout, View dividerOne, RelativeLayout headerLayout, RelativeLayout bodyLayout, ConstraintLayout cardLayout, AppCompatImageView iconView, ImageView imageView, View dividerTwo, View dividerThree, ActionRowBinding4 toolbarBinding, RecyclerView recyclerView, RelativeLayout actionLayout, AppCompatEditText inputField, AppCompatButton submitButton, TextView statusText, View spacer, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        this.rootLayout = rootLayout;
        this.dividerOne = dividerOne;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.cardLayout = cardLayout;
        this.iconView = iconView;
        this.imageView = imageView;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.actionLayout = actionLayout;
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.statusText = statusText;
        this.spacer = spacer;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public static DetailScreenBinding3 bind(View rootView) {
        int id = ResourceIds.dividerOne;
        View divider1 = ViewBindings.findChildViewById(rootView, id);
        if (divider1 != null) {
            // The cast runs only after dividerOne is found, so a root of another type raises
            // ClassCastException here rather than the missing-view error; the cast value fills
            // both rootLayout and headerLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = ResourceIds.bodyLayout;
            RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout != null) {
                id = ResourceIds.cardLayout;
                ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (cardLayout != null) {
                    id = ResourceIds.iconView;
                    AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconView != null) {
                        id = ResourceIds.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = ResourceIds.dividerTwo;
                            View divider2 = ViewBindings.findChildViewById(rootView, id);
                            if (divider2 != null) {
                                id = ResourceIds.dividerThree;
                                View divider3 = ViewBindings.findChildViewById(rootView, id);
                                if (divider3 != null) {
                                    id = ResourceIds.actionRow;
                                    // The include is found as a plain View and handed to
                                    // ActionRowBinding4.bind before the detail list is looked up.
                                    View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarInclude != null) {
                                        ActionRowBinding4 toolbarBinding = ActionRowBinding4.bind(toolbarInclude);
                                        id = ResourceIds.detailList;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerView != null) {
                                            id = ResourceIds.actionLayout;
                                            RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (actionLayout != null) {
                                                id = ResourceIds.inputField;
                                                AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (inputField != null) {
                                                    id = ResourceIds.submitButton;
                                                    AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (submitButton != null) {
                                                        id = ResourceIds.statusText;
                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (statusText != null) {
                                                            id = ResourceIds.spacer;
                                                            View spacer = ViewBindings.findChildViewById(rootView, id);
                                                            if (spacer != null) {
                                                                // textOne is looked up under
                                                                // ResourceIds.headingText, not under an id of its
                                                                // own name, so this step depends on that id staying
                                                                // in the layout.
                                                                id = ResourceIds.headingText;
                                                                TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textOne != null) {
                                                                    id = ResourceIds.textTwo;
                                                                    TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textTwo != null) {
                                                                        id = ResourceIds.textThree;
                                                                        TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textThree != null) {
                                                                            id = ResourceIds.textFour;
                                                                            TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textFour != null) {
                                                                                // Argument order must match the constructor:
                                                                                // rootLayout appears twice, once as the root and
                                                                                // once as headerLayout, and divider1 to divider3
                                                                                // fill dividerOne, dividerTwo and dividerThree.
                                                                                return new DetailScreenBinding3(rootLayout, divider1, rootLayout, bodyLayout, cardLayout, iconView, imageView, divider2, divider3, toolbarBinding, recyclerView, actionLayout, inputField, submitButton, statusText, spacer, textOne, textTwo, textThree, textFour);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id whose lookup returned null; for example, if everything up to the spacer
        // is present but headingText is absent, the message names headingText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DetailScreenBinding3 inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root has no parent and the
        // caller must add it.
        return inflateInto(inflater, null, false);
    }

    public static DetailScreenBinding3 inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false here, together with the manual addView below, adds the root to parent only when
        // attachToParent is true; passing true with a null parent throws at addView.
        View root = inflater.inflate(LayoutRes.detailScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // The job code sheet reads these views under its own names.
    public RecyclerView getRcvJobs() { return recyclerView; }
    /**
     * Returns the view found under ResourceIds.iconView, the same object as the public iconView
     * field.
     */
    public AppCompatImageView getImgSearch() { return iconView; }
    public AppCompatEditText getSearchEditText() { return inputField; }
    /**
     * Returns textOne, the view looked up under ResourceIds.headingText.
     */
    public TextView getTxtCancelSearch() { return textOne; }
    /**
     * Returns imageView, found under ResourceIds.imageView.
     */
    public ImageView getImgClearSearch() { return imageView; }

    public RelativeLayout getRoot() {
        // Same object as headerLayout, since bind passes the root for both.
        return rootLayout;
    }
}
