/*
 * AppException signalling an expired subscription, built from a message string.
 */
package com.synelin.weezchat.domain.exception

class SubscriptionExpiredException(message: String) : AppException(message)
