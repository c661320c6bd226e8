package com.synelin.weezchat.domain.dto.common

/**
 * Each hobby carries a fixed integer id; the fifteen ids are the odd numbers 1 through 29, not
 * ordinal positions.
 */
enum class HobbyDto(val id: Int) {
    SPORT(1),
    TRAVEL(3),
    COOKING(5),
    MUSIC(7),
    CINEMA(9),
    NATURE(11),
    PARTY(13),
    PAINTING(15),
    GAMING(17),
    TV(19),
    BOOKS(21),
    HI_TECH(23),
    PHOTO(25),
    SHOPPING(27),
    THEATRE(29)
}
