/*
 * Binds a search list layout: a submit button, left and right image buttons, a header container, a
 * divider, a results RecyclerView, a text input and a text view. bind finds these eight views by
 * ID in that order inside nested checks. The first absent one ends the chain, and the shared
 * fall-through builds a NullPointerException from that ID's resource name. inflate inflates the
 * layout, optionally adds it to a parent and then calls bind, so a binding is returned only when
 * every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SearchListBinding3 {
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton rightButton;

    /**
     * Found under the shared ResourceIds.header, the same ID TwoTextRowBinding expects on a
     * TextView; here it must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final TextView emptyText;

    private SearchListBinding3(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton submitButton,
            @NonNull ImageButton leftButton,
            @NonNull ImageButton rightButton,
            @NonNull ConstraintLayout headerLayout,
            @NonNull View divider,
            @NonNull RecyclerView resultsList,
            @NonNull AppCompatEditText searchInput,
            @NonNull TextView emptyText
    ) {
        this.root = root;
        this.submitButton = submitButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.resultsList = resultsList;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListBinding3 bind(@NonNull View rootView) {
        // Each lookup sets id first. For example, if the submit button, both image buttons and the
        // header exist but the divider does not, the chain stops at the fifth check and the
        // message names search_list_divider.
        int id = ResourceIds.search_list_submit_button;
        AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = ResourceIds.search_list_left_button;
            ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton != null) {
                id = ResourceIds.search_list_right_button;
                ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
                if (rightButton != null) {
                    id = ResourceIds.header;
                    // The generic lookup casts to ConstraintLayout at this assignment, so a view
                    // of another class under header throws ClassCastException here rather than
                    // returning null.
                    ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = ResourceIds.search_list_divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = ResourceIds.search_list_results;
                            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
                            if (resultsList != null) {
                                id = ResourceIds.search_list_search_input;
                                // The input is typed as AppCompatEditText, so a plain EditText
                                // under this ID would fail the cast.
                                AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
                                if (searchInput != null) {
                                    id = ResourceIds.search_list_empty_text;
                                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                    if (emptyText != null) {
                                        // All eight lookups succeeded; the root itself is cast
                                        // rather than looked up, so it must be a ConstraintLayout.
                                        return new SearchListBinding3(
                                                (ConstraintLayout) rootView,
                                                submitButton,
                                                leftButton,
                                                rightButton,
                                                headerLayout,
                                                divider,
                                                resultsList,
                                                searchInput,
                                                emptyText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package-qualified name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static SearchListBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated against parent but not attached, so layout params come from parent while bind
        // still receives the layout root rather than the parent.
        View root = inflater.inflate(LayoutRes.search_list_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
