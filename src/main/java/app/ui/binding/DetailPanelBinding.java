/*
 * Binds a detail panel layout under a ConstraintLayout root. It holds six row containers, labels
 * for the first three rows, an icon, two texts, an image, a button, and an inner layout with two
 * texts of its own. inflate builds the tree and passes it to bind. bind checks seventeen ids one
 * after another in a nested chain and either returns a holder with every field set or throws
 * naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {

    public final AppCompatButton button;

    public final AppCompatImageView icon;

    public final ConstraintLayout innerLayout;

    public final ImageView image;

    /**
     * Rows four to six have no label field; only rows one to three come with one.
     */
    public final LinearLayout rowFive;

    public final LinearLayout rowFour;

    public final LinearLayout rowOne;

    public final LinearLayout rowSix;

    public final LinearLayout rowThree;

    public final LinearLayout rowTwo;

    public final TextView rowOneLabel;

    public final TextView rowTwoLabel;

    public final TextView rowThreeLabel;

    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * Found by searching from the root, not from innerLayout, so bind does not check that this
     * text actually sits inside it.
     */
    public final TextView innerFirstText;

    public final TextView innerSecondText;

    /**
     * Never looked up: bind casts the passed view itself, so a root of another type throws
     * ClassCastException only after all seventeen children were found.
     */
    private final ConstraintLayout root;

    /**
     * The parameter order differs from the order the fields are declared in, and many neighbouring
     * parameters share a type. A swapped argument in bind therefore still compiles and wires the
     * wrong view to a field.
     */
    private DetailPanelBinding(ConstraintLayout root, LinearLayout rowOne,
            TextView rowOneLabel,
            LinearLayout rowTwo, TextView rowTwoLabel, LinearLayout rowThree,
            TextView rowThreeLabel, LinearLayout rowFour, LinearLayout rowFive,
            LinearLayout rowSix, AppCompatImageView icon,
            TextView primaryText,
            TextView secondaryText, ImageView image, AppCompatButton button,
            ConstraintLayout innerLayout, TextView innerFirstText,
            TextView innerSecondText) {
        this.root = root;
        this.rowOne = rowOne;
        this.rowOneLabel = rowOneLabel;
        this.rowTwo = rowTwo;
        this.rowTwoLabel = rowTwoLabel;
        this.rowThree = rowThree;
        this.rowThreeLabel = rowThreeLabel;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.image = image;
        this.button = button;
        this.innerLayout = innerLayout;
        this.innerFirstText = innerFirstText;
        this.innerSecondText = innerSecondText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater) {
        // The null parent means the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the panel root itself.
        // Adding it to parent happens below and needs a non-null parent.
        View root = inflater.inflate(LayoutRes.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup and continues only when the view was found, so the
     * nesting depth equals the number of required views. Adding a view means adding a level and a
     * constructor argument.
     */
    public static DetailPanelBinding bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.detail_row_one;
        // Every lookup starts at rootView, so the order here only decides which missing id gets
        // reported when several are absent.
        LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (rowOne != null) {
            id = ResourceIds.detail_row_one_label;
            TextView rowOneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rowOneLabel != null) {
                id = ResourceIds.detail_row_two;
                LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (rowTwo != null) {
                    id = ResourceIds.detail_row_two_label;
                    TextView rowTwoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (rowTwoLabel != null) {
                        id = ResourceIds.detail_row_three;
                        LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rowThree != null) {
                            id = ResourceIds.detail_row_three_label;
                            TextView rowThreeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (rowThreeLabel != null) {
                                id = ResourceIds.detail_row_four;
                                LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rowFour != null) {
                                    id = ResourceIds.detail_row_five;
                                    LinearLayout rowFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (rowFive != null) {
                                        id = ResourceIds.detail_row_six;
                                        LinearLayout rowSix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (rowSix != null) {
                                            // icon is cast to AppCompatImageView while image below
                                            // is a plain ImageView. A view of the wrong class
                                            // under either id throws ClassCastException, not the
                                            // missing-view error.
                                            id = ResourceIds.detail_icon;
                                            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (icon != null) {
                                                id = ResourceIds.detail_primary_text;
                                                TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (primaryText != null) {
                                                    id = ResourceIds.detail_secondary_text;
                                                    TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (secondaryText != null) {
                                                        id = ResourceIds.detail_image;
                                                        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (image != null) {
                                                            id = ResourceIds.detail_button;
                                                            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (button != null) {
                                                                id = ResourceIds.detail_inner_layout;
                                                                ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (innerLayout != null) {
                                                                    id = ResourceIds.detail_inner_first_text;
                                                                    TextView innerFirstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (innerFirstText != null) {
                                                                        id = ResourceIds.detail_inner_second_text;
                                                                        TextView innerSecondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (innerSecondText != null) {

                                                                            // All seventeen checks have passed; the arguments
                                                                            // follow the constructor's parameter order, not the
                                                                            // field order.
                                                                            return new DetailPanelBinding(
                                                                                    (ConstraintLayout) rootView, rowOne, rowOneLabel,
                                                                                    rowTwo, rowTwoLabel, rowThree, rowThreeLabel, rowFour,
                                                                                    rowFive, rowSix, icon, primaryText, secondaryText, image,
                                                                                    button, innerLayout, innerFirstText, innerSecondText);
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
        // For example, if rows one to six, the icon and both texts are found but the image is not,
        // id holds detail_image here and that name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates out of inflate too, so a caller never receives a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
