/*
 * Fills the two @Inject fields of a CloudMessagingService by looking up a NotificationRepository
 * and a ResourceManager in the given scope, replacing any values already set.
 */
package com.synelin.weezchat.data

import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.repository.NotificationRepository
import toothpick.MemberInjector
import toothpick.Scope

class `CloudMessagingService$$MemberInjector` : MemberInjector<CloudMessagingService> {

    override fun inject(`object`: CloudMessagingService, scope: Scope) {
        `object`.notificationRepository = scope.getInstance(NotificationRepository::class.java)
        `object`.resourceManager = scope.getInstance(ResourceManager::class.java)
    }
}
