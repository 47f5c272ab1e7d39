/*
 * Wraps the item_header layout in a holder of typed views: a container, a title, five sections,
 * several texts, an icon, a divider and two images. The inflate overloads inflate the layout and
 * pass its root to bind, which makes every view reference in one pass. bind checks each id in a
 * fixed order and stops at the first absent one, so no partly filled holder is ever returned. All
 * fields are public and final, so callers read the views directly but cannot swap them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ItemHeaderBinding {

    /**
     * The bound tree's root, exposed through getRoot; bind requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final TextView title;

    public final LinearLayout firstSection;

    public final LinearLayout secondSection;

    public final LinearLayout thirdSection;

    public final LinearLayout fourthSection;

    public final TextView summary;

    public final LinearLayout fifthSection;

    public final TextView caption;

    /**
     * Read from the shared divider_line id, the same id DialogOptionsBinding uses for its overlay
     * view.
     */
    public final View divider;

    public final AppCompatImageView icon;

    public final TextView label;

    public final TextView value;

    /**
     * Not a child: bind casts the root itself into this field, so body and getRoot() are one
     * object.
     */
    public final LinearLayout body;

    public final ImageView leftImage;

    public final ImageView rightImage;

    /**
     * Only bind calls this, and it passes only views it has already checked for null, so no
     * argument is checked again here.
     */
    private ItemHeaderBinding(
            LinearLayout rootView,
            LinearLayout container,
            TextView title,
            LinearLayout firstSection,
            LinearLayout secondSection,
            LinearLayout thirdSection,
            LinearLayout fourthSection,
            TextView summary,
            LinearLayout fifthSection,
            TextView caption,
            View divider,
            AppCompatImageView icon,
            TextView label,
            TextView value,
            LinearLayout body,
            ImageView leftImage,
            ImageView rightImage) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.summary = summary;
        this.fifthSection = fifthSection;
        this.caption = caption;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
        this.value = value;
        this.body = body;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller must place the returned root itself.
     */
    public static ItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHeaderBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation, and attaching is done by
        // addView afterwards. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(LayoutRes.item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Thirteen lookups run before the root cast and two after it. If header_summary is absent, the
     * six lookups before it succeed, id holds header_summary when the break runs, and the views
     * after it are never searched.
     */
    public static ItemHeaderBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId:
        {
            id = ResourceIds.header_container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.header_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.header_first_section;
            LinearLayout firstSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }

            id = ResourceIds.header_second_section;
            LinearLayout secondSection =
                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }

            id = ResourceIds.header_third_section;
            LinearLayout thirdSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdSection == null) {
                break missingId;
            }

            id = ResourceIds.header_fourth_section;
            LinearLayout fourthSection =
                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthSection == null) {
                break missingId;
            }

            id = ResourceIds.header_summary;
            TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = ResourceIds.header_fifth_section;
            LinearLayout fifthSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthSection == null) {
                break missingId;
            }

            id = ResourceIds.header_caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.divider_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.header_icon;
            AppCompatImageView icon =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.header_label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.header_value;
            TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root that is not a LinearLayout throws
            // ClassCastException only after the first thirteen views have been found.
            LinearLayout body = (LinearLayout) rootView;

            id = ResourceIds.header_left_image;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = ResourceIds.header_right_image;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            return new ItemHeaderBinding(
                    (LinearLayout) rootView,
                    container,
                    title,
                    firstSection,
                    secondSection,
                    thirdSection,
                    fourthSection,
                    summary,
                    fifthSection,
                    caption,
                    divider,
                    icon,
                    label,
                    value,
                    body,
                    leftImage,
                    rightImage);
        }
        // Reached only through a break, with id still holding the last id tried, so the resource
        // name given is that of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked out of bind and both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
