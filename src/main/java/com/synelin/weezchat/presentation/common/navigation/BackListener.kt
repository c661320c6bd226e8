package com.synelin.weezchat.presentation.common.navigation

/**
 * False means this listener did not consume the press.
 */
interface BackListener {

    /**
     * @return true if the back press was consumed
     */
    fun onBackPressed() : Boolean
}
