/*
 * Declares the user profile gallery view contract, adding nothing to BaseView.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import com.synelin.weezchat.presentation.common.mvp.view.BaseView

interface UserProfileGalleryView: BaseView
