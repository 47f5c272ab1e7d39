/*
 * Binds the conversation layout to typed fields, including a nested ConversationBarBinding for the
 * included bar. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by id in a fixed order and constructs the binding only when every one is found. A missing
 * child ends the search at once and surfaces as a NullPointerException naming that id.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;
import com.solvinia.chat.ui.conversation.presentation.views.CustomMessageEditText;

public final class ActivityConversationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a binding of its own rather than as a View, so the bar's children are reached
     * through it.
     */
    @NonNull
    public final ConversationBarBinding conversationBar;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgSend;

    @NonNull
    public final CustomMessageEditText messageEditText;

    @NonNull
    public final ImageView messageLoader;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rcvConversation;

    @NonNull
    public final TextView txtMemberDeleted;

    @NonNull
    public final TextView txtNewMessages;

    @NonNull
    public final TextView txtSeenBy;

    @NonNull
    public final ImageView typingGif;

    @NonNull
    public final ConstraintLayout userTypingView;

    /**
     * Private; instances come only from bind after every lookup has succeeded.
     */
    private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConversationBarBinding conversationBar, @NonNull ImageView imgAdd,
            @NonNull ImageView imgSend, @NonNull CustomMessageEditText messageEditText,
            @NonNull ImageView messageLoader, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rcvConversation, @NonNull TextView txtMemberDeleted,
            @NonNull TextView txtNewMessages, @NonNull TextView txtSeenBy,
            @NonNull ImageView typingGif, @NonNull ConstraintLayout userTypingView) {
        this.rootView = rootView;
        this.conversationBar = conversationBar;
        this.imgAdd = imgAdd;
        this.imgSend = imgSend;
        this.messageEditText = messageEditText;
        this.messageLoader = messageLoader;
        this.progressBar = progressBar;
        this.rcvConversation = rcvConversation;
        this.txtMemberDeleted = txtMemberDeleted;
        this.txtNewMessages = txtNewMessages;
        this.txtSeenBy = txtSeenBy;
        this.typingGif = typingGif;
        this.userTypingView = userTypingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConversationBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        // The labelled block sends any failed lookup straight to the error path; a successful pass
        // always leaves through the return.
        missingId: {
            id = com.solvinia.chat.R.id.conversationBar;
            // The bar is first found as a plain View and checked for null, so a missing bar is
            // reported under the conversationBar id.
            View conversationBar = ViewBindings.findChildViewById(rootView, id);
            if (conversationBar == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so any exception it raises
            // comes before a missing imgAdd or later view could be reported. id still holds the
            // bar's id at this point.
            ConversationBarBinding binding_conversationBar = ConversationBarBinding.bind(conversationBar);

            id = com.solvinia.chat.R.id.imgAdd;
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.imgSend;
            ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
            if (imgSend == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.messageEditText;
            // The view type is inferred from the variable, so a view of another class under this
            // id throws ClassCastException instead of being reported as missing.
            CustomMessageEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.messageLoader;
            ImageView messageLoader = ViewBindings.findChildViewById(rootView, id);
            if (messageLoader == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.rcvConversation;
            RecyclerView rcvConversation = ViewBindings.findChildViewById(rootView, id);
            if (rcvConversation == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtMemberDeleted;
            TextView txtMemberDeleted = ViewBindings.findChildViewById(rootView, id);
            if (txtMemberDeleted == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtNewMessages;
            TextView txtNewMessages = ViewBindings.findChildViewById(rootView, id);
            if (txtNewMessages == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtSeenBy;
            TextView txtSeenBy = ViewBindings.findChildViewById(rootView, id);
            if (txtSeenBy == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.typingGif;
            ImageView typingGif = ViewBindings.findChildViewById(rootView, id);
            if (typingGif == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.userTypingView;
            ConstraintLayout userTypingView = ViewBindings.findChildViewById(rootView, id);
            if (userTypingView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityConversationBinding((ConstraintLayout) rootView,
                    binding_conversationBar, imgAdd, imgSend, messageEditText, messageLoader,
                    progressBar, rcvConversation, txtMemberDeleted, txtNewMessages, txtSeenBy,
                    typingGif, userTypingView);
        }
        // This line is reached only through a break, with id holding the first id not found in
        // lookup order. A missing typingGif, for example, gives a name ending in id/typingGif.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means callers never receive a partly bound screen.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
