/*
 * Converts network hobby entries into domain HobbyDto values, and those into the presentation's
 * HobbiesSetup constants by matching names one to one.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.data.network.model.chat.common.Hobby
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.HobbiesSetup

/**
 * Keeps only the entries flagged selected and returns the HobbyDto constants whose id is among
 * them. Selected ids with no matching constant are dropped without error, and duplicates collapse
 * in the set. For example, selected ids 1 and 99 give only the constant with id 1, if one exists.
 */
internal fun List<Hobby>.toDto(): Set<HobbyDto> {
    return filter { it.selected }.map { it.id }.let { ids ->
        HobbyDto.values().filter { ids.contains(it.id) }.toSet()
    }
}

internal fun HobbyDto.toUi(): HobbiesSetup {
    return when (this) {
        HobbyDto.SPORT -> HobbiesSetup.SPORT
        HobbyDto.TRAVEL -> HobbiesSetup.TRAVEL
        HobbyDto.COOKING -> HobbiesSetup.COOKING
        HobbyDto.MUSIC -> HobbiesSetup.MUSIC
        HobbyDto.CINEMA -> HobbiesSetup.CINEMA
        HobbyDto.NATURE -> HobbiesSetup.NATURE
        HobbyDto.PARTY -> HobbiesSetup.PARTY
        HobbyDto.PAINTING -> HobbiesSetup.PAINTING
        HobbyDto.GAMING -> HobbiesSetup.GAMING
        HobbyDto.TV-> HobbiesSetup.TV
        HobbyDto.BOOKS -> HobbiesSetup.BOOKS
        HobbyDto.HI_TECH -> HobbiesSetup.HI_TECH
        HobbyDto.PHOTO -> HobbiesSetup.PHOTO
        HobbyDto.SHOPPING -> HobbiesSetup.SHOPPING
        HobbyDto.THEATRE -> HobbiesSetup.THEATRE
    }
}
