/*
 * Binds a layout whose ConstraintLayout root holds a members list view and a member search view.
 * bind looks them up list first, then search, and throws a NullPointerException naming the first
 * absent id. On success the constructor stores each view twice, under membersList and memberSearch
 * and also under payRateListView and payRateSearchView, so both pairs always point at the same two
 * objects. inflate creates the tree, adds it to the parent when asked and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.settings.payrate.presentation.PayRateMemberSearchView;
import tech.branozo.atto.ui.settings.payrate.presentation.PayRateMembersListView;

@SuppressWarnings("unused")
public final class PayRateMembersBinding {
    @NonNull
    private final ConstraintLayout rootView;

    // Views read by the callers under these names.
    public final tech.branozo.atto.ui.settings.payrate.presentation.PayRateMembersListView payRateListView;

    public final tech.branozo.atto.ui.settings.payrate.presentation.PayRateMemberSearchView payRateSearchView;

  private PayRateMembersBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull PayRateMembersListView membersList,
                                  @NonNull PayRateMemberSearchView memberSearch) {
        // The alias fields are set from the same arguments as the annotated fields below, so
        // reading either name gives the same view.
        this.payRateListView = membersList;
        this.payRateSearchView = memberSearch;
        this.rootView = rootView;
        this.membersList = membersList;
        this.memberSearch = memberSearch;
    }

    @NonNull
    public final PayRateMembersListView membersList;
    @NonNull
    public final PayRateMemberSearchView memberSearch;

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PayRateMembersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayRateMembersBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is used only for layout params here; attachment follows the flag.
        final View root = inflater.inflate(LayoutRes.payRateMembers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayRateMembersBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = ResourceIds.payRateMembersList;
            final PayRateMembersListView membersList = ViewBindings.findChildViewById(root, id);
            if (membersList != null) {
                id = ResourceIds.payRateMemberSearch;
                final PayRateMemberSearchView memberSearch = ViewBindings.findChildViewById(root, id);
                if (memberSearch != null) {
                    return new PayRateMembersBinding((ConstraintLayout) root,
                            membersList,
                            memberSearch);
                }
            }
            break missingId;
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
