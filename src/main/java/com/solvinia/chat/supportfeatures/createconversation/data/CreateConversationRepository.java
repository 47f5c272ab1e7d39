package com.solvinia.chat.supportfeatures.createconversation.data;

import io.reactivex.x_2;

import java.util.List;

/**
 * Reactive repository; the list holds member ids for the new conversation.
 */
public interface CreateConversationRepository {
    x_2<ConversationDataRaw> createConversation(List<String> list);

    x_2<List<TeamMembersRaw>> getMembersList();
}
