/*
 * Collects the views of the player_controls layout, a play button, a stop button, two texts,
 * artwork and a time text, into a holder with a ConstraintLayout root. bind looks up six views in
 * a fixed order and throws, naming the first absent one. The constructor also points
 * goToSettingsButton at the very stopButton object, so two public names reach one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class PlayerControlsBinding {

    private final ConstraintLayout rootView;

    public final ImageButton playButton;

    /**
     * Found under player_stop_button and also exposed through goToSettingsButton.
     */
    public final AppCompatButton stopButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView artwork;

    public final TextView timeText;
    /** Names other callers read for views above. */
    public final AppCompatButton goToSettingsButton;

    /**
     * Takes six child views; the seventh public field is derived from stopButton rather than
     * passed in.
     */
    private PlayerControlsBinding(
            ConstraintLayout rootView,
            ImageButton playButton,
            AppCompatButton stopButton,
            TextView titleText,
            TextView subtitleText,
            ImageView artwork,
            TextView timeText) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.stopButton = stopButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.artwork = artwork;
        this.timeText = timeText;
        // No separate lookup: both fields share one object, so a listener set through either name
        // replaces one set through the other on the same view.
        this.goToSettingsButton = stopButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerControlsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only shapes layout params; addView then needs a
        // non-null parent.
        View root = inflater.inflate(LayoutRes.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If player_subtitle is absent, the play, stop and title lookups pass, id holds
     * player_subtitle at the break, and artwork and time are never searched.
     */
    public static PlayerControlsBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId:
        {
            id = ResourceIds.player_play_button;
            ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = ResourceIds.player_stop_button;
            AppCompatButton stopButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }

            id = ResourceIds.player_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.player_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.player_artwork;
            ImageView artwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (artwork == null) {
                break missingId;
            }

            id = ResourceIds.player_time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new PlayerControlsBinding(
                    (ConstraintLayout) rootView,
                    playButton,
                    stopButton,
                    titleText,
                    subtitleText,
                    artwork,
                    timeText);
        }
        // Runs only after a break, turning the id of the missing view into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
