package com.synelin.weezchat.data.network.model.chat.common

/**
 * The request failed with the following error codes.
 */
object ApiErrorCode {

    // region # General errors

    /**
     * Invalid HTTP request method.
     */
    const val GL_INVALID_REQUEST_METHOD = 1

    /**
     * Access forbidden
     */
    const val GL_ACCESS_FORBIDDEN = 2

    /**
     * Parameter missing.
     */
    const val GL_REQUIRED_PARAMETER_MISSING = 3

    /**
     * This API is temporary deactivated due to maintenance
     */
    const val GL_API_UNDER_MAINTENANCE = 4

    /**
     * Invalid user authentication code.
     */
    const val GL_USERAUTH_INVALID = 5

    /**
     * Invalid service key or user does not have rights to use channel.
     */
    const val GL_INVALID_SERVICE_KEY = 6

    /**
     * Invalid country.
     */
    const val GL_INVALID_COUNTRY = 7

    /**
     * Wrong limit input data.
     */
    const val GL_WRONG_LIMIT = 8

    /**
     * Wrong offset input data.
     */
    const val GL_WRONG_OFFSET = 9

    /**
     * Country is required.
     */
    const val GL_REQUIRED_COUNTRY = 10
    /**
     * Limit is required.
     */
    const val GL_REQUIRED_LIMIT = 11
    /**
     * Offset is required.
     */
    const val GL_REQUIRED_OFFSET = 12

    /**
     * Userauth is required.
     */
    const val GL_REQUIRED_USERAUTH = 13
    /**
     * Key is required.
     */
    const val GL_REQUIRED_KEY = 14
    // endregion

    // region # Maintenance errors

    /**
     * No rights
     */
    const val MAINTENANCE_NO_RIGHTS = 500

    // endregion

    // region # Email errors

    const val EMAIL_EMAIL_OR_PHONE_NUMBER_REQUIRED = 300
    const val EMAIL_EMAIL_NOT_FOUND = 301
    const val EMAIL_FAILED_TO_SEND_EMAIL = 302
    const val EMAIL_PHONENUMBER_NOT_FOUND = 303
    const val EMAIL_DESTINATION_REQUIRED = 304
    const val EMAIL_DESTINATION_INVALID = 305
    const val EMAIL_EMAIL_BOT_SENT = 306
    const val EMAIL_CABESTAN_NOT_SET = 307
    const val EMAIL_NO_USER_FOUND_BY_PHONE_OR_EMAIL = 308
    /**
     * - Url not set
     * - Email to user not sent
     */
    const val EMAIL_URL_NOT_SENT_INTERNAL_ERROR = 309

    // endregion

    // region # Contact errors

    /**
     * User ID required.
     */
    const val CONTACT_USER_ID_REQUIRED = 200
    /**
     * Invalid user ID.
     */
    const val CONTACT_USER_ID_INVALID = 201
    /**
     * Forbidden to block this user.
     */
    const val CONTACT_FORBIDDEN_TO_BLOCK_THIS_USER = 202
    /**
     * Blocking user failed.
     */
    const val CONTACT_BLOCKING_USER_FAILED = 203

    /**
     * User ID required.
     */
    const val CONTACT_REPORT_USER_ID_REQUIRED = 204
    /**
     * Invalid user ID.
     */
    const val CONTACT_REPORT_USER_ID_INVALID = 205
    /**
     * Forbidden to block this user.
     */
    const val CONTACT_REPORT_FORBIDDEN_TO_BLOCK_THIS_USER = 206
    /**
     * Blocking user failed.
     */
    const val CONTACT_REPORT_BLOCKING_USER_FAILED = 207
    /**
     * Reporting user failed.
     */
    const val CONTACT_REPORT_REPORTING_USER_FAILED = 208
    /**
     * User ID required.
     */
    const val CONTACT_DEL_USER_ID_REQUIRED = 209
    /**
     * Deleting user failed.
     */
    const val CONTACT_DEL_DELETING_USER_FAILED = 210
    /**
     * Parameter reportPatterns are not in valid format.
     */
    const val CONTACT_REPORT_INVALID_REPORT_PATTERNS_FORMAT = 211
    /**
     * Saving reportPatterns failed.
     */
    const val CONTACT_REPORT_SAVING_REPORT_PATTERNS_FAILED = 212
    /**
     * Parameter reportPatterns are required.
     */
    const val CONTACT_REPORT_REPORT_PATTERNS_REQUIRED = 213
    /**
     * User ID required.
     */
    const val CONTACT_GET_REPORT_PATTERNS_USER_ID_REQUIRED = 214
    /**
     * Destination required.
     */
    const val CONTACT_DESTINATION_REQUIRED = 215

    // endregion

    // region # City errors

    /**
     * At least 1 field that you would like to update should be entered.
     */
    const val CITY_ENTER_AT_LEAST_1_FIELD = 400
    /**
     * Invalid latitude.
     */
    const val CITY_INVALID_LATITUDE = 401
    /**
     * Invalid longitude.
     */
    const val CITY_INVALID_LONGITUDE = 402
    /**
     * Latitude is required.
     */
    const val CITY_LATITUDE_REQUIRED = 403
    /**
     * Longitude is required.
     */
    const val CITY_LONGITUDE_REQUIRED = 404
    /**
     * Invalid distance.
     */
    const val CITY_INVALID_DISTANCE = 405

    // endregion

    // region # Media errors

    /**
     * The image must not be empty.
     */
    const val MEDIA_IMAGE_REQUIRED = 600
    /**
     * Maximum number of pictures achieved.
     */
    const val MEDIA_LIMIT_ACHIEVED = 601
    /**
     * Invalid format.
     */
    const val MEDIA_INVALID_FORMAT = 602
    /**
     * Invalid avatar ID.
     */
    const val MEDIA_INVALID_AVATAR_ID = 603
    /**
     * Invalid avatarId.
     */
    const val MEDIA_INVALID_AVATAR_ID_TO_SELECT = 604
    /**
     * Avatar not selected.
     */
    const val MEDIA_AVATAR_NOT_SELECTED = 605
    /**
     * No medias - image not validated.
     */
    const val MEDIA_NOT_VALIDATED = 606

    // endregion

    // region # Chat errors

    /**
     * The conversationId must not be empty.
     */
    const val MSG_CONVERSATION_ID_REQUIRED = 700
    /**
     * Invalid conversationId.
     */
    const val MSG_CONVERSATION_ID_INVALID = 701
    /**
     * Failed to delete conversation.
     */
    const val MSG_FAILED_TO_DELETE_CONVERSATION = 702
    /**
     * The interlocutorId is in your blacklist.
     */
    const val MSG_INTERLOCUTOR_IN_BLACKLIST = 703
    /**
     * Invalid interlocutorId.
     */
    const val MSG_INTERLOCUTOR_ID_INVALID = 704
    /**
     * The msgId must not be empty.
     */
    const val MSG_MSG_ID_REQUIRED = 705
    /**
     * Invalid msgId.
     */
    const val MSG_MSG_ID_INVALID = 706
    /**
     * Invalid message.
     */
    const val MSG_MESSAGE_INVALID = 707
    /**
     * Failed to mark as read message.
     */
    const val MSG_FAILED_TO_MARK_AS_READ_MESSAGE = 708
    /**
     * Duplicated request.
     */
    const val MSG_DUPLICATED_REQUEST = 709
    /**
     * msgBody must not be empty.
     */
    const val MSG_MSGBODY_REQUIRED = 710
    /**
     * timezone must not be empty.
     */
    const val MSG_TIMEZONE_REQUIRED = 711
    /**
     * recipientId must not be empty.
     */
    const val MSG_RECIPIENT_ID_REQUIRED = 712
    /**
     * The recipientId is in your blacklist.
     */
    const val MSG_RECIPIENT_IN_BLACKLIST = 713
    /**
     * Invalid recipientId.
     */
    const val MSG_RECIPIENT_ID_INVALID = 714
    /**
     * The recipient has banned you.
     */
    const val MSG_RECIPIENT_BANNED = 715
    /**
     * The user suscribed but not payed.
     */
    const val MSG_USER_SUBSCRIBED_BUT_NOT_PAID = 716
    /**
     * User not subscribed
     */
    const val MSG_USER_NOT_SUBSCRIBED = 717
    /**
     * The user ended free subscription.
     */
    const val MSG_USER_ENDED_FREE_SUBSCRIPTION = 718
    /**
     * Failed to send message.
     */
    const val MSG_FAILED_TO_SEND_MESSAGE = 719
    /**
     * The recipientId must not be empty.
     */
    const val MSG_INTERLOCUTOR_ID_REQUIRED = 720

    // endregion

    // region # User errors

    const val USER_DATA_USER_BANNED = 115
    const val USER_DATA_USER_ID_INVALID = 113
    const val USER_DATA_USER_UNREGISTERED = 114
    const val USER_SH_DATA_USER_NOT_FOUND = 117
    const val USER_DATA_USER_REMOVED = 116
    const val USER_REMOVE_WRONG_PASSWORD = 118
    const val USER_REMOVE_FAILED_TO_UNSUBSCRIBE = 119
    const val USER_UPDATE_HOBBIES_INVALID_FORMAT = 120
    const val USER_UPDATE_FAILED = 121
    const val USER_AC_FAILED_TO_GENERATE = 122
    const val USER_AC_FORBIDDEN = 123
    const val USER_CLF_CITY_ID_INVALID = 124
    const val USER_CLF_LOOKING_FOR_INVALID = 125
    const val USER_CLF_HAS_PHOTO_INVALID = 126
    const val USER_CLF_DISTANCE_INVALID = 127
    const val USER_CLF_MIN_AGE_INVALID = 128
    const val USER_CLF_MAX_AGE_INVALID = 129
    const val USER_CLF_FAILED_TO_SAVE = 130
    const val USER_NP_FAILED_TO_SAVE = 131
    const val USER_TESTS_NOT_VALIDATED = 132
    const val USER_REMOVE_DENIED_TO_REMOVE = 133
    const val USER_REMOVE_FAILED_TO_REMOVE = 134
    const val USER_LOGIN_REQUIRED = 135
    const val USER_TOKEN_REQUIRED = 136
    const val USER_PARAMS_URL_REQUIRED = 137
    const val USER_PASSWORD_INVALID = 143
    const val USER_PSEUDO_INVALID = 142
    const val USER_PHONE_NUMBER_REQUIRED = 141
    const val USER_PHONE_NUMBER_UNIQUE = 140
    const val USER_PHONE_NUMBER_INVALID_FORMAT = 139
    const val USER_DESCRIPTION_INVALID = 144
    const val USER_EMAIL_INVALID = 145
    const val USER_GENDER_INVALID = 146
    const val USER_LOOKING_FOR_INVALID = 147
    const val USER_BIRTHDATE_INVALID = 148
    const val USER_CITY_INVALID = 149
    const val USER_PSEUDO_UNIQUE = 150
    const val USER_PSEUDO_TOO_SHORT = 151
    const val USER_PSEUDO_TOO_LONG = 152
    const val USER_PSEUDO_NOT_BLACKLISTED = 153
    const val USER_PSEUDO_CONTAINS_INVALID_CHARS = 154
    const val USER_PSEUDO_NOT_CHATBOY_CHATGIRLS = 155
    const val USER_PSEUDO_MUST_CONTAIN = 156
    const val USER_PASSWORD_TOO_LONG = 157
    const val USER_PASSWORD_TOO_SHORT = 158
    const val USER_PASSWORD_SPECIAL_CHARS = 159
    const val USER_PASSWORD_REQUIRED = 160
    const val USER_DESCRIPTION_BLACKLIST_WORDS = 161
    const val USER_EMAIL_WRONG_FORMAT = 162
    const val USER_EMAIL_UNIQUE = 163
    const val USER_EMAIL_TOO_LONG = 164
    const val USER_EMAIL_REQUIRED = 165
    const val USER_SOURCE_INVALID = 166
    const val USER_GEK_INVALID_TARGET = 167
    const val USER_SEARCH_DISTANCE_REQUIRED = 168
    const val USER_ENCRYPTED_TARGET_REQUIRED = 169

    const val USER_LIST_WRONG_MIN_AGE = 100
    const val USER_LIST_WRONG_MAX_AGE = 101
    const val USER_SIGNUP_INVALID_SBTOKEN = 102
    const val USER_SIGNUP_INVALID_SBTOKEN_OFFER = 103
    const val USER_SIGNUP_FAILED = 104
    const val USER_LOGIN_AC_UPDATED = 105
    const val USER_LOGIN_PSEUDO_WRONG = 106
    const val USER_LOGIN_PASSWORD_REQUIRED = 107
    const val USER_LOGIN_PASSWORD_WRONG = 108
    const val USER_LOGIN_PSEUDO_PASSWORD_WRONG = 109
    const val USER_LOGIN_USER_BANNED = 110
    const val USER_LOGIN_USER_UNREGISTERED = 111
    const val USER_LOGIN_USER_REMOVED = 112

    // endregion
}
