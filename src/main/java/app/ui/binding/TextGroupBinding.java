/*
 * Holds typed references to a LinearLayout-rooted group of six text views, a shimmer placeholder
 * and a content ConstraintLayout. bind requires all eight of those and throws naming the first
 * missing id. The constructor separately resolves two more views, headerLoadingView and
 * headerView. It uses plain findViewById on the root with ids from the app's R class. Those two
 * views are not checked by bind and are left null when the root holds no view with those ids.
 * inflate builds LayoutRes.textGroup and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TextGroupBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Comes from the com.facebook.shimmer library. bind only stores it and starts no animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /** The drive dialog's view of this layout. */
  public final View headerLoadingView;
  public final View headerView;

  private TextGroupBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView textOne, @NonNull final TextView textTwo,
      @NonNull final TextView textThree, @NonNull final TextView textFour,
      @NonNull final TextView textFive, @NonNull final TextView textSix,
      @NonNull final ShimmerFrameLayout shimmerLayout,
      @NonNull final ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
    // Uses tech.branozo.atto.R.id rather than ResourceIds, and runs only after every bind check
    // has passed. findViewById also matches the root itself if the root's id is the one requested.
    this.headerLoadingView = rootView.findViewById(tech.branozo.atto.R.id.headerLoadingView);
    this.headerView = rootView.findViewById(tech.branozo.atto.R.id.headerView);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextGroupBinding bind(@NonNull final View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      // With textOne missing, the message names ResourceIds.textOne, and the other seven ids are
      // never tried.
      id = ResourceIds.textOne;;
      final TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ResourceIds.textTwo;;
      final TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ResourceIds.textThree;;
      final TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ResourceIds.textFour;;
      final TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ResourceIds.textFive;;
      final TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ResourceIds.textSix;;
      final TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ResourceIds.shimmerLayout;;
      final ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Here contentLayout is a child found by lookup. In NotesFormBinding, by contrast,
      // contentLayout is the root itself.
      id = ResourceIds.contentLayout;;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. The constructor then performs the two extra lookups.
      return new TextGroupBinding((LinearLayout) rootView, textOne, textTwo, textThree, textFour, textFive, textSix, shimmerLayout, contentLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextGroupBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutRes.textGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
