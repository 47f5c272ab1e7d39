/*
 * Wraps a layout whose root is a HorizontalScrollView holding one Material ChipGroup, and exposes
 * both. inflate creates the tree and optionally adds it to a parent. bind looks up the chip group
 * by id and returns the binding, or throws a NullPointerException carrying the resource name when
 * the chip group is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutRes;
import app.res.ResourceIds;

@SuppressWarnings("unused")
public final class ChipGroupScrollBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    private ChipGroupScrollBinding(@NonNull HorizontalScrollView rootView,
                                   @NonNull ChipGroup chipGroup) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
    }

    @NonNull
    public final ChipGroup chipGroup;

    public HorizontalScrollView getRoot() {
        return rootView;
    }

    public static ChipGroupScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipGroupScrollBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        final View root = inflater.inflate(LayoutRes.chipGroupScroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipGroupScrollBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = ResourceIds.chipGroupScrollChipGroup;
            final ChipGroup chipGroup = ViewBindings.findChildViewById(root, id);
            if (chipGroup != null) {
                // The cast assumes the inflated root is a HorizontalScrollView; any other root
                // type fails here with a ClassCastException rather than with the missing-id error.
                return new ChipGroupScrollBinding((HorizontalScrollView) root,
                        chipGroup);
            }
            break missingId;
        }

        // With a single lookup, the only id that can reach this point is the chip group's.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
