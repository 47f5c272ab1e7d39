/*
 * Collects the views of a tabbed profile screen: title, name, email and badge texts, a plain and a
 * circular avatar, three progress bars, a TabLayout, a ViewPager2, a CoordinatorLayout, three
 * dividers and several containers. inflate builds the tree from LayoutRes.tabbedProfile and hands
 * it to bind. bind looks up every child by id in one fixed order and returns a binding only when
 * all are present. No sub-layout is wrapped in a nested binding, so each field is a single view.
 * bind only finds views and links none of them to each other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for tabbed profile content.
 */
public final class TabbedProfileBinding {
    /**
     * The root passed to bind. headerLayout refers to this same object.
     */
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final View headerDivider;
    public final View bottomDivider;
    public final ImageView avatarImage;
    /**
     * There are three ProgressBar fields. loadingSpinner and firstProgress use ids of their own,
     * while secondProgress uses the shared ResourceIds.loadingBar id.
     */
    public final ProgressBar loadingSpinner;
    public final CircularImageView circularAvatar;
    public final LinearLayout summaryLayout;
    /**
     * A ConstraintLayout child found by id, distinct from the root and from headerLayout.
     */
    public final ConstraintLayout contentLayout;
    public final ProgressBar firstProgress;
    public final ProgressBar secondProgress;
    /**
     * Not found by id: bind assigns the root view itself, so this field equals rootLayout and
     * getRoot.
     */
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final TabLayout tabLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView nameText;
    public final TextView emailText;
    public final View tabDivider;
    public final ViewPager2 viewPager;
    public final TextView badgeText;

    private TabbedProfileBinding(
            ConstraintLayout rootLayout,
            TextView titleText,
            View headerDivider,
            View bottomDivider,
            ImageView avatarImage,
            ProgressBar loadingSpinner,
            CircularImageView circularAvatar,
            LinearLayout summaryLayout,
            ConstraintLayout contentLayout,
            ProgressBar firstProgress,
            ProgressBar secondProgress,
            ConstraintLayout headerLayout,
            ConstraintLayout footerLayout,
            TabLayout tabLayout,
            CoordinatorLayout coordinatorLayout,
            TextView nameText,
            TextView emailText,
            View tabDivider,
            ViewPager2 viewPager,
            TextView badgeText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.bottomDivider = bottomDivider;
        this.avatarImage = avatarImage;
        this.loadingSpinner = loadingSpinner;
        this.circularAvatar = circularAvatar;
        this.summaryLayout = summaryLayout;
        this.contentLayout = contentLayout;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.tabLayout = tabLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.nameText = nameText;
        this.emailText = emailText;
        this.tabDivider = tabDivider;
        this.viewPager = viewPager;
        this.badgeText = badgeText;
    }

    /**
     * Checks each required id in a fixed order and throws NullPointerException at the first id for
     * which ViewBindings.findChildViewById returns null. The message names the resource through getResourceName, so a
     * layout that lacks a view fails here with its resource name rather than later in a caller.
     */
    public static TabbedProfileBinding bind(View rootView) {
        // Each step reuses this local id so the failing id reaches getResourceName. A new lookup
        // that did not reassign it first would report the previous id.
        int id = ResourceIds.profileTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The dividers keep the plain View type, so there is no cast that could fail.
        id = ResourceIds.profileHeaderDivider;
        View headerDivider = ViewBindings.findChildViewById(rootView, id);
        if (headerDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileBottomDivider;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileAvatarImage;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileLoadingSpinner;
        ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileCircularAvatar;
        // Cast to the library's CircularImageView, so a plain ImageView under this id throws
        // ClassCastException.
        CircularImageView circularAvatar = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
        if (circularAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileSummaryLayout;
        LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (summaryLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileContentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileFirstProgress;
        ProgressBar firstProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (firstProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // secondProgress is found under the shared ResourceIds.loadingBar id rather than a
        // profile-specific one. JobDetailsBinding and PayRateSettingsBinding use the same id.
        id = ResourceIds.loadingBar;
        ProgressBar secondProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (secondProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // headerLayout is the root itself. This cast has no lookup or null check before it and
        // throws ClassCastException if the root is another layout type, before the footer is
        // searched.
        ConstraintLayout headerLayout = (ConstraintLayout) rootView;

        id = ResourceIds.profileFooterLayout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileTabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileCoordinatorLayout;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
        if (coordinatorLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileNameText;
        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileEmailText;
        TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileTabDivider;
        View tabDivider = ViewBindings.findChildViewById(rootView, id);
        if (tabDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileViewPager;
        // ViewPager2 is found and cast only. No adapter or tab mediator is set here.
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.profileBadgeText;
        TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (badgeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Argument order must match the constructor. Several arguments share a type (four
        // TextView, three ProgressBar, three plain View, four ConstraintLayout counting the root),
        // so a swap compiles and assigns views to the wrong fields.
        return new TabbedProfileBinding(
                (ConstraintLayout) rootView,
                titleText,
                headerDivider,
                bottomDivider,
                avatarImage,
                loadingSpinner,
                circularAvatar,
                summaryLayout,
                contentLayout,
                firstProgress,
                secondProgress,
                headerLayout,
                footerLayout,
                tabLayout,
                coordinatorLayout,
                nameText,
                emailText,
                tabDivider,
                viewPager,
                badgeText
        );
    }

    /**
     * Without a parent, the inflater has no container from which to take the root's layout
     * parameters.
     */
    public static TabbedProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedProfileBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here. parent only supplies layout parameters, and addView does
        // the attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.tabbedProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after addView, so a missing view throws while the root is already in parent.
        return bind(root);
    }

    /**
     * Same object as headerLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
