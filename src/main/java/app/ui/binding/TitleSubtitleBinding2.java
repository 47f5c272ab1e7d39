/*
 * Gives typed access to a layout, inflated from LayoutRes.title_subtitle, with a LinearLayout root
 * and two TextViews. bind throws a NullPointerException naming the first absent ID and casts the
 * root last.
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

public final class TitleSubtitleBinding2 {

    private final LinearLayout rootLayout;

    public final TextView titleText;
    public final TextView subtitleText;

    private TitleSubtitleBinding2(LinearLayout rootLayout, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static TitleSubtitleBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleSubtitleBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attachment follows when requested, and parent must
        // then be non-null.
        View root = inflater.inflate(LayoutRes.title_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleSubtitleBinding2 bind(@NonNull View rootView) {
        // The field is named titleText but the ID searched is heading; subtitleText likewise maps
        // to subheading.
        TextView titleText = ViewBindings.findChildViewById(rootView, ResourceIds.heading);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.heading)));
        }
        TextView subtitleText = ViewBindings.findChildViewById(rootView, ResourceIds.subheading);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.subheading)));
        }
        // This throws ClassCastException if the root is not a LinearLayout, and only after both
        // text lookups have succeeded.
        return new TitleSubtitleBinding2((LinearLayout) rootView, titleText, subtitleText);
    }
}
