/*
 * Wraps the action_row layout, whose root is a LinearLayout, in an object that holds direct
 * references to its back button, list, title and action button. Callers either inflate the layout,
 * and inflate then hands the new root to bind, or they pass an existing root to bind. bind looks
 * up each child by ID in a fixed order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/**
 * Instances are made only through bind, which passes the constructor four child views it has
 * already checked for null, so each public field is set once it returns.
 */
public final class ActionRowBinding3 {
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView title;
    private final LinearLayout rootView;

    private ActionRowBinding3(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull RecyclerView list, @NonNull TextView title, @NonNull ImageButton actionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.list = list;
        this.title = title;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionRowBinding3 inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the layout root itself; a non-null
        // parent still supplies layout parameters, and attaching is done separately below.
        View root = inflater.inflate(Layouts.action_row, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRowBinding3 bind(@NonNull View rootView) {
        // i always holds the ID being looked up, so the exception names the first child that is
        // missing. For example, if back_button and action_list are found but action_title is not,
        // the message names action_title.
        int i = ResourceIds.back_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (imageButton != null) {
            i = ResourceIds.action_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = ResourceIds.action_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = ResourceIds.action_button;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                    if (imageButton2 != null) {
                        // The layout root must be a LinearLayout; any other root type throws
                        // ClassCastException here.
                        return new ActionRowBinding3((LinearLayout) rootView, imageButton, recyclerView, textView, imageButton2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
