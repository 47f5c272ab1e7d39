/*
 * Wraps a layout whose root is itself the content LinearLayout: bind checks for null, casts the
 * root once and stores it as both root and contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ContentLayoutBinding {
    private final LinearLayout root;

    public final LinearLayout contentLayout;

    private ContentLayoutBinding(
             LinearLayout root,
             LinearLayout contentLayout
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ContentLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is made; a root of any other type fails this cast with
        // ClassCastException.
        LinearLayout contentLayout = (LinearLayout) rootView;
        return new ContentLayoutBinding((LinearLayout) rootView, contentLayout);
    }
}
