/*
 * Copies a network city's id, name and short name into a CityDto.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.data.network.model.chat.localization.City
import com.synelin.weezchat.domain.dto.common.CityDto

fun City.toDto() = CityDto(id, name, shortName)
