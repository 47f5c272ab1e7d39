/*
 * Binds the search_bar layout, a ConstraintLayout root holding a back button, a result list, a
 * text input, a divider and an empty-state text. inflate creates the view tree and passes its root
 * to bind. bind looks up the five children in that order and throws on the first missing ID, so
 * every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class SearchBarBinding3 {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatEditText searchInput;
    private final ConstraintLayout rootView;

    /**
     * The parameter order matches the lookup order in bind, which is not the order in which the
     * fields are declared.
     */
    private SearchBarBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull RecyclerView list, @NonNull AppCompatEditText searchInput, @NonNull View divider, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.list = list;
        this.searchInput = searchInput;
        this.divider = divider;
        this.emptyText = emptyText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchBarBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a non-null parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.search_bar, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding3 bind(@NonNull View rootView) {
        // i always holds the current ID. If the back button, list and input are found but
        // search_divider is missing, the exception names search_divider.
        int i = ResourceIds.search_back_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (imageButton != null) {
            i = ResourceIds.search_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = ResourceIds.search_input;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
                if (appCompatEditText != null) {
                    i = ResourceIds.search_divider;
                    // The divider is kept as a plain View without a cast, so any view class under
                    // this ID is accepted.
                    View findView = ViewBindings.findChildViewById(rootView, i);
                    if (findView != null) {
                        i = ResourceIds.search_empty_text;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException.
                            return new SearchBarBinding3((ConstraintLayout) rootView, imageButton, recyclerView, appCompatEditText, findView, textView);
                        }
                    }
                }
            }
        }
        // Resolving the name needs the root's Resources, so the message shows the resource name of
        // the missing ID rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
