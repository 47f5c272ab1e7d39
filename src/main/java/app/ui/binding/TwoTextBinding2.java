/*
 * Binds a layout holding two text views under a ConstraintLayout root. inflate builds
 * LayoutIds.twoText and passes it to bind. bind looks up the primary id and then the secondary id,
 * and returns a binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class TwoTextBinding2 {
    private final ConstraintLayout rootLayout;
    /**
     * Typed as AppCompatTextView, so the view at ResourceIds.primaryText must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    public final AppCompatTextView primaryText;
    public final TextView secondaryText;

    private TwoTextBinding2(ConstraintLayout rootLayout, AppCompatTextView primaryText,
            TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * If primaryText is missing, the message names ResourceIds.primaryText and the secondary
     * lookup never runs. If only secondaryText is missing, id has already moved on and the message
     * names ResourceIds.secondaryText.
     */
    public static TwoTextBinding2 bind(View nativeTree) {
        int id = ResourceIds.primaryText;
        AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(nativeTree, id);
        if (primaryText != null) {
            id = ResourceIds.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
            if (secondaryText != null) {
                // The root cast requires a ConstraintLayout.
                return new TwoTextBinding2((ConstraintLayout) nativeTree, primaryText, secondaryText);
            }
        }
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TwoTextBinding2 inflate(LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static TwoTextBinding2 inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        // Attaching happens through addView below, which needs a non-null viewGroup when
        // attachToRoot is true.
        View view = layoutInflater.inflate(LayoutIds.twoText, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
