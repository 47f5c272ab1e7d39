/*
 * Describes the chat backend's REST endpoints for Retrofit, which turns each annotated method into
 * an HTTP call against the configured base URL. Methods that take a Continuation are Kotlin
 * suspend functions seen from Java: they return Object and resume the caller with a Response.
 * Because of that, a non-2xx status arrives as a Response to inspect rather than as an exception.
 * Only sendAttachments differs: it returns a Call that the caller must execute or enqueue.
 */
package com.solvinia.chat.network;

import kotlin.coroutines.Continuation;

import com.solvinia.chat.network.conversation.messages.MessagesResponse;
import com.solvinia.chat.network.conversationdetails.ConversationDetails;
import com.solvinia.chat.network.conversationdetails.Member;
import com.solvinia.chat.network.conversations.ConversationsItem;
import com.solvinia.chat.network.requests.ChangeGroupName;
import com.solvinia.chat.network.requests.GroupAdminBody;
import com.solvinia.chat.network.requests.NotificationBody;
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationBody;
import com.solvinia.chat.ui.conversation.data.AttachmentResponse;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The User is serialized through the Retrofit converter as the JSON request body, and the
     * reply is parsed back into a User.
     */
    @POST("login")
    Object login(@Body User userObject, Continuation<? super Response<User>> continuation);

    /**
     * The Void type means only the status code matters, and any response body is discarded.
     */
    @GET("users/logout")
    Object logout(Continuation<? super Response<Void>> continuation);

    /**
     * Both values fill path segments, so removeMembers("c1", "m2") calls DELETE
     * conversations/c1/remove-member/m2.
     */
    @DELETE("conversations/{conversationId}/remove-member/{memberId}")
    Object removeMembers(@Path("conversationId") String conversationId, @Path("memberId") String memberId,
                         Continuation<? super Response<MessageResponse>> continuation);

    @POST("conversations/{conversationId}/add-members")
    Object addMembersToConversation(@Path("conversationId") String conversationId, @Body CreateConversationBody body,
                           Continuation<? super Response<List<Member>>> continuation);

    /**
     * The page number becomes a query parameter, so page 2 gives messages/{conversationId}?page=2.
     */
    @GET("messages/{conversationId}")
    Object getMessages(@Path("conversationId") String conversationId, @Query("page") int page,
                       Continuation<? super Response<MessagesResponse>> continuation);


    /**
     * The placeholder is named id, so the annotation uses "id" even though the Java parameter is
     * conversationId. The two names must match for Retrofit to substitute the value.
     */
    @GET("messages/{id}/read")
    Object read(@Path("id") String conversationId,
                Continuation<? super Response<MessageResponse>> continuation);

    @GET("messages/{id}/unread")
    Object unread(@Path("id") String conversationId,
                  Continuation<? super Response<MessageResponse>> continuation);

    /**
     * Each RequestBody in members is sent as its own part named members[], so a list of three
     * members yields three parts. The avatarFile goes as a part named file, alongside a
     * MultipartBody.Part that carries its own name.
     */
    @Multipart
    @POST("conversations")
    Object createGroupConversation(@Part("name") RequestBody name, @Part("members[]") List<RequestBody> members,
                           @Part("file") RequestBody avatarFile, @Part MultipartBody.Part file,
                            Continuation<? super Response<ConversationsItem>> continuation);

    /**
     * This uses the same endpoint as createGroupConversation, but the body is JSON instead of
     * multipart form data.
     */
    @POST("conversations")
    Object createOneToOneConversation(@Body CreateConversationBody body,
                                      Continuation<? super Response<ConversationsItem>> continuation);


    @GET("conversations/{conversationId}")
    Object getConversationDetails(@Path("conversationId") String conversationId,
                                  Continuation<? super Response<ConversationDetails>> continuation);

    @Multipart
    @POST("conversations/{conversationId}/group-avatar")
    Object changeGroupAvatar(@Path("conversationId") String conversationId,
                                              @Part("file") RequestBody file, @Part MultipartBody.Part data,
                                              Continuation<? super Response<MessageResponse>> continuation);

    @GET("conversations/{conversationId}/media")
    Object getConversationMedia(@Path("conversationId") String conversationId,
                                Continuation<? super Response<List<String>>> continuation);

    /**
     * This shares the path and verb of changeGroupAvatar but sends no body.
     */
    @POST("conversations/{conversationId}/group-avatar")
    Object removeGroupAvatar(@Path("conversationId") String conversationId,
                             Continuation<? super Response<MessageResponse>> continuation);

    @POST("conversations/{conversationId}/name")
    Object changeGroupName(@Path("conversationId") String conversationId, @Body ChangeGroupName body,
                           Continuation<? super Response<MessageResponse>> continuation);

    /**
     * Leaving is a GET that fills the id placeholder and sends no request body.
     */
    @GET("conversations/{id}/leave")
    Object leaveConversation(@Path("id") String conversationId,
                                            Continuation<? super Response<MessageResponse>> continuation);

    @POST("conversations/{conversationId}/make-admin")
    Object makeMemberAsGroupAdmin(@Path("conversationId") String conversationId, @Body GroupAdminBody body,
                                  Continuation<? super Response<MessageResponse>> continuation);

    @POST("conversations/{conversationId}/notification")
    Object enableDisableNotification(@Path("conversationId") String conversationId, @Body NotificationBody body,
                                     Continuation<? super Response<MessageResponse>> continuation);

    /**
     * This is not a suspend function. The returned Call runs only when the caller invokes
     * execute() or enqueue(), and a Call can be run only once.
     */
    @Multipart
    @POST("files/{conversationId}/upload")
    Call<AttachmentResponse> sendAttachments(@Path("conversationId") String conversationId,
                                                             @Part("local_id") RequestBody localId,
                                                             @Part MultipartBody.Part data);

}
