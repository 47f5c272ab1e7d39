/*
 * Binds an item layout whose ConstraintLayout root holds seventeen required children, among them a
 * CardView, a Guideline and three nested ConstraintLayouts. bind looks each one up by ResourceIds
 * in a fixed order and throws naming the first that is missing. inflate builds the tree from
 * LayoutRes.transaction_item, may attach it, and sends it through the same bind. The private
 * constructor only stores the views it is given in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TransactionItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView amountIcon;

    public final TextView amountText;

    public final ImageView arrowBox;

    public final ImageView bodyImage;

    public final ConstraintLayout bodyLayout;

    /**
     * A Guideline is a constraint helper that draws nothing, yet bind still requires it to exist
     * in the layout.
     */
    public final Guideline bottomGuideline;

    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final TextView dateText;

    public final TextView detailText;

    /**
     * Typed as plain View, so callers get only View methods unless they cast.
     */
    public final View dividerView;

    public final ConstraintLayout footerLayout;

    public final TextView iconText;

    public final ImageView logoImage;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView valueText;

    /**
     * Only bind calls this constructor. It checks nothing, so the guarantee that every field is
     * non-null rests on bind's lookups.
     */
    private TransactionItemBinding(ConstraintLayout rootView, TextView valueText,
            ConstraintLayout contentLayout, TextView amountText, ImageView amountIcon,
            TextView detailText, TextView dateText,
            TextView statusText, ImageView arrowBox, TextView nameText, TextView iconText,
            ImageView logoImage, Guideline bottomGuideline, View dividerView,
            ConstraintLayout footerLayout, CardView cardView, ConstraintLayout bodyLayout,
            ImageView bodyImage) {
        this.rootView = rootView;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.amountText = amountText;
        this.amountIcon = amountIcon;
        this.detailText = detailText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.arrowBox = arrowBox;
        this.nameText = nameText;
        this.iconText = iconText;
        this.logoImage = logoImage;
        this.bottomGuideline = bottomGuideline;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.bodyLayout = bodyLayout;
        this.bodyImage = bodyImage;
    }

    /**
     * Returns the root view that bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the children in the order written and stops at the first miss. Example: if
     * value_text, content_layout and amount_text are found but amount_icon is not, id holds
     * ResourceIds.amount_icon at the break, the exception names that entry, and the thirteen later
     * ids are never checked. The root is cast only at the return, so a root that is not a
     * ConstraintLayout passes every lookup and then throws ClassCastException.
     */
    public static TransactionItemBinding bind(View rootView) {
        // A missing child view leaves the block with its id kept for the error message.
        int id;
        // A break from any null check lands after this labeled block with id still holding the
        // failed id. The block itself can only end by returning.
        missingId: {
            id = ResourceIds.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ResourceIds.amount_icon;
            ImageView amountIcon = ViewBindings.findChildViewById(rootView, id);
            if (amountIcon == null) {
                break missingId;
            }

            id = ResourceIds.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.arrow_box;
            ImageView arrowBox = ViewBindings.findChildViewById(rootView, id);
            if (arrowBox == null) {
                break missingId;
            }

            id = ResourceIds.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.icon_text;
            TextView iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }

            id = ResourceIds.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // The Guideline is matched by id like any view, so it counts toward the seventeen
            // required children.
            id = ResourceIds.bottom_guideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = ResourceIds.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIds.body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ResourceIds.body_image;
            ImageView bodyImage = ViewBindings.findChildViewById(rootView, id);
            if (bodyImage == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. Many neighbours share a type,
            // such as TextView, ImageView or ConstraintLayout, so a swap would compile and bind
            // fields to the wrong views.
            return new TransactionItemBinding((ConstraintLayout) rootView, valueText,
                    contentLayout, amountText, amountIcon, detailText, dateText, statusText,
                    arrowBox, nameText, iconText, logoImage, bottomGuideline, dividerView,
                    footerLayout, cardView, bodyLayout, bodyImage);
        }
        // getResourceName turns the failing numeric id into its full resource name for the
        // message. An id with no resource makes this call itself throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses a null parent and no attaching, so the root's layout attributes get no container to
     * build LayoutParams from.
     */
    public static TransactionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransactionItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed for LayoutParams only, with attachToRoot false. The view is added
        // below, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(LayoutRes.transaction_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
