/*
 * Welcome page view contract that adds only what BaseView, HomeTitlesView and HomeImageView
 * declare, with no methods of its own.
 */
package com.synelin.weezchat.presentation.main.page.welcome

import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeImageView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeTitlesView

interface WelcomeView : BaseView, HomeTitlesView, HomeImageView
