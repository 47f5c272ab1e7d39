/*
 * Binds the error_list layout, a LinearLayout root holding a RecyclerView, an empty-state text and
 * a GenericErrorView. inflate creates the view tree and passes its root to bind. bind looks up the
 * three children in order and throws on the first one that is absent, so a returned binding always
 * has all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;

public final class ErrorListBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final GenericErrorView errorView;
    @NonNull
    public final RecyclerView list;
    private final LinearLayout rootView;

    /**
     * The parameter order (list, emptyText, errorView) must match the order in which bind passes
     * the children it found.
     */
    private ErrorListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull TextView emptyText, @NonNull GenericErrorView errorView) {
        this.rootView = rootView;
        this.list = list;
        this.emptyText = emptyText;
        this.errorView = errorView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ErrorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the layout root; a non-null parent
        // only contributes layout parameters.
        View root = inflater.inflate(Layouts.error_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorListBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up. If items_list is found but empty_text is not, the
        // exception names empty_text.
        int i = ResourceIds.items_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            i = ResourceIds.empty_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = ResourceIds.error_view;
                GenericErrorView genericErrorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, i);
                if (genericErrorView != null) {
                    // The root must be a LinearLayout, and a child of the wrong class under a
                    // matching ID throws ClassCastException at its cast above.
                    return new ErrorListBinding((LinearLayout) rootView, recyclerView, textView, genericErrorView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
