/*
 * Binds a form whose ConstraintLayout root holds an included header, an included section, an edit
 * field, an ExpandableLayout, an icon, a progress bar, an inner layout and three labels. bind
 * resolves ten ids in a fixed order and turns the header and section views into their own bindings
 * through ToolbarHeaderBinding.bind and NumberPickerBinding3.bind as soon as each is found. If any
 * lookup returns null the search stops and a NullPointerException names that id; otherwise all
 * views go to the constructor, which only stores them. inflate creates the tree, optionally adds
 * it to the parent and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

@SuppressWarnings("unused")
public final class ExpandableFormBinding2 {
    /**
     * Binding of the included header, made from the view under the shared toolbarHeader id that
     * ContentFormBinding also uses.
     */
    @NonNull
    public final ToolbarHeaderBinding headerBinding;
    /**
     * Binding of the included section, made by NumberPickerBinding3.bind from the view under the
     * section id.
     */
    @NonNull
    public final NumberPickerBinding3 sectionBinding;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * After rootView the parameters follow the lookup order in bind, and each one is non-null by
     * the time this runs.
     */
    private ExpandableFormBinding2(@NonNull ConstraintLayout rootView,
                                   @NonNull ToolbarHeaderBinding headerBinding,
                                   @NonNull NumberPickerBinding3 sectionBinding,
                                   @NonNull AppCompatEditText editText,
                                   @NonNull ExpandableLayout expandableLayout,
                                   @NonNull AppCompatImageView iconView,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull ConstraintLayout detailLayout,
                                   @NonNull TextView firstLabel,
                                   @NonNull TextView secondLabel,
                                   @NonNull TextView thirdLabel) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.sectionBinding = sectionBinding;
        this.editText = editText;
        this.expandableLayout = expandableLayout;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.detailLayout = detailLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;

    public static ExpandableFormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableFormBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only serves layout params; the view joins it through addView when the flag is
        // set, so inflation never attaches it twice.
        final View root = inflater.inflate(LayoutRes.expandableForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableFormBinding2 bind(@NonNull View root) {
        int id;
        missingId:
        {
            // The header is the first id tried, so a view lacking it fails before any other lookup
            // and before either nested bind runs.
            id = ResourceIds.toolbarHeader;
            final View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView != null) {
                // The header is bound right away, before the section is even looked up; if a later
                // id is missing, this binding is dropped along with the exception.
                final ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(headerView);
                id = ResourceIds.expandableFormSection;
                final View sectionView = ViewBindings.findChildViewById(root, id);
                if (sectionView != null) {
                    // Found as a plain View and handed to NumberPickerBinding3.bind, which
                    // supplies the typed section binding.
                    final NumberPickerBinding3 sectionBinding
                            = NumberPickerBinding3.bind(sectionView);
                    id = ResourceIds.expandableFormEditText;
                    final AppCompatEditText editText = ViewBindings.findChildViewById(root, id);
                    if (editText != null) {
                        id = ResourceIds.expandableFormExpandableLayout;
                        final ExpandableLayout expandableLayout = ViewBindings.findChildViewById(root, id);
                        if (expandableLayout != null) {
                            id = ResourceIds.expandableFormIconView;
                            final AppCompatImageView iconView = ViewBindings.findChildViewById(root, id);
                            if (iconView != null) {
                                id = ResourceIds.expandableFormProgressBar;
                                final ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                                if (progressBar != null) {
                                    id = ResourceIds.expandableFormDetailLayout;
                                    final ConstraintLayout detailLayout = ViewBindings.findChildViewById(root, id);
                                    if (detailLayout != null) {
                                        id = ResourceIds.expandableFormFirstLabel;
                                        final TextView firstLabel = ViewBindings.findChildViewById(root, id);
                                        if (firstLabel != null) {
                                            id = ResourceIds.expandableFormSecondLabel;
                                            final TextView secondLabel = ViewBindings.findChildViewById(root, id);
                                            if (secondLabel != null) {
                                                id = ResourceIds.expandableFormThirdLabel;
                                                final TextView thirdLabel = ViewBindings.findChildViewById(root, id);
                                                if (thirdLabel != null) {
                                                    // Reached only after all ten lookups succeed; the
                                                    // cast assumes a ConstraintLayout root, which none
                                                    // of the lookups checked.
                                                    return new ExpandableFormBinding2((ConstraintLayout) root,
                                                            headerBinding,
                                                            sectionBinding,
                                                            editText,
                                                            expandableLayout,
                                                            iconView,
                                                            progressBar,
                                                            detailLayout,
                                                            firstLabel,
                                                            secondLabel,
                                                            thirdLabel);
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
            break missingId;
        }

        // Turns the last assigned id into its resource name; if the progress bar is missing, the
        // five earlier lookups have succeeded and the message names the progress bar's id.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
