package com.synelin.weezchat.domain.dto.common

/**
 * Wraps a single Long id, giving it data-class equality and copy.
 */
data class IdWrapper(val id: Long)
