/*
 * Login refusal raised for banned, unregistered or removed user codes.
 */
package com.synelin.weezchat.domain.exception

class LoginException(message: String) : AppException(message)
