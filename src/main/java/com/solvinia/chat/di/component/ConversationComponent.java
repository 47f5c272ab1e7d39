/*
 * Declares the injection entry points for five screens: conversation, conversation list,
 * no-subscription, new message and new group. A screen passes itself to the matching inject
 * overload to have its injected members filled. DaggerConversationComponent supplies the
 * implementation.
 */
package com.solvinia.chat.di.component;

import com.solvinia.chat.ui.conversation.presentation.ConversationActivity;
import com.solvinia.chat.ui.conversationslist.presentation.ConversationListFragment;
import com.solvinia.chat.ui.newgroup.presentation.NewGroupActivity;
import com.solvinia.chat.ui.newmessage.presentation.NewMessageActivity;
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionActivity;

public interface ConversationComponent {

    /**
     * Overloads are chosen by static parameter type, so the caller must pass the concrete screen
     * class.
     */
    void inject(ConversationActivity conversationActivity);

    void inject(ConversationListFragment conversationListFragment);

    void inject(NoSubscriptionActivity noSubscriptionActivity);

    void inject(NewMessageActivity newMessageActivity);

    void inject(NewGroupActivity newGroupActivity);

}
