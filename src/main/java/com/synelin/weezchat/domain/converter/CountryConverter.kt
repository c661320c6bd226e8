/*
 * Turns a country configuration into domain objects, resolving string-resource keys through
 * ResourceManager. toHomePage resolves the title and subtitle keys and keeps the background URL.
 * getInfoLinks gathers up to eight optional links in their slot order. toDto builds the domain
 * configuration and parses the registration type text into an enum.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.configuration.CountryConfiguration
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.dto.country.HomePage

fun CountryConfiguration.toHomePage(resources: ResourceManager) = HomePage(
    baseLineTitleKey = resources.getStringByIdentifier(baseLineTitleKey),
    baseLineSubtitleKey = resources.getStringByIdentifier(baseLineSubtitleKey),
    baseBackgroundUrl = baseBackgroundUrl
)

/**
 * Null slots are dropped rather than left as gaps; with only the first and third set, the result
 * has two entries in that order. Each entry's key is resolved to text, and its URL is kept.
 */
fun CountryConfiguration.getInfoLinks(resources: ResourceManager) =
    with(infoLinks) {
        listOfNotNull(
            firstLink,
            secondLink,
            thirdLink,
            fourthLink,
            fifthLink,
            sixthLink,
            seventhLink,
            eighthLink
        )
    }.map { link ->
        val (infoKey, url) = link
        InfoLink(resources.getStringByIdentifier(infoKey), url)
    }

/**
 * The metadata version is kept as version. The news link gets the uppercased language as a query parameter,
 * e.g. "fr" adds ?Language=FR; no news URL gives null. A null footerLink becomes an empty map.
 */
fun CountryConfiguration.toDto(version: Long, language: String) = DomainConfiguration(
    version = version,
    serviceId = serviceId,
    newsUrl = newsUrl?.let { "$it?Language=${language.toUpperCase()}" },
    subscriptionUrl = subscriptionUrl,
    unsubscribeUrl = unsubscribeUrl,
    registrationType = registrationType.parseType(),
    cropSize = cropSize,
    contactPhone = contactPhone,
    contactMail = contactMail,
    meetUpFooterLinks = footerLink ?: emptyMap()
)

/**
 * Matching ignores case, so "Phone" or "PHONE" gives PHONE; any text other than phone or email
 * falls back to FULL.
 */
private fun String.parseType() = when (toLowerCase()) {
    "phone" -> RegistrationType.PHONE
    "email" -> RegistrationType.EMAIL
    else -> RegistrationType.FULL
}
