/*
 * Binds the empty_conversations_layout layout, a LinearLayout root holding a send-message button,
 * into an object with two public final view fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind performs a single ID lookup and either builds the instance or throws
 * naming the missing ID.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;

public final class EmptyConversationsLayoutBinding {
  /**
   * Returned by getRoot and holds the same object as emptyConversationRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSendMessage;

  @NonNull
  public final LinearLayout emptyConversationRoot;

  private EmptyConversationsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSendMessage, @NonNull LinearLayout emptyConversationRoot) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.emptyConversationRoot = emptyConversationRoot;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached.
   */
  @NonNull
  public static EmptyConversationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyConversationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterwards and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_conversations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnSendMessage is the only lookup that can fail here; a root that is not a LinearLayout throws
   * ClassCastException instead.
   */
  @NonNull
  public static EmptyConversationsLayoutBinding bind(@NonNull View rootView) {
    // The root view itself doubles as emptyConversationRoot.
    int id;
    missingId: {
      id = R.id.btnSendMessage;
      AppCompatButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      // Because this field comes from a cast rather than a lookup, it can never send control to
      // the missing-ID path.
      LinearLayout emptyConversationRoot = (LinearLayout) rootView;

      return new EmptyConversationsLayoutBinding((LinearLayout) rootView, btnSendMessage,
          emptyConversationRoot);
    }
    // Example: when btnSendMessage is absent, id is R.id.btnSendMessage and its full name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
