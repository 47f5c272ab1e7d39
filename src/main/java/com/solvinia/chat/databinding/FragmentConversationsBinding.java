/*
 * Gives typed access to the fragment_conversations layout. Three included sections are wrapped in
 * their own bindings, and four plain views are held directly. bind looks up each ID in order and
 * delegates the included sections to ConversationsBarBinding, ConversationsLoadingViewBinding and
 * EmptyConversationsLayoutBinding. It stops at the first missing view with a NullPointerException
 * naming that ID. Both inflate overloads end in bind, so a freshly inflated tree and a view
 * obtained elsewhere get the same checks.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout fragment_conversations, with the views its callers read. */
public final class FragmentConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included bar section rather than the bare view it was built from.
   */
  @NonNull
  public final ConversationsBarBinding chatBar;

  /**
   * Built from the view found under conversationLoadingView, so its shimmerListItem is searched
   * for inside that view only.
   */
  @NonNull
  public final ConversationsLoadingViewBinding conversationLoadingView;

  @NonNull
  public final EmptyConversationsLayoutBinding emptyConversation;

  @NonNull
  public final TextView networkConnectionBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvChats;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentConversationsBinding(@NonNull ConstraintLayout rootView, @NonNull ConversationsBarBinding chatBar, @NonNull ConversationsLoadingViewBinding conversationLoadingView, @NonNull EmptyConversationsLayoutBinding emptyConversation, @NonNull TextView networkConnectionBanner, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvChats, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chatBar = chatBar;
    this.conversationLoadingView = conversationLoadingView;
    this.emptyConversation = emptyConversation;
    this.networkConnectionBanner = networkConnectionBanner;
    this.progressBar = progressBar;
    this.rcvChats = rcvChats;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's root rather than the parent. The parent
    // only contributes LayoutParams, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides the error: if both chatBar and rcvChats are missing, the message
   * names chatBar. Any nested bind may also throw for a child of its own section.
   */
  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatBar;
      View chatBarView = ViewBindings.findChildViewById(rootView, id);
      if (chatBarView == null) {
        break missingId;
      }
      // Delegation happens before the next lookup, so a broken bar section fails here even when
      // the rest of the layout is complete.
      ConversationsBarBinding chatBar = ConversationsBarBinding.bind(chatBarView);

      id = R.id.conversationLoadingView;
      View conversationLoadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (conversationLoadingViewView == null) {
        break missingId;
      }
      ConversationsLoadingViewBinding conversationLoadingView = ConversationsLoadingViewBinding.bind(conversationLoadingViewView);

      id = R.id.emptyConversation;
      View emptyConversationView = ViewBindings.findChildViewById(rootView, id);
      if (emptyConversationView == null) {
        break missingId;
      }
      EmptyConversationsLayoutBinding emptyConversation = EmptyConversationsLayoutBinding.bind(emptyConversationView);

      id = R.id.networkConnectionBanner;
      TextView networkConnectionBanner = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectionBanner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvChats;
      RecyclerView rcvChats = ViewBindings.findChildViewById(rootView, id);
      if (rcvChats == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException even
      // after all seven lookups succeed.
      return new FragmentConversationsBinding((ConstraintLayout) rootView, chatBar, conversationLoadingView, emptyConversation, networkConnectionBanner, progressBar, rcvChats, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
