/*
 * Binds the notes section of a report: a LinearLayout root with two ReportsNoteView children and a
 * title. bind checks them in order and throws with the first missing id. The inflate overloads
 * inflate the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView;

public final class ReportsNotesBinding {
    private final LinearLayout root;
    /**
     * firstNote and secondNote share a type and differ only by id, firstNote and secondNote in
     * ResourceIds. Exchanging those ids would swap which note each field shows.
     */
    public final ReportsNoteView firstNote;
    public final ReportsNoteView secondNote;
    public final TextView titleView;

    private ReportsNotesBinding(LinearLayout root, ReportsNoteView firstNote, ReportsNoteView secondNote, TextView titleView) {
        this.root = root;
        this.firstNote = firstNote;
        this.secondNote = secondNote;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * i tracks the id being searched, so a layout missing both notes reports only
     * ResourceIds.firstNote.
     */
    public static ReportsNotesBinding bind(View view) {
        int i = ResourceIds.firstNote;
        ReportsNoteView firstNote = (ReportsNoteView) ViewBindings.findChildViewById(view, i);
        if (firstNote != null) {
            i = ResourceIds.secondNote;
            ReportsNoteView secondNote = (ReportsNoteView) ViewBindings.findChildViewById(view, i);
            if (secondNote != null) {
                i = ResourceIds.notesTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                if (titleView != null) {
                    return new ReportsNotesBinding((LinearLayout) view, firstNote, secondNote, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ReportsNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReportsNotesBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout's root; container must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(LayoutRes.reportsNotes, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
