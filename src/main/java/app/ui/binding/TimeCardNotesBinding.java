/*
 * Binds a time card notes layout under a LinearLayout root: add and delete image buttons, a
 * RecyclerView, a TimeCardNotesView and a count text. inflate builds the tree from the layout
 * resource and hands it to bind, which checks the five children in order and throws on the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView;

public final class TimeCardNotesBinding {
    private final LinearLayout rootLayout;
    public final ImageButton addNoteButton;
    public final ImageButton deleteNoteButton;
    public final RecyclerView notesList;
    public final TimeCardNotesView notesView;
    public final TextView countText;

    private TimeCardNotesBinding(LinearLayout rootLayout, ImageButton addNoteButton, ImageButton deleteNoteButton, RecyclerView notesList, TimeCardNotesView notesView, TextView countText) {
        this.rootLayout = rootLayout;
        this.addNoteButton = addNoteButton;
        this.deleteNoteButton = deleteNoteButton;
        this.notesList = notesList;
        this.notesView = notesView;
        this.countText = countText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static TimeCardNotesBinding bind(View rootView) {
        int id = ResourceIds.addNoteButton;
        ImageButton addNoteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (addNoteButton != null) {
            id = ResourceIds.deleteNoteButton;
            ImageButton deleteNoteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteNoteButton != null) {
                id = ResourceIds.notesList;
                RecyclerView notesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (notesList != null) {
                    id = ResourceIds.notesView;
                    // notesView is looked up and cast to TimeCardNotesView, so a view of another
                    // type under this id gives ClassCastException rather than the missing-view
                    // error.
                    TimeCardNotesView notesView = (TimeCardNotesView) ViewBindings.findChildViewById(rootView, id);
                    if (notesView != null) {
                        id = ResourceIds.countText;
                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (countText != null) {
                            // The root is cast to LinearLayout only after all five children are
                            // found.
                            return new TimeCardNotesBinding((LinearLayout) rootView, addNoteButton, deleteNoteButton, notesList, notesView, countText);
                        }
                    }
                }
            }
        }
        // Names the first child not found; for example, with both buttons present and the list
        // missing, the message names ResourceIds.notesList.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TimeCardNotesBinding inflate(LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root gets no layout params from
        // a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static TimeCardNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false defers attaching to the addView below, which runs only when attachToParent is true
        // and then needs a non-null parent.
        View root = inflater.inflate(LayoutRes.timeCardNotes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
