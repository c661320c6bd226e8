/*
 * Reads a configuration's version number from the JSON key version.
 */
package com.synelin.weezchat.data.network.model.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class SmartConfigMetaData(
    @JsonProperty("version") val version: Long
)
