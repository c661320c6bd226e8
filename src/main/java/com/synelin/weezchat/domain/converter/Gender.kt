/*
 * Integer gender codes exchanged with the API, decoded and encoded by the gender converters.
 */
package com.synelin.weezchat.domain.converter

internal object Gender {

    const val MAN_ID = 1

    const val WOMAN_ID = 2

    const val OTHER_ID = 0
}
