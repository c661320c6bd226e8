/*
 * Cicerone screen for a web page; it passes the link string unchanged to
 * WebviewFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.webview.WebviewFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class WebviewScreen(private val link: String) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return WebviewFragment.newInstance(link)
    }
}
