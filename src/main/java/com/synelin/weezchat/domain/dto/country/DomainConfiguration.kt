/*
 * Holds one country's service settings as Jackson binds them from JSON, with each @JsonProperty
 * naming the JSON key, which for several fields differs from the Kotlin name.
 */
package com.synelin.weezchat.domain.dto.country

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.domain.dto.common.RegistrationType

/**
 * newsUrl is the only nullable field, so a null for any other reference field makes construction
 * fail.
 */
data class DomainConfiguration(
    @JsonProperty("version") val version: Long,
    @JsonProperty("serviceId") val serviceId: Int,
    @JsonProperty("urlNewsSection") val newsUrl: String?,
    @JsonProperty("urlSubscription") val subscriptionUrl: String,
    @JsonProperty("urlUnsubscribe") val unsubscribeUrl: String,
    @JsonProperty("inscriptionMethod") val registrationType: RegistrationType,
    @JsonProperty("cropSize") val cropSize: Int,
    @JsonProperty("contactPhone") val contactPhone: String,
    @JsonProperty("contactMail") val contactMail: String,
    @JsonProperty("footerLink") val meetUpFooterLinks: Map<String, String>,
)
