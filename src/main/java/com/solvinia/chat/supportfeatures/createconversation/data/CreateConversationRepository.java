/*
 * Offers conversation creation from a list of strings and team member lookup, each returned as an
 * RxJava Single.
 */
package com.solvinia.chat.supportfeatures.createconversation.data;

import io.reactivex.Single;

import java.util.List;

public interface CreateConversationRepository {
    Single<ConversationDataRaw> createConversation(List<String> list);

    Single<List<TeamMembersRaw>> getMembersList();
}
