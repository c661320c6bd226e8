/*
 * Declares the four calls the presenter makes on the my-photos screen, each with a Moxy replay
 * strategy.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.GenderDto

interface MyPhotosView : MvpView {
    /**
     * Under AddToEndSingleStrategy only the latest call of each method stays queued. A reattached
     * view therefore gets just the current photos, gender, main photo and loading flag.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhotos(photos: List<AvatarDto>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun applyUserGender(userGender: GenderDto)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectMainPhoto(photo: AvatarDto)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(show: Boolean)
}
