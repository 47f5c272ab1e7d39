/*
 * Wraps the conversation_bar layout, whose ConstraintLayout root is the only view it exposes.
 * Inflating builds the tree, and bind wraps the root without any child lookups.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout conversation_bar, with the views its callers read. */
public final class ConversationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ConversationBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind always receives the layout's root, and addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.conversation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationBarBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast below. With
    // no children to resolve, the only other failure is a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ConversationBarBinding((ConstraintLayout) rootView);
  }
}
