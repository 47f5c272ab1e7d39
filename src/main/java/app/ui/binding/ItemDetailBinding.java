/*
 * Binds the item detail layout, a LinearLayout root with nested linear layouts, text views, a
 * divider and several images, into one object of final fields. inflate reads LayoutRes.item_detail
 * and hands the tree to bind. bind looks up fifteen children by ID, throwing NullPointerException
 * with the resource name on the first failure, and then calls the private constructor. leftPanel
 * is never looked up: bind passes the root for both rootLayout and leftPanel.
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

/**
 * 布局的视图绑定，持有根视图及其子视图。
 */
public final class ItemDetailBinding {
    /**
     * Root of the tree. It is also stored as leftPanel, so getRoot() and leftPanel return the same
     * object.
     */
    private final LinearLayout rootLayout;

    public final LinearLayout container;
    public final TextView title;
    public final LinearLayout header;
    public final LinearLayout footer;
    public final LinearLayout content;
    public final View divider;
    public final AppCompatImageView icon;
    public final TextView label;
    public final TextView subtitle;
    // 与根视图相同
    public final LinearLayout leftPanel;
    /**
     * Unlike leftPanel, rightPanel is a real child, found by ResourceIds.right_panel.
     */
    public final LinearLayout rightPanel;
    public final TextView caption;
    public final LinearLayout bottomBar;
    public final TextView footnote;
    /**
     * thumbnail and badge only need to be ImageView in the layout, while icon must be an
     * AppCompatImageView. bind casts each to its declared type, so changing the widget class in
     * the layout changes which cast can fail.
     */
    public final ImageView thumbnail;
    public final ImageView badge;

    /**
     * Takes leftPanel as a separate parameter even though bind always supplies the root for it.
     * The constructor itself does no checks and just stores the references.
     */
    private ItemDetailBinding(LinearLayout rootLayout, LinearLayout container, TextView title, LinearLayout header,
                        LinearLayout footer, LinearLayout content, View divider, AppCompatImageView icon,
                        TextView label, TextView subtitle, LinearLayout leftPanel, LinearLayout rightPanel,
                        TextView caption, LinearLayout bottomBar, TextView footnote, ImageView thumbnail,
                        ImageView badge) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.content = content;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
        this.subtitle = subtitle;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.caption = caption;
        this.bottomBar = bottomBar;
        this.footnote = footnote;
        this.thumbnail = thumbnail;
        this.badge = badge;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and relies on addView to attach, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutRes.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailBinding bind(View view) {
        // Lookups stop at the first missing ID. For example, a layout that lacks both footer and
        // badge reports footer, since footer is checked fifth and badge last.
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.container);
        if (container == null) {
            int missingId = ResourceIds.container;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView title = (TextView) ViewBindings.findChildViewById(view, ResourceIds.title);
        if (title == null) {
            int missingId = ResourceIds.title;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.header);
        if (header == null) {
            int missingId = ResourceIds.header;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.footer);
        if (footer == null) {
            int missingId = ResourceIds.footer;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.content);
        if (content == null) {
            int missingId = ResourceIds.content;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Kept as an uncast View, so any widget type with ResourceIds.divider is accepted.
        View divider = ViewBindings.findChildViewById(view, ResourceIds.divider);
        if (divider == null) {
            int missingId = ResourceIds.divider;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.icon);
        if (icon == null) {
            int missingId = ResourceIds.icon;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView label = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label);
        if (label == null) {
            int missingId = ResourceIds.label;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, ResourceIds.subtitle);
        if (subtitle == null) {
            int missingId = ResourceIds.subtitle;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The root is cast between the ninth lookup (subtitle) and the tenth (right_panel). A root
        // that is not a LinearLayout therefore throws ClassCastException only after the first nine
        // children were found, and before the last six are checked.
        LinearLayout rootView = (LinearLayout) view;
        LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.right_panel);
        if (rightPanel == null) {
            int missingId = ResourceIds.right_panel;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView caption = (TextView) ViewBindings.findChildViewById(view, ResourceIds.caption);
        if (caption == null) {
            int missingId = ResourceIds.caption;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.bottom_bar);
        if (bottomBar == null) {
            int missingId = ResourceIds.bottom_bar;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView footnote = (TextView) ViewBindings.findChildViewById(view, ResourceIds.footnote);
        if (footnote == null) {
            int missingId = ResourceIds.footnote;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, ResourceIds.thumbnail);
        if (thumbnail == null) {
            int missingId = ResourceIds.thumbnail;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ImageView badge = (ImageView) ViewBindings.findChildViewById(view, ResourceIds.badge);
        if (badge == null) {
            int missingId = ResourceIds.badge;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // rootView appears twice in this argument list, once for rootLayout and once in the
        // leftPanel position.
        return new ItemDetailBinding(rootView, container, title, header, footer, content, divider, icon, label,
                subtitle, rootView, rightPanel, caption, bottomBar, footnote, thumbnail, badge);
    }
}
