/*
 * Two-letter country codes kept as compile-time string constants; being const, they are inlined
 * where used and can appear in annotations or when branches.
 */
package com.synelin.weezchat.domain.dto.country

object CountryCode {
    const val CAMEROON = "CM"
    const val SENEGAL = "SN"
    const val FRANCE = "FR"
    const val ARGENTINA = "AR"
    const val ITALY = "IT"
    const val EGYPT = "EG"
    const val SLOVAKIA = "SK"
    const val UNITED_KINGDOM = "UK"
    const val GERMANY = "DE"
    const val POLAND = "PL"
    const val COLOMBIA = "CO"
    const val MEXICO = "MX"
    const val MOROCCO = "MA"
    const val COTE_D_IVOIRE = "CI"
}
