/*
 * Binds the playback_controls layout, which has previous and next image buttons plus title and
 * subtitle text views under a ConstraintLayout root. bind looks up the four children in order and
 * throws naming the first missing id. Two extra getters return the same two buttons under other
 * names, so code using either name acts on the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class PlaybackControlsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private PlaybackControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton previousButton, @NonNull ImageButton nextButton,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlaybackControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind needs; addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.playback_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The previous button is looked up first, so if both buttons are missing the message names
      // playback_controls_previous_button.
      id = R.id.playback_controls_previous_button;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.playback_controls_next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playback_controls_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.playback_controls_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new PlaybackControlsBinding((ConstraintLayout) rootView, previousButton, nextButton,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /** The same views under the names the report views read. */
    public ImageButton getAddButton() {
        // Returns the nextButton reference itself, so a click listener set through getAddButton
        // replaces one set on nextButton.
        return nextButton;
    }

    /**
     * Maps to previousButton, so hiding or enabling the download reports button changes the
     * previous button as well.
     */
    public ImageButton getDownloadReportsButton() {
        return previousButton;
    }
}
