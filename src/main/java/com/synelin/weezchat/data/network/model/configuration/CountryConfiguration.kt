/*
 * Holds one country's settings as Jackson maps them from JSON. Several Kotlin property names
 * differ from their JSON keys, so the @JsonProperty names set the wire format, not the property
 * names.
 */
package com.synelin.weezchat.data.network.model.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only newsUrl and footerLink are nullable. Every other field is declared non-null, and infoLinks
 * holds a nested InfoLinks object.
 */
data class CountryConfiguration(
    @JsonProperty("serviceId")
    val serviceId: Int,
    @JsonProperty("baselineTitleKey")
    val baseLineTitleKey: String,
    @JsonProperty("baselineSubtitleKey")
    val baseLineSubtitleKey: String,
    @JsonProperty("urlHomepageBackground")
    val baseBackgroundUrl: String,
    @JsonProperty("urlNewsSection")
    val newsUrl: String?,
    @JsonProperty("urlSubscription")
    val subscriptionUrl: String,
    @JsonProperty("urlUnsubscribe")
    val unsubscribeUrl: String,
    @JsonProperty("inscriptionMethod")
    val registrationType: String,
    @JsonProperty("cropSize")
    val cropSize: Int,
    @JsonProperty("contactPhone")
    val contactPhone: String,
    @JsonProperty("contactMail")
    val contactMail: String,
    @JsonProperty("infoLinks")
    val infoLinks: InfoLinks,
    @JsonProperty("footerLink")
    val footerLink: Map<String, String>?,
)
