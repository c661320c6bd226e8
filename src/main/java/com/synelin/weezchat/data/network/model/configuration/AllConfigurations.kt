/*
 * Groups the configuration metadata with one CountryConfiguration for each string key in the
 * countries map.
 */
package com.synelin.weezchat.data.network.model.configuration

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.synelin.weezchat.data.network.parser.AllConfigurationsDeserializer

/**
 * Jackson builds instances through AllConfigurationsDeserializer instead of its default property
 * binding.
 */
@JsonDeserialize(using = AllConfigurationsDeserializer::class)
data class AllConfigurations(
    val metaData: SmartConfigMetaData,
    val countries: Map<String, CountryConfiguration>
)
