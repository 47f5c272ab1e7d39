/*
 * Binds a LinearLayout root that holds a GenericErrorView, a RecyclerView and a TextView, and
 * exposes each as a final field. Both inflate overloads inflate the errorList layout and call
 * bind. bind looks the three views up in that order and builds the binding only when all of them
 * exist; otherwise it throws a NullPointerException naming the missing one.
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

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;

public final class ErrorListBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Constructor order is root, error view, recycler, text, which differs from the field
     * declaration order. bind passes its arguments in this order.
     */
    private ErrorListBinding2(
            @NonNull LinearLayout rootView,
            @NonNull GenericErrorView errorView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ErrorListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorListBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent here, so parent must then be
        // non-null. Otherwise the inflated root is returned detached.
        View root = inflater.inflate(LayoutRes.errorList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorListBinding2 bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a break leaves it pointing at the missing
        // view, and the exception below reads it to name that view.
        int id = ResourceIds.errorListErrorView;
        // A missing view breaks out to the exception below.
        do {
        // The cast requires the view with this id to be a GenericErrorView or a subclass; any
        // other class throws ClassCastException.
        GenericErrorView errorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            break;
        }

        id = ResourceIds.errorListRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break;
        }

        id = ResourceIds.errorListEmptyText;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            break;
        }

        // Casting the root to LinearLayout is the last check, so the layout's root element must be
        // of that class.
        return new ErrorListBinding2((LinearLayout) rootView, errorView, recyclerView, emptyText);
        } while (false);

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
