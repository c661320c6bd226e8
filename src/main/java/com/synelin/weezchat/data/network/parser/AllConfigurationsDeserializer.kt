/*
 * Builds an AllConfigurations from one JSON object by splitting its top-level fields. The field
 * named by META_DATA_FIELD_NAME becomes the SmartConfigMetaData. Every other field becomes a
 * CountryConfiguration keyed by that field's name. Each subtree is re-read with the caller's
 * codec, so nested values go through the same mapper settings.
 */
package com.synelin.weezchat.data.network.parser

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.node.ObjectNode
import com.synelin.weezchat.data.network.model.configuration.AllConfigurations
import com.synelin.weezchat.data.network.model.configuration.CountryConfiguration
import com.synelin.weezchat.data.network.model.configuration.SmartConfigMetaData

class AllConfigurationsDeserializer : JsonDeserializer<AllConfigurations>() {
    companion object {
        const val META_DATA_FIELD_NAME = "smartconfig_data"
    }

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): AllConfigurations {
        requireNotNull(p)
        requireNotNull(ctxt)
        val rootNode: ObjectNode = p.codec.readTree(p)
        // This is lateinit because it is only set inside the loop. If the root has no meta data
        // field, reading it at the return throws.
        lateinit var metaData: SmartConfigMetaData
        val countries = mutableMapOf<String, CountryConfiguration>()

        // Every field except the meta data block is a per-country configuration
        rootNode.fieldNames().forEach { key ->
            when (key) {
                META_DATA_FIELD_NAME -> {
                    metaData =
                        rootNode.get(META_DATA_FIELD_NAME)
                            .traverse()
                            .apply { codec = p.codec }
                            .readValueAs(SmartConfigMetaData::class.java)
                }
                else -> {
                    countries[key] = rootNode.get(key)
                        .traverse()
                        .apply { codec = p.codec }
                        .readValueAs(CountryConfiguration::class.java)
                }
            }
        }

        // toMap copies the entries into a read-only map for the result.
        return AllConfigurations(metaData, countries.toMap())
    }
}
