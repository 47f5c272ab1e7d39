/*
 * Binds a general screen layout holding two buttons, a Guideline, several text views, a progress
 * bar, a RecyclerView with an empty-state text, a footer and an image. inflate builds the view
 * tree without letting the inflater attach it, adds it to the parent only when asked, then calls
 * bind. bind checks all thirteen children in a fixed order and throws for the first that is
 * missing, so a returned binding has every field set. getHeaderText is another name for titleText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ScreenBinding {
    private final ConstraintLayout root;
    public final AppCompatButton primaryButton;
    /**
     * A Guideline only positions other views inside ConstraintLayout, yet it is a required child
     * here, so removing it from the layout makes bind throw.
     */
    public final Guideline guideline;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final AppCompatButton secondaryButton;
    public final TextView captionText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ConstraintLayout footerLayout;
    public final TextView footerText;
    public final ImageView imageView;

    private ScreenBinding(ConstraintLayout root, AppCompatButton primaryButton, Guideline guideline, TextView titleText, TextView subtitleText, ConstraintLayout contentLayout, AppCompatButton secondaryButton, TextView captionText, ProgressBar progressBar, RecyclerView recyclerView, TextView emptyText, ConstraintLayout footerLayout, TextView footerText, ImageView imageView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.captionText = captionText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.imageView = imageView;
    }

    public static ScreenBinding bind(View view) {
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.screenPrimaryButton;
        AppCompatButton primaryButton = ViewBindings.findChildViewById(view, id);
        if (primaryButton == null) break missing;
        id = ResourceIds.screenGuideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) break missing;
        id = ResourceIds.screenTitle;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missing;
        id = ResourceIds.screenSubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missing;
        id = ResourceIds.screenContent;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) break missing;
        id = ResourceIds.screenSecondaryButton;
        AppCompatButton secondaryButton = ViewBindings.findChildViewById(view, id);
        if (secondaryButton == null) break missing;
        id = ResourceIds.screenCaption;
        TextView captionText = ViewBindings.findChildViewById(view, id);
        if (captionText == null) break missing;
        id = ResourceIds.screenProgress;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) break missing;
        id = ResourceIds.screenRecycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) break missing;
        id = ResourceIds.screenEmpty;
        TextView emptyText = ViewBindings.findChildViewById(view, id);
        if (emptyText == null) break missing;
        id = ResourceIds.screenFooter;
        ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) break missing;
        id = ResourceIds.screenFooterText;
        TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) break missing;
        id = ResourceIds.screenImage;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) break missing;
        // The root is cast, not searched for; a view of another type fails here with
        // ClassCastException after all thirteen lookups have succeeded.
        return new ScreenBinding((ConstraintLayout) view, primaryButton, guideline, titleText, subtitleText, contentLayout, secondaryButton, captionText, progressBar, recyclerView, emptyText, footerLayout, footerText, imageView);
        }
        String resourceName = view.getResources().getResourceName(id);
        // Example: if the layout lacked screenImage, twelve lookups would succeed, the final break
        // would leave id as screenImage, and the message would carry that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ScreenBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so that bind always receives the inflated root; a
        // null parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(LayoutRes.screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() { return root; }

    /**
     * Same view as titleText.
     */
    public TextView getHeaderText() { return titleText; }
}
