/*
 * Contract of five parameterless account lifecycle calls that return nothing.
 */
package com.synelin.weezchat.domain.analytics

interface AdjustRepository {

    fun install()

    fun signup()

    fun subscribe()

    fun login()

    fun deleteUser()
}
