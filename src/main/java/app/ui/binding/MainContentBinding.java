/*
 * Binds a screen layout made of four check-box sections and a toolbar section, each wrapped in its
 * own binding, plus a spacer, a progress bar, a status text and an overlay. bind looks each view
 * up by ID in a fixed order. For each included section it immediately calls the nested binding's
 * bind on the found view, so a section lacking one of its own children fails there, before any
 * later sibling is checked. The outer failure path throws a NullPointerException naming the first
 * absent ID, and both inflate methods end in bind after inflating the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class MainContentBinding {
    private final ConstraintLayout root;

    /**
     * Four fields share the CheckBoxItemBinding type; each wraps a different included view found
     * under its own ID.
     */
    @NonNull
    public final CheckBoxItemBinding headerSection;

    /**
     * Found under ResourceIds.toolbar_section, the same ID PayRateBinding uses for its toolbar.
     */
    @NonNull
    public final ToolbarHeaderBinding toolbarSection;

    @NonNull
    public final CheckBoxItemBinding contentSection;

    @NonNull
    public final View spacer;

    @NonNull
    public final CheckBoxItemBinding footerSection;

    @NonNull
    public final CheckBoxItemBinding panelSection;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View overlay;

    private MainContentBinding(
            @NonNull ConstraintLayout root,
            @NonNull CheckBoxItemBinding headerSection,
            @NonNull ToolbarHeaderBinding toolbarSection,
            @NonNull CheckBoxItemBinding contentSection,
            @NonNull View spacer,
            @NonNull CheckBoxItemBinding footerSection,
            @NonNull CheckBoxItemBinding panelSection,
            @NonNull ProgressBar progressBar,
            @NonNull TextView statusText,
            @NonNull View overlay
    ) {
        this.root = root;
        this.headerSection = headerSection;
        this.toolbarSection = toolbarSection;
        this.contentSection = contentSection;
        this.spacer = spacer;
        this.footerSection = footerSection;
        this.panelSection = panelSection;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.overlay = overlay;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        int id = ResourceIds.main_content_header_section;
        // The section view must exist before CheckBoxItemBinding.bind runs on it; a null here
        // skips straight to the throw with id naming this section.
        View headerSectionView = ViewBindings.findChildViewById(rootView, id);
        if (headerSectionView != null) {
            // Nothing here catches an exception thrown by the nested bind, so it propagates out of
            // this method before the remaining views are looked up.
            CheckBoxItemBinding headerSection = CheckBoxItemBinding.bind(headerSectionView);
            id = ResourceIds.toolbar_section;
            View toolbarSectionView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSectionView != null) {
                ToolbarHeaderBinding toolbarSection = ToolbarHeaderBinding.bind(toolbarSectionView);
                id = ResourceIds.main_content_content_section;
                View contentSectionView = ViewBindings.findChildViewById(rootView, id);
                if (contentSectionView != null) {
                    CheckBoxItemBinding contentSection = CheckBoxItemBinding.bind(contentSectionView);
                    id = ResourceIds.main_content_spacer;
                    // The spacer is a plain View with no nested binding and is stored as found.
                    View spacer = ViewBindings.findChildViewById(rootView, id);
                    if (spacer != null) {
                        id = ResourceIds.main_content_footer_section;
                        View footerSectionView = ViewBindings.findChildViewById(rootView, id);
                        if (footerSectionView != null) {
                            CheckBoxItemBinding footerSection = CheckBoxItemBinding.bind(footerSectionView);
                            id = ResourceIds.main_content_panel_section;
                            View panelSectionView = ViewBindings.findChildViewById(rootView, id);
                            if (panelSectionView != null) {
                                CheckBoxItemBinding panelSection = CheckBoxItemBinding.bind(panelSectionView);
                                // The progress bar uses the shared progress bar ID, which
                                // ValroMexBinding also expects.
                                id = ResourceIds.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = ResourceIds.main_content_status_text;
                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        id = ResourceIds.main_content_overlay;
                                        View overlay = ViewBindings.findChildViewById(rootView, id);
                                        if (overlay != null) {
                                            // Only reached after all nine lookups return non-null
                                            // views; the root cast then throws ClassCastException
                                            // if the layout root is not a ConstraintLayout.
                                            return new MainContentBinding(
                                                    (ConstraintLayout) rootView,
                                                    headerSection,
                                                    toolbarSection,
                                                    contentSection,
                                                    spacer,
                                                    footerSection,
                                                    panelSection,
                                                    progressBar,
                                                    statusText,
                                                    overlay
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the overlay is absent, every earlier step has already run, including the
        // four nested section binds, and id holds main_content_overlay here.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so the returned view is the layout root itself; addView below
        // runs only when attachToParent is true and requires parent to be non-null.
        View root = inflater.inflate(LayoutRes.main_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
