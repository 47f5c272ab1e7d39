/*
 * Binds a ConstraintLayout-rooted layout with three text views. inflate creates the layout, and
 * bind resolves first_text, second_text and third_text in that order, returning a binding only
 * when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ThreeTextBinding {
    private final ConstraintLayout root;

    private ThreeTextBinding(ConstraintLayout root, TextView firstText, TextView secondText, TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * id moves forward with each lookup, so a missing view is reported by name. For example, with
     * the first and second texts present but the third absent, the message names third_text.
     * rootView must be a ConstraintLayout for the cast.
     */
    public static ThreeTextBinding bind(View rootView) {
        int id = ResourceIds.first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = ResourceIds.third_text;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    return new ThreeTextBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params during inflation, then attaches the root with addView
     * when asked, which requires parent to be non-null.
     */
    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
