/*
 * Pairs an sku string with an optional tag, which may be null.
 */
package com.synelin.weezchat.domain.dto.billing

data class SkuDto(
    val sku: String,
    val tag: String?
)
