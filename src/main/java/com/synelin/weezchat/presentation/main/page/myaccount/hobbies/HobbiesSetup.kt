/*
 * Maps each domain hobby value to the string, icon and colour selector resources used to draw it,
 * and serves as the fixed list of items the hobby grid shows. Declaration order is display order,
 * because the adapter indexes values() by position. Entries come in runs of three that share one
 * colour selector. In the three-column grid, each row of the fifteen entries therefore has one
 * colour: SPORT, TRAVEL and COOKING form the red row, and THEATRE closes the purple row.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.presentation.common.android.DiffUtilsCallback

/**
 * Each constant pairs one HobbyDto with its resources. colorId points to a colour state list
 * rather than a single colour, so the tint can change with the view's state.
 */
enum class HobbiesSetup(
    val dto: HobbyDto,
    @StringRes val nameId: Int,
    @DrawableRes val iconId: Int,
    @ColorRes val colorId: Int
) : DiffUtilsCallback.IdProvider {

    SPORT(
        HobbyDto.SPORT,
        R.string.hobby_sport,
        R.drawable.ic_hobby_sport,
        R.color.selector_hobby_red
    ),
    TRAVEL(
        HobbyDto.TRAVEL,
        R.string.hobby_travel,
        R.drawable.ic_hobby_travelling,
        R.color.selector_hobby_red
    ),
    COOKING(
        HobbyDto.COOKING,
        R.string.hobby_cooking,
        R.drawable.ic_hobby_cooking,
        R.color.selector_hobby_red
    ),
    MUSIC(
        HobbyDto.MUSIC,
        R.string.hobby_music,
        R.drawable.ic_hobby_music,
        R.color.selector_hobby_green
    ),
    CINEMA(
        HobbyDto.CINEMA,
        R.string.hobby_cinema,
        R.drawable.ic_hobby_cinema,
        R.color.selector_hobby_green
    ),
    NATURE(
        HobbyDto.NATURE,
        R.string.hobby_nature,
        R.drawable.ic_hobby_nature,
        R.color.selector_hobby_green
    ),
    PARTY(
        HobbyDto.PARTY,
        R.string.hobby_party,
        R.drawable.ic_hobby_party,
        R.color.selector_hobby_orange
    ),
    PAINTING(
        HobbyDto.PAINTING,
        R.string.hobby_painting,
        R.drawable.ic_hobby_painting,
        R.color.selector_hobby_orange
    ),
    GAMING(
        HobbyDto.GAMING,
        R.string.hobby_gaming,
        R.drawable.ic_hobby_gaming,
        R.color.selector_hobby_orange
    ),
    TV(
        HobbyDto.TV,
        R.string.hobby_tv,
        R.drawable.ic_hobby_tv,
        R.color.selector_hobby_blue
    ),
    BOOKS(
        HobbyDto.BOOKS,
        R.string.hobby_books,
        R.drawable.ic_hobby_reading,
        R.color.selector_hobby_blue
    ),
    HI_TECH(
        HobbyDto.HI_TECH,
        R.string.hobby_hitek,
        R.drawable.ic_hobby_hi_tech,
        R.color.selector_hobby_blue
    ),
    PHOTO(
        HobbyDto.PHOTO,
        R.string.hobby_photo,
        R.drawable.ic_hobby_photography,
        R.color.selector_hobby_purple
    ),
    SHOPPING(
        HobbyDto.SHOPPING,
        R.string.hobby_shopping,
        R.drawable.ic_hobby_shopping,
        R.color.selector_hobby_purple
    ),
    THEATRE(
        HobbyDto.THEATRE,
        R.string.hobby_theatre,
        R.drawable.ic_hobby_theater,
        R.color.selector_hobby_purple
    );

    /**
     * Identity for DiffUtilsCallback comes from the wrapped HobbyDto's id, not from the enum
     * constant itself.
     */
    override val id: Any
        get() = dto.id
}
