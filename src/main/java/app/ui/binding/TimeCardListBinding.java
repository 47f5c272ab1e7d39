/*
 * Binds the time card list layout, a LinearLayout holding a RecyclerView, a title and an image
 * button, each required. inflate creates the layout and hands it to bind. bind checks the three
 * ids in order, throwing on the first missing one, and casts the outer view only after all three
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * View binding for the time card list layout.
 */
public final class TimeCardListBinding {
    private final LinearLayout root;
    public final RecyclerView list;
    public final TextView title;
    public final ImageButton button;

    private TimeCardListBinding(
            LinearLayout root,
            RecyclerView list,
            TextView title,
            ImageButton button) {
        this.root = root;
        this.list = list;
        this.title = title;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The given view must be a LinearLayout. Only the cast in the last line checks this, and it
     * runs after all three children are found, so a wrong root type surfaces as ClassCastException
     * there.
     */
    public static TimeCardListBinding bind(View view) {
        int listId = ResourceIds.timeCardList;
        RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, listId);
        if (list == null) {
            throw missing(view, listId);
        }
        int titleId = ResourceIds.timeCardListTitle;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, titleId);
        if (title == null) {
            throw missing(view, titleId);
        }
        int buttonId = ResourceIds.timeCardListButton;
        ImageButton button = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, buttonId);
        if (button == null) {
            throw missing(view, buttonId);
        }
        return new TimeCardListBinding((LinearLayout) view, list, title, button);
    }

    public static TimeCardListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the view to parent only when attach is true, so parent may be null only when attach is
     * false. The binding is built from the new view either way.
     */
    public static TimeCardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutRes.timeCardList, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Builds the exception for bind to throw, naming the id by its full resource name.
     */
    private static NullPointerException missing(View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
