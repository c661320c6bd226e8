/*
 * Retrofit endpoints for sending messages, paging the conversation list and message threads,
 * deleting a conversation and marking a message read. Every call sends the key and userauth value
 * and returns a Single of ApiResponse.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.chat.message.ConversationLastMessageResponse
import com.synelin.weezchat.data.network.model.chat.message.ConversationMessagesResponse
import com.synelin.weezchat.data.network.model.chat.message.ConversationsResponse
import com.synelin.weezchat.data.network.model.chat.message.SendMessageResponse
import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MessageApi {
    /**
     * Body and image are both nullable and Retrofit drops null fields, so a text-only or
     * image-only message sends just one of them; the payment token goes under force_message.
     */
    @POST("api/send_msg_to_user")
    @FormUrlEncoded
    fun sendMessage(
        @Field("key") key: Int,
        @Field("userauth") userAuthId: String,
        @Field("recipientId") id: Long,
        @Field("msgBody") body: String?,
        @Field("image") imageB64: String?,
        @Field("timeZone") timeZone: String,
        @Field("force_message") paymentToken: String?
    ): Single<ApiResponse<SendMessageResponse>>

    /**
     * Paged with offset and limit, the same pair that pages the message thread in
     * getConversationMessages.
     */
    @GET("api/get_conversation_list")
    fun getConversations(
        @Query("key") key: Int,
        @Query("userauth") userAuthId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<ApiResponse<ConversationsResponse>>

    @DELETE("api/del_conversation")
    fun deleteConversation(
        @Query("key") key: Int,
        @Query("userauth") userAuthId: String,
        @Query("conversationId") id: Long
    ): Single<ApiResponse<Unit>>

    @GET("api/get_conversation_by_id")
    fun getConversationById(
            @Query("key") key: Int,
            @Query("userauth") userAuthId: String,
            @Query("conversationId") id: Long
    ): Single<ApiResponse<ConversationLastMessageResponse>>

    /**
     * Messages are fetched by interlocutorId, not by the conversationId used in the delete and
     * by-id calls.
     */
    @GET("api/get_conversation_messages")
    fun getConversationMessages(
            @Query("key") key: Int,
            @Query("userauth") userAuthId: String,
            @Query("interlocutorId") id: Long,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<ApiResponse<ConversationMessagesResponse>>

    /**
     * The PUT carries no body; the message id goes in the query string.
     */
    @PUT("api/mark_msg_as_read")
    fun markMessageAsRead(
            @Query("key") key: Int,
            @Query("userauth") userAuthId: String,
            @Query("msgId") id: Long
    ): Single<ApiResponse<Unit>>
}
