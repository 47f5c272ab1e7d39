/*
 * Binds a FrameLayout-rooted layout made of a title, an included header bound through
 * ToolbarHeaderBinding, a button, a divider, a status TextView, a progress bar and a RecyclerView.
 * The inflate overloads inflate includedList and call bind. bind walks the children in a fixed
 * order, builds the nested header binding from the view it finds, and creates the instance only
 * when every lookup succeeds. contentFrame is never looked up: it is the root itself, so
 * contentFrame, getRoot and getRootView all return the same FrameLayout. Two extra getters expose
 * the button and the status text under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IncludedListBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View divider;

    /**
     * Holds a nested binding rather than a view; bind creates it from the header view it finds.
     */
    @NonNull
    public final ToolbarHeaderBinding includedLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is title, header binding, button, divider, content frame, status, progress,
     * recycler, and bind calls the constructor in exactly this order.
     */
    private IncludedListBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView titleText,
            @NonNull ToolbarHeaderBinding includedLayout,
            @NonNull AppCompatButton button,
            @NonNull View divider,
            @NonNull FrameLayout contentFrame,
            @NonNull TextView statusText,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.includedLayout = includedLayout;
        this.button = button;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    // The add-managers screen reads these under its own names.
    public AppCompatButton getBtnAddManagers() { return button; }

    /**
     * Returns the same TextView object as the statusText field.
     */
    public TextView getNoManagersDescription() { return statusText; }

    public FrameLayout getRootView() {
        return rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static IncludedListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludedListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, after inflation, and
        // parent must be non-null in that case.
        View root = inflater.inflate(LayoutRes.includedList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception after the loop names the first child that
        // was not found.
        int id = ResourceIds.includedListTitle;
        // A missing view breaks out to the exception below.
        do {
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break;
        }

        id = ResourceIds.includedListHeader;
        View includedLayout = ViewBindings.findChildViewById(rootView, id);
        if (includedLayout == null) {
            break;
        }
        // Runs only after the header view was found, and the nested binding is made from that
        // view. Any exception from ToolbarHeaderBinding.bind passes straight out of this method
        // rather than through the message below.
        ToolbarHeaderBinding binding_includedLayout = ToolbarHeaderBinding.bind(includedLayout);

        id = ResourceIds.includedListButton;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            break;
        }

        id = ResourceIds.includedListDivider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break;
        }

        // No lookup happens here: contentFrame is the root cast to FrameLayout, so the two refer
        // to one view and id is left unchanged.
        FrameLayout contentFrame = (FrameLayout) rootView;

        id = ResourceIds.includedListStatus;
        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            break;
        }

        id = ResourceIds.includedListProgress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break;
        }

        id = ResourceIds.includedListRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break;
        }

        // The root is cast again for the rootView argument, and it is the same object as
        // contentFrame.
        return new IncludedListBinding((FrameLayout) rootView, titleText, binding_includedLayout,
                button, divider, contentFrame, statusText, progressBar, recyclerView);
        } while (false);

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
