/*
 * Binds a form whose ConstraintLayout root holds two inner layouts, an edit field and a search
 * field, two image views, a title and three other labels, a RecyclerView, a NestedScrollView,
 * three dividers and two included sections. bind checks seventeen ids in a fixed order and stops
 * at the first one not found, throwing a NullPointerException with its resource name; the
 * constructor runs only when every lookup succeeds. The two included sections are turned into
 * their own binding objects by ToolbarHeaderBinding.bind and SwitchRowBinding3.bind during that
 * same pass. inflate creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

@SuppressWarnings("unused")
public final class ContentFormBinding {
    /**
     * Binding for the included header, created by ToolbarHeaderBinding.bind on the view found
     * under the shared toolbarHeader id rather than stored as a raw view.
     */
    @NonNull
    public final ToolbarHeaderBinding headerBinding;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every argument comes from bind after a non-null check, and after rootView the parameters
     * follow the order of lookups there; the constructor only stores them.
     */
    private ContentFormBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull ToolbarHeaderBinding headerBinding,
                               @NonNull ConstraintLayout detailLayout,
                               @NonNull AppCompatEditText editText,
                               @NonNull ImageView imageView,
                               @NonNull AppCompatImageView editIcon,
                               @NonNull TextView titleLabel,
                               @NonNull RecyclerView recyclerView,
                               @NonNull View dividerView,
                               @NonNull SwitchRowBinding3 sectionBinding,
                               @NonNull NestedScrollView scrollView,
                               @NonNull AppCompatEditText searchEditText,
                               @NonNull TextView firstLabel,
                               @NonNull TextView secondLabel,
                               @NonNull TextView thirdLabel,
                               @NonNull View firstDivider,
                               @NonNull View secondDivider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.detailLayout = detailLayout;
        this.editText = editText;
        this.imageView = imageView;
        this.editIcon = editIcon;
        this.titleLabel = titleLabel;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.sectionBinding = sectionBinding;
        this.scrollView = scrollView;
        this.searchEditText = searchEditText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    /**
     * Returns the same view that bind cast and passed in, that is, the inflated or supplied root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looked up first, so a layout lacking it fails before any other view is checked or the header
     * is bound.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatImageView editIcon;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View dividerView;
    /**
     * Binding for the included section, built by SwitchRowBinding3.bind from the view found under
     * the section id.
     */
    @NonNull
    public final SwitchRowBinding3 sectionBinding;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatEditText searchEditText;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;

    /**
     * Inflates with no parent, so nothing is attached and no parent is available to create the
     * root's layout params.
     */
    public static ContentFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentFormBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot stays false so that adding the view
        // is governed by the flag below, and otherwise the tree is returned unattached.
        final View root = inflater.inflate(LayoutRes.contentForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentFormBinding bind(@NonNull View root) {
        // Holds the id currently being looked up; it is reassigned before each search so that, on
        // failure, it names the view that was missing rather than the last one found.
        int id;
        missingId:
        {
            id = ResourceIds.contentFormContentLayout;
            final ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                // The header uses the shared toolbarHeader id rather than one prefixed with this
                // layout's name; ExpandableFormBinding2 looks up the same id for its header.
                id = ResourceIds.toolbarHeader;
                final View headerView = ViewBindings.findChildViewById(root, id);
                if (headerView != null) {
                    // The header is bound as soon as it is found, so ToolbarHeaderBinding.bind
                    // runs before the remaining lookups here; if a later id is missing, that
                    // binding is discarded along with the exception.
                    final ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding
                            .bind(headerView);
                    id = ResourceIds.contentFormDetailLayout;
                    final ConstraintLayout detailLayout = ViewBindings.findChildViewById(root, id);
                    if (detailLayout != null) {
                        id = ResourceIds.contentFormEditText;
                        final AppCompatEditText editText = ViewBindings.findChildViewById(root, id);
                        if (editText != null) {
                            id = ResourceIds.contentFormImageView;
                            final ImageView imageView = ViewBindings.findChildViewById(root, id);
                            if (imageView != null) {
                                id = ResourceIds.contentFormEditIcon;
                                final AppCompatImageView editIcon = ViewBindings.findChildViewById(root, id);
                                if (editIcon != null) {
                                    id = ResourceIds.contentFormTitleLabel;
                                    final TextView titleLabel = ViewBindings.findChildViewById(root, id);
                                    if (titleLabel != null) {
                                        id = ResourceIds.contentFormRecyclerView;
                                        final RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                        if (recyclerView != null) {
                                            id = ResourceIds.contentFormDividerView;
                                            final View dividerView = ViewBindings.findChildViewById(root, id);
                                            if (dividerView != null) {
                                                id = ResourceIds.contentFormSection;
                                                // The section is first found as a plain View and
                                                // only then passed to SwitchRowBinding3.bind, which
                                                // returns the typed binding kept in sectionBinding.
                                                final View sectionView = ViewBindings.findChildViewById(root, id);
                                                if (sectionView != null) {
                                                    final SwitchRowBinding3 sectionBinding
                                                            = SwitchRowBinding3.bind(sectionView);
                                                    id = ResourceIds.contentFormScrollView;
                                                    // Lookups after the section go on to the scroll
                                                    // view, the search field, the labels and the
                                                    // dividers; a missing id anywhere in this chain
                                                    // leaves that id in the variable and falls through
                                                    // to the throw.
                                                    final NestedScrollView scrollView
                                                            = ViewBindings.findChildViewById(root, id);
                                                    if (scrollView != null) {
                                                        id = ResourceIds.contentFormSearchEditText;
                                                        final AppCompatEditText searchEditText
                                                                = ViewBindings.findChildViewById(root, id);
                                                        if (searchEditText != null) {
                                                            id = ResourceIds.contentFormFirstLabel;
                                                            final TextView firstLabel
                                                                    = ViewBindings.findChildViewById(root, id);
                                                            if (firstLabel != null) {
                                                                id = ResourceIds.contentFormSecondLabel;
                                                                final TextView secondLabel
                                                                        = ViewBindings.findChildViewById(root, id);
                                                                if (secondLabel != null) {
                                                                    id = ResourceIds.contentFormThirdLabel;
                                                                    final TextView thirdLabel
                                                                            = ViewBindings.findChildViewById(root, id);
                                                                    if (thirdLabel != null) {
                                                                        id = ResourceIds.contentFormFirstDivider;
                                                                        final View firstDivider
                                                                                = ViewBindings.findChildViewById(root, id);
                                                                        if (firstDivider != null) {
                                                                            id = ResourceIds.contentFormSecondDivider;
                                                                            final View secondDivider
                                                                                    = ViewBindings.findChildViewById(root, id);
                                                                            if (secondDivider != null) {
                                                                                // The root must be a ConstraintLayout for this cast;
                                                                                // the lookups above do not check the root's type, so
                                                                                // a different root would pass them and fail only
                                                                                // here with a ClassCastException.
                                                                                return new ContentFormBinding((ConstraintLayout) root,
                                                                                        contentLayout,
                                                                                        headerBinding,
                                                                                        detailLayout,
                                                                                        editText,
                                                                                        imageView,
                                                                                        editIcon,
                                                                                        titleLabel,
                                                                                        recyclerView,
                                                                                        dividerView,
                                                                                        sectionBinding,
                                                                                        scrollView,
                                                                                        searchEditText,
                                                                                        firstLabel,
                                                                                        secondLabel,
                                                                                        thirdLabel,
                                                                                        firstDivider,
                                                                                        secondDivider);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since the success path returns from
            // inside the nested checks.
            break missingId;
        }

        // Resolves the numeric id to its resource name so the message says which view is missing;
        // a layout lacking the search field reports the search field's resource name, since its id
        // was the last one assigned.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
