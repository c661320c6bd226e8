/*
 * Jackson binds three renamed JSON keys into non-null strings: the baseline title and subtitle
 * keys and a background URL.
 */
package com.synelin.weezchat.domain.dto.country

import com.fasterxml.jackson.annotation.JsonProperty

data class HomePage(
    @JsonProperty("baselineTitleKey") val baseLineTitleKey: String,
    @JsonProperty("baselineSubtitleKey") val baseLineSubtitleKey: String,
    @JsonProperty("urlHomepageBackground") val baseBackgroundUrl: String,
)
