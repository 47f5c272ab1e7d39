/*
 * Binds the split_row layout, a RelativeLayout root holding three included sub-layouts, each
 * wrapped by ExpandableFormBinding, plus a title and a subtitle. bind works in the order start
 * row, end row, title, subtitle, action row. Each included view is bound as soon as it is found,
 * so errors from a sub-layout can appear before later IDs here are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class SplitRowBinding {
    /**
     * This field comes from the last lookup in bind, after both text views.
     */
    @NonNull
    public final ExpandableFormBinding actionRow;
    @NonNull
    public final ExpandableFormBinding endRow;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ExpandableFormBinding startRow;
    @NonNull
    public final TextView titleView;
    private final RelativeLayout rootView;

    /**
     * The constructor receives the three sub-layouts already bound, so callers reach their
     * children through these fields rather than through raw views.
     */
    private SplitRowBinding(@NonNull RelativeLayout rootView, @NonNull ExpandableFormBinding startRow, @NonNull ExpandableFormBinding endRow, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ExpandableFormBinding actionRow) {
        this.rootView = rootView;
        this.startRow = startRow;
        this.endRow = endRow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionRow = actionRow;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SplitRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplitRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a non-null parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.split_row, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplitRowBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up, and this is what the exception at the end
        // reports.
        int i = ResourceIds.start_row;
        View findView = ViewBindings.findChildViewById(rootView, i);
        if (findView != null) {
            // ExpandableFormBinding.bind runs on the found view at once, so if one of the start
            // row's own children is missing, that call throws before end_row is looked up.
            ExpandableFormBinding bind = ExpandableFormBinding.bind(findView);
            i = ResourceIds.end_row;
            View findView2 = ViewBindings.findChildViewById(rootView, i);
            if (findView2 != null) {
                ExpandableFormBinding bind2 = ExpandableFormBinding.bind(findView2);
                i = ResourceIds.row_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = ResourceIds.row_subtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        i = ResourceIds.action_row;
                        View findView3 = ViewBindings.findChildViewById(rootView, i);
                        if (findView3 != null) {
                            // The action row is bound last, so a sub-layout error here appears
                            // only after all other children have been found.
                            ExpandableFormBinding bind3 = ExpandableFormBinding.bind(findView3);
                            // The root must be a RelativeLayout; any other root type throws
                            // ClassCastException.
                            return new SplitRowBinding((RelativeLayout) rootView, bind, bind2, textView, textView2, bind3);
                        }
                    }
                }
            }
        }
        // For example, if start_row, end_row and row_title are found but row_subtitle is not, the
        // message names row_subtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
