/*
 * Builds a JSON ObjectMapper with upper-camel-case keys, unknown fields ignored, and Joda and
 * Kotlin type support; every get() call creates a new mapper.
 */
package com.synelin.weezchat.presentation.di.provider

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule

import javax.inject.Provider

class JacksonProvider : Provider<ObjectMapper> {
    override fun get(): ObjectMapper {
        val mapper = ObjectMapper()
        // For example, a property named userName reads and writes the JSON key UserName.
        mapper.propertyNamingStrategy = PropertyNamingStrategy.UPPER_CAMEL_CASE
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        mapper.registerModule(JodaModule())
        mapper.registerModule(KotlinModule())
        return mapper
    }
}
