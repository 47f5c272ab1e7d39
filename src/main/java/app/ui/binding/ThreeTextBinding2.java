/*
 * Binds a three-text layout: three TextViews under a ConstraintLayout root. inflate builds the
 * tree and hands it to bind. bind checks the three ids in order and either returns the holder or
 * throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding2 {

    public final TextView firstText;

    private final ConstraintLayout root;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Private, so instances only come from bind with all three texts non-null.
     */
    private ThreeTextBinding2(ConstraintLayout root, TextView firstText,
            TextView secondText,
            TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ThreeTextBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThreeTextBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so this root, not parent, is returned; attaching below needs a
        // non-null parent.
        View root = inflater.inflate(LayoutRes.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeTextBinding2 bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.three_text_first;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.three_text_second;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = ResourceIds.three_text_third;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {

                    // The root is cast without a lookup, so a root that is not a ConstraintLayout
                    // throws ClassCastException only here.
                    return new ThreeTextBinding2((ConstraintLayout) rootView, firstText,
                            secondText, thirdText);
                }
            }
        }
        // For example, if the first and second texts are found but not the third, id is left at
        // three_text_third, which is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
