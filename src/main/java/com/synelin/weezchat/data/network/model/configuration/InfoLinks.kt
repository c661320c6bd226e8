/*
 * Holds up to eight info links that Jackson reads from the JSON keys link1 through link8.
 */
package com.synelin.weezchat.data.network.model.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only firstLink is non-nullable; links two to eight may be null.
 */
data class InfoLinks(
    @JsonProperty("link1") val firstLink: InfoLink,
    @JsonProperty("link2") val secondLink: InfoLink?,
    @JsonProperty("link3") val thirdLink: InfoLink?,
    @JsonProperty("link4") val fourthLink: InfoLink?,
    @JsonProperty("link5") val fifthLink: InfoLink?,
    @JsonProperty("link6") val sixthLink: InfoLink?,
    @JsonProperty("link7") val seventhLink: InfoLink?,
    @JsonProperty("link8") val eighthLink: InfoLink?
)
