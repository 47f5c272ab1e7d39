/*
 * Binds the detail_screen layout, a ConstraintLayout root holding two included sub-layouts, a text
 * input, an expandable section, an icon, a progress bar, a footer and three labels. The included
 * sub-layouts are wrapped by ToolbarHeaderBinding and NumberPickerBinding3. bind resolves each
 * child in a fixed order, nesting every step inside the previous null check, and throws on the
 * first ID it cannot find. The root ConstraintLayout is exposed twice, through getRoot and as the
 * content field.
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
import res.Layouts;
import app.res.ResourceIds;

public final class DetailScreenBinding4 {
    @NonNull
    public final ToolbarHeaderBinding header;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final NumberPickerBinding3 toolbar;
    private final ConstraintLayout rootView;
    /**
     * This is the same object that getRoot returns, not a separate child layout.
     */
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ExpandableLayout expandable;

    /**
     * The parameter order differs from the field order, so bind must pass the header before the
     * toolbar, and the footer before the three labels, exactly as listed here.
     */
    private DetailScreenBinding4(@NonNull ConstraintLayout rootView, @NonNull ToolbarHeaderBinding header, @NonNull NumberPickerBinding3 toolbar, @NonNull AppCompatEditText searchInput, @NonNull ExpandableLayout expandable, @NonNull AppCompatImageView icon, @NonNull ProgressBar progress, @NonNull ConstraintLayout content, @NonNull ConstraintLayout footer, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.rootView = rootView;
        this.header = header;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.expandable = expandable;
        this.icon = icon;
        this.progress = progress;
        this.content = content;
        this.footer = footer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout root; a given parent still provides
        // its layout parameters.
        View root = inflater.inflate(Layouts.detail_screen, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScreenBinding4 bind(@NonNull View rootView) {
        // i follows the ID currently being looked up, so the exception at the end can name the
        // first one that is missing.
        int i = ResourceIds.header;
        View findView = ViewBindings.findChildViewById(rootView, i);
        if (findView != null) {
            // The included header is bound straight away. Any failure inside
            // ToolbarHeaderBinding.bind for one of that header's own children therefore surfaces
            // before any later ID in this method is checked.
            ToolbarHeaderBinding bind = ToolbarHeaderBinding.bind(findView);
            i = ResourceIds.toolbar;
            View findView2 = ViewBindings.findChildViewById(rootView, i);
            if (findView2 != null) {
                // The included toolbar is bound the same way, so its own errors come before the
                // input lookup.
                NumberPickerBinding3 bind2 = NumberPickerBinding3.bind(findView2);
                i = ResourceIds.detail_input;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
                if (appCompatEditText != null) {
                    i = ResourceIds.expandable;
                    ExpandableLayout expandableLayout = (ExpandableLayout) ViewBindings.findChildViewById(rootView, i);
                    if (expandableLayout != null) {
                        i = ResourceIds.detail_icon;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                        if (appCompatImageView != null) {
                            i = ResourceIds.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                            if (progressBar != null) {
                                // No lookup is made for content, because findChildViewById
                                // searches only the root's descendants. The root itself is cast
                                // and reused, and a root that is not a ConstraintLayout throws
                                // ClassCastException.
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                i = ResourceIds.footer;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout2 != null) {
                                    i = ResourceIds.label_one;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView != null) {
                                        i = ResourceIds.label_two;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView2 != null) {
                                            i = ResourceIds.label_three;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView3 != null) {
                                                // constraintLayout is passed twice, filling both
                                                // rootView and content.
                                                return new DetailScreenBinding4(constraintLayout, bind, bind2, appCompatEditText, expandableLayout, appCompatImageView, progressBar, constraintLayout, constraintLayout2, textView, textView2, textView3);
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
        // For example, if header, toolbar, detail_input, expandable and detail_icon are found but
        // progress_bar is not, i still holds progress_bar and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
