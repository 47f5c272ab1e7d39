/*
 * Inflates or binds the detail header layout: a LinearLayout root holding an icon, a
 * ConstraintLayout content area, five image views, a stats row and five text views.
 * inflateAttached inflates the layout resource and passes the view to bind. bind verifies the
 * thirteen required children in order and stores them along with the root. The root appears twice
 * in the binding, as root and as container, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class DetailHeaderBinding {
    private final LinearLayout root;

    public final ImageView imageThird;

    public final TextView textFourth;

    public final LinearLayout statsRow;

    public final ImageView imageSecond;

    public final TextView textFifth;

    public final ImageView imageFirst;

    public final ImageView imageFourth;

    public final AppCompatImageView icon;

    public final ConstraintLayout content;

    public final ImageView imageFifth;

    public final TextView textSecond;

    /**
     * Holds the same object as root, taken by casting rootView in bind rather than by a child
     * lookup.
     */
    public final LinearLayout container;

    public final TextView textFirst;

    public final TextView textThird;

    private DetailHeaderBinding(
             LinearLayout root,
             LinearLayout container,
             AppCompatImageView icon,
             ConstraintLayout content,
             ImageView imageFirst,
             ImageView imageSecond,
             ImageView imageThird,
             ImageView imageFourth,
             ImageView imageFifth,
             LinearLayout statsRow,
             TextView textFirst,
             TextView textSecond,
             TextView textThird,
             TextView textFourth,
             TextView textFifth
    ) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.content = content;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.statsRow = statsRow;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }

    /**
     * Inflates without attaching, so the parent only provides layout parameters. It then adds the
     * view itself if attachToParent is true, which requires a non-null parent.
     */
    public static DetailHeaderBinding inflateAttached(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.detailHeader, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns a binding only when all thirteen children are found; otherwise throws
     * NullPointerException naming the first missing one.
     */
    public static DetailHeaderBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when all its children are present.
            LinearLayout container = (LinearLayout) rootView;
            id = ViewIds.headerIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.headerContent;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The five images and then the five texts are checked first to fifth. For example, if
            // imageThird and textFirst are both absent, imageFirst and imageSecond pass, the break
            // at imageThird leaves id at ViewIds.imageThird, and textFirst is never looked up.
            id = ViewIds.imageFirst;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ViewIds.imageSecond;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ViewIds.imageThird;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = ViewIds.imageFourth;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = ViewIds.imageFifth;
            ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
            if (imageFifth == null) {
                break missingId;
            }

            id = ViewIds.statsRow;
            LinearLayout statsRow = ViewBindings.findChildViewById(rootView, id);
            if (statsRow == null) {
                break missingId;
            }

            id = ViewIds.textFirst;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ViewIds.textSecond;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = ViewIds.textThird;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = ViewIds.textFourth;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = ViewIds.textFifth;
            TextView textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            // Argument order must match the private constructor's parameter list, which differs
            // from the field declaration order. Swapping two same-typed views here would still
            // compile but bind the wrong views.
            return new DetailHeaderBinding((LinearLayout) rootView, container, icon, content,
                    imageFirst, imageSecond, imageThird, imageFourth, imageFifth, statsRow,
                    textFirst, textSecond, textThird, textFourth, textFifth);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName
        // converts it to a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
