/*
 * Cicerone screen that opens MainActivity through an Intent rather than a fragment.
 */
package com.synelin.weezchat.domain.navigation.screen.root

import android.content.Context
import android.content.Intent
import com.synelin.weezchat.presentation.main.MainActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MainRootScreen : SupportAppScreen() {

    /**
     * requireNotNull throws IllegalArgumentException if the context is null.
     */
    override fun getActivityIntent(context: Context?): Intent {
        return MainActivity.newIntent(requireNotNull(context))
    }
}
