/*
 * Inflates or binds the main pager screen: a ConstraintLayout root with a frame, a linear row, two
 * buttons, an icon, a progress bar, title and subtitle texts and a ViewPager2. The inflate
 * overloads create the view from the layout resource and call bind. bind checks nine required
 * children in order and returns a binding only if all are present. The root is stored twice, as
 * root and as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import res.ViewIds;
import res.LayoutIds;

public final class MainPagerBinding2 {
    private final ConstraintLayout root;

    public final LinearLayout linearRow;

    public final AppCompatButton secondButton;

    /**
     * Same object as root; bind takes it from a cast of rootView.
     */
    public final ConstraintLayout content;

    public final TextView subtitleText;

    public final AppCompatButton firstButton;

    public final FrameLayout frame;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final ViewPager2 pager;

    public final AppCompatImageView icon;

    private MainPagerBinding2(
             ConstraintLayout root,
             FrameLayout frame,
             LinearLayout linearRow,
             AppCompatButton firstButton,
             AppCompatButton secondButton,
             AppCompatImageView icon,
             ProgressBar progressBar,
             ConstraintLayout content,
             TextView titleText,
             TextView subtitleText,
             ViewPager2 pager
    ) {
        this.root = root;
        this.frame = frame;
        this.linearRow = linearRow;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
        this.progressBar = progressBar;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }

    public static MainPagerBinding2 inflate(LayoutInflater inflater) {
        // No parent means no parent layout parameters and no attachment.
        return inflateAttached(inflater, null, false);
    }

    public static MainPagerBinding2 inflateAttached(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the explicit addView below performs the attachment
        // and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.mainPager, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MainPagerBinding2 bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // Views are checked in constructor order. The first absent one leaves its id in id;
            // for example, if only the pager is missing, eight lookups succeed before the break.
            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ViewIds.linearRow;
            LinearLayout linearRow = ViewBindings.findChildViewById(rootView, id);
            if (linearRow == null) {
                break missingId;
            }

            id = ViewIds.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // The icon uses ViewIds.pagerIcon, while the progress bar below uses
            // ViewIds.progressBar, which the recycler list and web view bindings also look up.
            id = ViewIds.pagerIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast sits between lookups, so it fails with ClassCastException only if the first
            // six views were found and the root is not a ConstraintLayout.
            ConstraintLayout content = (ConstraintLayout) rootView;
            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Positional arguments must follow the constructor's order; the two buttons and the
            // two texts share types, so a swap would still compile.
            return new MainPagerBinding2((ConstraintLayout) rootView, frame, linearRow,
                        firstButton, secondButton, icon, progressBar, content, titleText, subtitleText,
                        pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
