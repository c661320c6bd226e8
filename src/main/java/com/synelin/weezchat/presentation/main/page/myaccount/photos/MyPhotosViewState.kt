/*
 * Sits between the presenter and the attached MyPhotosView instances. Each view call is wrapped in
 * a command and recorded in the command queue, then forwarded to every attached view. The inner
 * command classes keep the argument and reapply it, so views that attach later replay the queued
 * calls in order. All four methods follow the same record-then-deliver sequence.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.GenderDto

open class `MyPhotosView$$State` : MvpViewState<MyPhotosView>(), MyPhotosView {
    override fun showPhotos(photos: List<AvatarDto>) {
        val command = ShowPhotosCommand(photos)
        // Recording happens before the view check, so the command stays queued even when no view
        // is attached and is replayed on the next attach.
        mViewCommands.beforeApply(command)
        // With no views attached, afterApply is skipped and the call simply waits in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        // Elements come out untyped, so each one is cast to MyPhotosView before the call.
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as MyPhotosView
            view.showPhotos(photos)
        }
        // Lets the strategy act once delivery to all attached views is finished.
        mViewCommands.afterApply(command)
    }

    override fun applyUserGender(userGender: GenderDto) {
        val command = ApplyUserGenderCommand(userGender)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as MyPhotosView
            view.applyUserGender(userGender)
        }
        mViewCommands.afterApply(command)
    }

    override fun selectMainPhoto(photo: AvatarDto) {
        val command = SelectMainPhotoCommand(photo)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as MyPhotosView
            view.selectMainPhoto(photo)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as MyPhotosView
            view.showLoading(show)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag and strategy class decide which queued commands this one replaces. Under
     * AddToEndSingleStrategy, adding a new showLoading removes the older one, so calls of true and
     * then false replay only false.
     */
    open inner class ShowLoadingCommand(@JvmField val show: Boolean) : ViewCommand<MyPhotosView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyPhotosView) {
            view.showLoading(show)
        }
    }

    open inner class SelectMainPhotoCommand(@JvmField val photo: AvatarDto) : ViewCommand<MyPhotosView>("selectMainPhoto", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyPhotosView) {
            view.selectMainPhoto(photo)
        }
    }

    open inner class ApplyUserGenderCommand(@JvmField val userGender: GenderDto) : ViewCommand<MyPhotosView>("applyUserGender", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyPhotosView) {
            view.applyUserGender(userGender)
        }
    }

    /**
     * Holds the list so a view attaching later receives the same photos.
     */
    open inner class ShowPhotosCommand(@JvmField val photos: List<AvatarDto>) : ViewCommand<MyPhotosView>("showPhotos", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyPhotosView) {
            view.showPhotos(photos)
        }
    }
}
