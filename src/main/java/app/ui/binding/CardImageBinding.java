/*
 * Binds the ConstraintLayout card built from LayoutRes.card_image_view to its two ImageViews and
 * its CardView. inflate creates the view, optionally adds it to a parent, and hands it to bind.
 * bind checks the children in a fixed order and either returns a complete binding or throws
 * NullPointerException carrying the missing id's resource name. Every field is final and is set
 * once in the private constructor, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CardImageBinding {
    private final ConstraintLayout rootView;

    public final ImageView backgroundRoundImg;

    public final ImageView btnRoundImg;

    public final CardView cardView;

    private CardImageBinding(ConstraintLayout rootView, ImageView backgroundRoundImg, ImageView btnRoundImg, CardView cardView) {
        this.rootView = rootView;
        this.backgroundRoundImg = backgroundRoundImg;
        this.btnRoundImg = btnRoundImg;
        this.cardView = cardView;
    }

    /**
     * Lookups run in order: background image, button image, card. Only the first missing id is
     * reported; for example, if btnRoundImg is absent, the card is never searched and the message
     * names btnRoundImg. A root that is not a ConstraintLayout fails at the cast with
     * ClassCastException.
     */
    public static CardImageBinding bind(View view) {
        int id = ResourceIds.backgroundRoundImg;
        ImageView backgroundRoundImg = (ImageView)ViewBindings.findChildViewById(view, id);
        if (backgroundRoundImg != null) {
            id = ResourceIds.btnRoundImg;
            ImageView btnRoundImg = (ImageView)ViewBindings.findChildViewById(view, id);
            if (btnRoundImg != null) {
                id = ResourceIds.cardView;
                CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    return new CardImageBinding((ConstraintLayout)view, backgroundRoundImg, btnRoundImg, cardView);
                }
            }
        }

        // id holds the id of the lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardImageBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so bind always gets the card
        // root; addView attaches it afterwards only on request.
        View view = inflater.inflate(LayoutRes.card_image_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
