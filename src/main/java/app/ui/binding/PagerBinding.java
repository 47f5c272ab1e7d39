/*
 * Binds a ConstraintLayout-rooted layout made of an inner ConstraintLayout, two AppCompatButtons,
 * a footer LinearLayout and a bottom LinearLayout, a title and a subtitle TextView, and a
 * ViewPager2. Both inflate overloads go through the pagerLayout resource and end in bind, and bind
 * can also wrap a root inflated elsewhere. bind resolves the eight children one at a time in a
 * do-while(false) block and leaves it at the first one that is missing, then throws. A returned
 * PagerBinding therefore always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are ordered content, first button, second button, footer, title, subtitle, pager,
     * bottom, matching the lookup order in bind rather than the field list. The buttons, the
     * TextViews and the LinearLayouts come in pairs of the same type, so swapping either member of
     * a pair would not cause a compile error.
     */
    private PagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ViewPager2 pager,
            @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for an unparented, unattached inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach forced off gives the root the parent's layout
        // parameters, while the add is left to the check below. A true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(LayoutRes.pagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        // Each step assigns id before searching, so after a break id names the lookup that failed.
        // For example, with the first button missing the loop stops at the second step, and
        // neither the second button nor anything after it is searched.
        int id = ResourceIds.pagerContent;
        // A missing view breaks out to the exception below.
        do {
        // A view found under the right id but of the wrong class fails here with
        // ClassCastException, not with the missing-view message.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break;
        }

        id = ResourceIds.pagerFirstButton;
        AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (firstButton == null) {
            break;
        }

        id = ResourceIds.pagerSecondButton;
        AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null) {
            break;
        }

        id = ResourceIds.pagerFooter;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            break;
        }

        id = ResourceIds.pagerTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break;
        }

        id = ResourceIds.pagerSubtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break;
        }

        id = ResourceIds.pagerViewPager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            break;
        }

        id = ResourceIds.pagerBottom;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            break;
        }

        // The root is cast to ConstraintLayout only after every child is found, so a wrong root
        // class surfaces after all eight lookups.
        return new PagerBinding((ConstraintLayout) rootView, contentLayout, firstButton, secondButton,
                footerLayout, titleText, subtitleText, pager, bottomLayout);
        } while (false);

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
