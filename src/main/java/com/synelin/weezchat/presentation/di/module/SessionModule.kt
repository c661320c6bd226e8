/*
 * Adds bindings for a logged-in session. It provides the media and message APIs from provider
 * classes, maps the media and unread-badge repositories to their API implementations, and shares
 * one PersonalizationModel in the scope.
 */
package com.synelin.weezchat.presentation.di.module

import com.synelin.weezchat.data.network.api.MediaApi
import com.synelin.weezchat.data.network.api.MessageApi
import com.synelin.weezchat.data.repository.MediaApiRepository
import com.synelin.weezchat.data.repository.UnreadsBadgeApiRepository
import com.synelin.weezchat.domain.model.view.meetup.PersonalizationModel
import com.synelin.weezchat.domain.repository.MediaRepository
import com.synelin.weezchat.domain.repository.UnreadsBadgeRepository
import com.synelin.weezchat.presentation.di.provider.api.MediaApiProvider
import com.synelin.weezchat.presentation.di.provider.api.MessageApiProvider
import toothpick.config.Module

class SessionModule : Module() {

    init {
        // MediaApi and MediaRepository are bound here exactly as in the account module, with the
        // same provider, implementation and scoping.
        bind(MediaApi::class.java).toProvider(MediaApiProvider::class.java)
            .singletonInScope()
        bind(MediaRepository::class.java).to(MediaApiRepository::class.java)
            .singletonInScope()

        bind(MessageApi::class.java).toProvider(MessageApiProvider::class.java)
            .singletonInScope()

        // Created with the module, so the same PersonalizationModel object serves every injection
        // in this scope until the scope is closed.
        bind(PersonalizationModel::class.java).toInstance(PersonalizationModel())
        bind(UnreadsBadgeRepository::class.java).to(UnreadsBadgeApiRepository::class.java)
            .singletonInScope()
    }

}
