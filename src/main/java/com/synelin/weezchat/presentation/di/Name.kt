/*
 * Defines shared string constants: an id key, validator and country-login names, HTTP client names
 * and pagination tags.
 */
package com.synelin.weezchat.presentation.di

object Name {
    const val ID = "id"
    const val LOGIN_VALIDATOR = "login_validator"
    const val PASSWORD_VALIDATOR = "password_validator"
    const val EMAIL_VALIDATOR = "email_validator"
    const val PHONE_VALIDATOR = "phone_validator"
    const val COUNTRY_LOGIN = "country_ip_login"
    const val COUNTRY_PASSWORD = "country_ip_password"
    const val COUNTRY_OK_HTTP_IP_CLIENT = "country_ip_client"
    const val OK_HTTP_APP_CLIENT = "app_client"
    /**
     * Each pagination tag is a screen label with the "_pagination" suffix, which keeps the tags
     * distinct from one another.
     */
    const val CHAT_LIST_PAGINATION_TAG = "ChatList_pagination"
    const val MEET_UP_PAGINATION_TAG = "UsersNearBy_pagination"
    const val CHAT_PAGINATION_TAG = "Chat_pagination"
    const val CITY_AUTOCOMPLETE_PAGINATION_TAG = "CityAutocomplete_pagination"
}
