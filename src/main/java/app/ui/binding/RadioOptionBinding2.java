/*
 * Binds a LinearLayout row made of a TextView label and an AppCompatRadioButton. The inflate
 * overloads inflate the radioOption layout and pass the root to bind. bind checks the label and
 * then the radio button, throwing at the first absent one instead of using a break-out loop. On
 * success it returns a binding with both views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionBinding2 {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatRadioButton radioButton;

    /**
     * Parameters follow root, label, radio button, which is the same order bind looks them up in.
     */
    private RadioOptionBinding2(
            @NonNull LinearLayout rootView,
            @NonNull TextView labelText,
            @NonNull AppCompatRadioButton radioButton
    ) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.radioButton = radioButton;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RadioOptionBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioOptionBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens through addView below when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(LayoutRes.radioOption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioOptionBinding2 bind(@NonNull View rootView) {
        int id = ResourceIds.radioOptionLabel;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            // Throwing here means the radio button is never searched, so when both views are
            // missing only the label's resource name appears in the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = ResourceIds.radioOptionButton;
        AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
        if (radioButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new RadioOptionBinding2((LinearLayout) rootView, label, radioButton);
    }
}
