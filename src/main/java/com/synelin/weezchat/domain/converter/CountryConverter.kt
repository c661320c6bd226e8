package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.configuration.CountryConfiguration
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.dto.country.HomePage

fun CountryConfiguration.toHomePage(resources: ResourceManager) = HomePage(
    title = resources.getStringByIdentifier(baseLineTitleKey),
    subtitle = resources.getStringByIdentifier(baseLineSubtitleKey),
    backgroundUrl = baseBackgroundUrl
)

fun CountryConfiguration.getInfoLinks(resources: ResourceManager) =
    with(infoLinks) {
        // Unset links are dropped, so the list holds zero to eight entries in slot order.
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
        // The key is a resource identifier resolved to display text; the url is kept as given.
        InfoLink(resources.getStringByIdentifier(infoKey), url)
    }

/**
 * The version becomes familyId. The news link gets the uppercased language as a query parameter,
 * e.g. "fr" adds ?Language=FR; no news URL gives null. A null footerLink becomes an empty map.
 */
fun CountryConfiguration.toDto(version: Long, language: String) = DomainConfiguration(
    familyId = version,
    serviceId = serviceId,
    newsLink = newsUrl?.let { "$it?Language=${language.toUpperCase()}" },
    subscriptionLink = subscriptionUrl,
    unsubscribeLink = unsubscribeUrl,
    registrationType = registrationType.parseType(),
    maxAvatarSize = cropSize,
    contactPhone = contactPhone,
    contactMail = contactMail,
    footerLinks = footerLink ?: emptyMap()
)

/**
 * Matching ignores case; any value other than phone or email means FULL.
 */
private fun String.parseType() = when (toLowerCase()) {
    "phone" -> RegistrationType.PHONE
    "email" -> RegistrationType.EMAIL
    else -> RegistrationType.FULL
}
