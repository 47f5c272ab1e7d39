/*
 * Binds the pager_screen layout, a RelativeLayout root holding a FrameLayout content area, a
 * progress bar and a ViewPager2. inflate creates the view tree and passes its root to bind. bind
 * looks up the three children in order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import res.Layouts;
import app.res.ResourceIds;

public final class PagerScreenBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ViewPager2 pager;
    private final RelativeLayout rootView;

    /**
     * The parameter order (content, progress, pager) matches the order of the lookups in bind.
     */
    private PagerScreenBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content, @NonNull ProgressBar progress, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.content = content;
        this.progress = progress;
        this.pager = pager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a non-null parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.pager_screen, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerScreenBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up. If content and progress_bar are found but pager
        // is missing, the exception names pager.
        int i = ResourceIds.content;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = ResourceIds.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
            if (progressBar != null) {
                i = ResourceIds.pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, i);
                if (viewPager2 != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException.
                    return new PagerScreenBinding((RelativeLayout) rootView, frameLayout, progressBar, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
