/*
 * Binds a LinearLayout-rooted grid made of a header and five rows, each a LinearLayout paired with
 * a TextView, plus two plain divider views. The two inflate overloads inflate the detailGrid
 * layout and delegate to bind. bind fetches all fourteen children by id in one pass and builds the
 * instance only once every one is found. The resulting object holds only final references into the
 * view hierarchy and no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailGridBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final LinearLayout row1Layout;

    @NonNull
    public final TextView row1Text;

    @NonNull
    public final LinearLayout row2Layout;

    @NonNull
    public final TextView row2Text;

    @NonNull
    public final LinearLayout row3Layout;

    @NonNull
    public final TextView row3Text;

    @NonNull
    public final LinearLayout row4Layout;

    @NonNull
    public final TextView row4Text;

    @NonNull
    public final LinearLayout row5Layout;

    @NonNull
    public final TextView row5Text;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * The parameter order puts divider1 and divider2 between the row3 and row4 pairs. Besides the
     * root there are six LinearLayout and six TextView parameters, so an argument swapped in bind
     * would still compile and would silently bind the wrong view.
     */
    private DetailGridBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull TextView headerText,
            @NonNull LinearLayout row1Layout,
            @NonNull TextView row1Text,
            @NonNull LinearLayout row2Layout,
            @NonNull TextView row2Text,
            @NonNull LinearLayout row3Layout,
            @NonNull TextView row3Text,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull LinearLayout row4Layout,
            @NonNull TextView row4Text,
            @NonNull LinearLayout row5Layout,
            @NonNull TextView row5Text) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.row1Layout = row1Layout;
        this.row1Text = row1Text;
        this.row2Layout = row2Layout;
        this.row2Text = row2Text;
        this.row3Layout = row3Layout;
        this.row3Text = row3Text;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.row4Layout = row4Layout;
        this.row4Text = row4Text;
        this.row5Layout = row5Layout;
        this.row5Text = row5Text;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static DetailGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailGridBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the explicit addView below rather than by the inflater, so
        // parent must be non-null whenever it is true.
        View root = inflater.inflate(LayoutRes.detailGrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailGridBinding bind(@NonNull View rootView) {
        // Lookups go header, rows 1 to 3, the two dividers, then rows 4 and 5, matching the
        // constructor. id always holds the id being searched, so the first missing view is the one
        // named in the exception. For example, if row2Text and row5Text are both missing, the loop
        // breaks at row2Text and the message names that view's resource, never row5Text's.
        int id = ResourceIds.gridHeaderLayout;
        // A missing view breaks out to the exception below.
        do {
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            break;
        }

        id = ResourceIds.gridHeaderText;
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (headerText == null) {
            break;
        }

        id = ResourceIds.gridRow1Layout;
        LinearLayout row1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (row1Layout == null) {
            break;
        }

        id = ResourceIds.gridRow1Text;
        TextView row1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (row1Text == null) {
            break;
        }

        id = ResourceIds.gridRow2Layout;
        LinearLayout row2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (row2Layout == null) {
            break;
        }

        id = ResourceIds.gridRow2Text;
        TextView row2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (row2Text == null) {
            break;
        }

        id = ResourceIds.gridRow3Layout;
        LinearLayout row3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (row3Layout == null) {
            break;
        }

        id = ResourceIds.gridRow3Text;
        TextView row3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (row3Text == null) {
            break;
        }

        id = ResourceIds.gridDivider1;
        // The dividers are kept as plain View with no cast, so a view of any class that has these
        // ids is accepted.
        View divider1 = ViewBindings.findChildViewById(rootView, id);
        if (divider1 == null) {
            break;
        }

        id = ResourceIds.gridDivider2;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 == null) {
            break;
        }

        id = ResourceIds.gridRow4Layout;
        LinearLayout row4Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (row4Layout == null) {
            break;
        }

        id = ResourceIds.gridRow4Text;
        TextView row4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (row4Text == null) {
            break;
        }

        id = ResourceIds.gridRow5Layout;
        LinearLayout row5Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (row5Layout == null) {
            break;
        }

        id = ResourceIds.gridRow5Text;
        TextView row5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (row5Text == null) {
            break;
        }

        // The root is cast to LinearLayout only here, so a root of another class throws
        // ClassCastException after all the lookups have succeeded.
        return new DetailGridBinding((LinearLayout) rootView, headerLayout, headerText, row1Layout,
                row1Text, row2Layout, row2Text, row3Layout, row3Text, divider1, divider2,
                row4Layout, row4Text, row5Layout, row5Text);
        } while (false);

        // Reached only through a break. getResourceName turns the saved integer id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
