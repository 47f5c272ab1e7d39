/*
 * Binds a LinearLayout-rooted summary row with title, subtitle and value text views. bind finds
 * the three texts by ID in that order and throws a NullPointerException naming the first one not
 * found. On success the root is stored twice, as root and as summaryLayout. inflate builds the
 * layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SummaryRowBinding2 {
    private final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Refers to the same LinearLayout as root, because bind passes one object for both, so changes
     * made through either affect the whole row.
     */
    @NonNull
    public final LinearLayout summaryLayout;

    private SummaryRowBinding2(
            @NonNull LinearLayout root,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull LinearLayout summaryLayout
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.summaryLayout = summaryLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SummaryRowBinding2 bind(@NonNull View rootView) {
        int id = ResourceIds.summary_row_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.summary_row_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ResourceIds.summary_row_value;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    // The cast happens only once all three texts are found, and its result fills
                    // both the root and summaryLayout constructor slots.
                    LinearLayout summaryRoot = (LinearLayout) rootView;
                    return new SummaryRowBinding2(
                            summaryRoot,
                            titleText,
                            subtitleText,
                            valueText,
                            summaryRoot
                    );
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Inflates without a parent, which leaves the root's layout attributes unapplied until it is
     * added somewhere.
     */
    public static SummaryRowBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryRowBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutRes.summary_row_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
