/*
 * Retrofit endpoints for team member lookup and conversation creation, returned as RxJava Singles.
 */
package com.solvinia.chat.supportfeatures.createconversation.data;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CreateConversationService {
    /**
     * The leading slash resolves /users against the host root and drops any path in the base URL,
     * while conversations stays relative to the base URL.
     */
    @GET("/users")
    Single<List<TeamMembersRaw>> getTeamMembers();

    @POST("conversations")
    Single<ConversationDataRaw> createConversation(@Body CreateConversationBody body);
}
